/*
 * Declares six no-argument actions that a self-info activity presenter offers its view.
 */
package com.zaldavik.doctorfamily.presenter;

public interface SelfInfoActivityPresenter {
    void showSexDialog();
    void showEditTextialog();
    void setUserInfo();
    void startSelectHeaderPhoto();
    void startReceivingaddress();
    void setBirthDay();
}
