/*
 * Declares two no-argument actions for an upload-medical-record presenter.
 */
package com.zaldavik.doctorfamily.presenter;

public interface UploadMedicalRecordPresenter {
    void startIntent();
    void uploadFile();
}
