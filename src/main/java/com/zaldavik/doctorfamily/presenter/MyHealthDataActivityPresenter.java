/*
 * Declares two no-argument actions that a health-data activity presenter offers its view.
 */
package com.zaldavik.doctorfamily.presenter;

public interface MyHealthDataActivityPresenter {
    void getMyHealthData();
    void startActivity();
}
