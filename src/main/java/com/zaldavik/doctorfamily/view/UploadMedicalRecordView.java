/*
 * Exposes the medical record upload screen's file, comment string, upload button and the concrete
 * UploadMedicalRecordActivity.
 */
package com.zaldavik.doctorfamily.view;

import android.widget.Button;

import com.zaldavik.doctorfamily.ui.DrawLeft.UploadMedicalRecordActivity;

import java.io.File;

public interface UploadMedicalRecordView {
    /**
     * The file to upload is returned as a java.io.File.
     */
    File uploadFile();
    String comment();
    Button btUpload();
    UploadMedicalRecordActivity uploadActivity();
}
