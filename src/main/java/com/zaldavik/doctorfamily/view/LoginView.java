/*
 * Exposes login widgets and inputs to outside code. These include the login button, an edit text,
 * an SMS login row, a get-verification-code button and an SMS label, plus phone, password and code
 * strings, a type, a context and the concrete LoginActivity.
 */
package com.zaldavik.doctorfamily.view;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldavik.doctorfamily.ui.login.LoginActivity;

public interface LoginView {
    /**
     * 账号密码 登录 管理 界面
     */
    Button getLoginButton();  //登录

    EditText getEdittext();   //判断 是什么输入框

    LinearLayout getSMSLinearLayout();//手机号短信登录

    Button getBtGetverification();  //获取验证码 按钮

    /**
     * Phone, password and code are returned as plain strings rather than widgets.
     */
    String getPhone();
    String getPassword();
    String getVerificationCode();
    TextView getSmsTextView();
    /**
     * The only type selector here returned as an int; the other views return a String.
     */
    int getType();
    Context getContext();
    LoginActivity getLoginActivity();
}
