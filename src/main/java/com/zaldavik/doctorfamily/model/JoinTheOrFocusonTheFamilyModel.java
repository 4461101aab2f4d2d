/*
 * Contract for a screen that joins or follows a family, by typed family number or by scanning, and
 * that offers a service-call dialog.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public interface JoinTheOrFocusonTheFamilyModel {
    void init(Context context, String Type, Button mFamilyActionButton, Button mScanningButtton, EditText mFamilyEditText, TextView mTextView);
    void joinOrFocusonFamily(Context context, String Type, EditText mFamilyEditText);
    void startScanActivity(Context context, String Type);
    void showCall(Context context);
}
