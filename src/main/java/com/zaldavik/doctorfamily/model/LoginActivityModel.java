/*
 * Declares the login screen's actions: password login, SMS-code login, switching between the two
 * input modes, opening registration or password recovery, and requesting an SMS code. Each method
 * is given the context, activity or views it works on.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldavik.doctorfamily.ui.login.LoginActivity;

public interface LoginActivityModel {
    void login(Context context, String phone, String pwd,int type, LoginActivity loginActivity, Button bt);

    void smsLogin(Context context, LinearLayout linearCode, EditText editLoginPwd, int type, TextView tv);

    void regegistrnewusers(LoginActivity loginActivity);

    void unPassword(LoginActivity loginActivity);

    void getVerification(Context context, String phone, Button btGetverification);

    void verificationcodeLogin(Context context, String phone, String code, Button loginButton);
}
