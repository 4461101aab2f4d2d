package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.widget.Button;
import android.widget.CheckBox;

import com.zaldavik.doctorfamily.ui.login.RegegistrAndForgetActivity;

/**
 * Contract for the register and forget screen model. verificationType is passed to both the code
 * request and the submit call.
 */
public interface RegegistrAndForgetActivityModel {
    void getVerification(Context context, String tel, Button btZc, String verificationType);

    void regegistrOrForget(RegegistrAndForgetActivity regegistrAndForgetActivity, Context context, String tel, CheckBox mMCheckBox, String password, String verification, String InvitationCode, String verificationType);

    void showServicesNumber(RegegistrAndForgetActivity regegistrAndForgetActivity);

    void startUseprotocol(Context regegistrAndForgetActivity);
}
