/*
 * Declares four operations for the registration and password-reset screen, taking the phone
 * number, code button, checkbox and password fields it collects, plus a type string passed with
 * them.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.widget.Button;
import android.widget.CheckBox;

import com.zaldavik.doctorfamily.ui.login.RegegistrAndForgetActivity;

public interface RegegistrAndForgetActivityModel {
    void getVerification(Context context, String phone, Button btGetverification, String type);

    void regegistrOrForget(RegegistrAndForgetActivity activity, Context context, String type, CheckBox checkBox, String phone, String msg, String password, String pwconfirm);

    void showServicesNumber(RegegistrAndForgetActivity regegistrAndForgetActivity);

    void startUseprotocol(Context context);
}
