/*
 * Declares the four no-argument actions that a RegegistrAndForget screen presenter exposes.
 */
package com.zaldavik.doctorfamily.presenter;

public interface RegegistrAndForgetActivityPresenter {
    void regegistrOrForget();
    void getVerification();
    void startUseprotocol();
    void showServicesNumber();
}
