/*
 * Forwards two upload-screen actions from a view to a model created in the constructor, and always
 * passes the view's upload activity first.
 */
package com.zaldavik.doctorfamily.presenter;

import com.zaldavik.doctorfamily.model.UploadMedicalRecordModel;
import com.zaldavik.doctorfamily.model.UploadMedicalRecordModelImpl;
import com.zaldavik.doctorfamily.view.UploadMedicalRecordView;

public class UploadMedicalRecordPresenterImpl implements UploadMedicalRecordPresenter{
    private UploadMedicalRecordView mUploadMedicalRecordView;
    private UploadMedicalRecordModel mUploadMedicalRecordModel;

    public UploadMedicalRecordPresenterImpl(UploadMedicalRecordView view){
        this.mUploadMedicalRecordView = view;
        mUploadMedicalRecordModel = new UploadMedicalRecordModelImpl();
    }
    @Override
    public void startIntent() {
        // This call passes only the activity.
        mUploadMedicalRecordModel.startIntent(mUploadMedicalRecordView.uploadActivity());
    }

    @Override
    public void uploadFile() {
        // Adds the view's file, comment and upload button, all read at the moment the upload is
        // requested.
        mUploadMedicalRecordModel.uploadFile(mUploadMedicalRecordView.uploadActivity(),
                mUploadMedicalRecordView.uploadFile(),
                mUploadMedicalRecordView.comment(),
                mUploadMedicalRecordView.btUpload());
    }
}
