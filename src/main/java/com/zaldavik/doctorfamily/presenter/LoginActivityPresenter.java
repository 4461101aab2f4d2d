/*
 * Contract for a login screen covering password, SMS and verification-code login, registration,
 * unPassword and code requests.
 */
package com.zaldavik.doctorfamily.presenter;

public interface LoginActivityPresenter {

    void login();

    void smsLogin();

    void regegistrnewusers();

    void unPassword();

    void getVerification();

    void verificationcodeLogin();

}
