/*
 * Contract for a medical-record fragment: a list load and startUploadMedicalrecord.
 */
package com.zaldavik.doctorfamily.presenter;

public interface MedicalrecordprescriptionFragmentPresenter {
    void initData();

    void startUploadMedicalrecord();
}
