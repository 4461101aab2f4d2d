/*
 * Serves both the register and forgot-password screens. It exposes a checkbox, the
 * get-verification-code button, phone, code and password strings, a context, the concrete
 * activity, and a type that tells the two modes apart.
 */
package com.zaldavik.doctorfamily.view;

import android.content.Context;
import android.widget.Button;
import android.widget.CheckBox;

import com.zaldavik.doctorfamily.ui.login.RegegistrAndForgetActivity;

public interface RegegistrAndForgetView {
    /**
     * 1注册 2忘记密码
     */

    CheckBox getCheckBox();

    Button getBtGetverification();  //获取验证码 按钮

    //注册界面特有的
    String getConfirmPassWord();
    String getEnterPassWord();

    String getPhone();
    String getVerification();
    Context getContext();
    RegegistrAndForgetActivity getRegegistrAndForgetActivity();
    /**
     * String type; the doc comment above gives 1 for register and 2 for forgot password.
     */
    String getType();
}
