/*
 * Declares the two steps of the medical-record upload: opening a picker from an Activity, then
 * uploading one File with a treatment string and a Button.
 */
package com.zaldavik.doctorfamily.model;

import android.app.Activity;
import android.widget.Button;

import com.zaldavik.doctorfamily.ui.DrawLeft.UploadMedicalRecordActivity;

import java.io.File;

public interface UploadMedicalRecordModel {
    void startIntent(Activity mActivity);
    void uploadFile(UploadMedicalRecordActivity mUploadMedicalRecordActivity, File mParcelableArrayListExtra, String presenttreatment, Button mB);
}
