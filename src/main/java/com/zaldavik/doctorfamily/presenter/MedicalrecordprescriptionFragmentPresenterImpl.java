/*
 * Connects a medical-record fragment to a MedicalrecordprescriptionFragmentModelImpl made in the
 * constructor. initData passes the context, recycler view, swipe-refresh layout and other_user_id.
 * startUploadMedicalrecord needs only the context.
 */
package com.zaldavik.doctorfamily.presenter;

import com.zaldavik.doctorfamily.model.MedicalrecordprescriptionFragmentModel;
import com.zaldavik.doctorfamily.model.MedicalrecordprescriptionFragmentModelImpl;
import com.zaldavik.doctorfamily.view.MedicalrecordprescriptionFragmentView;

public class MedicalrecordprescriptionFragmentPresenterImpl implements MedicalrecordprescriptionFragmentPresenter {
    private MedicalrecordprescriptionFragmentView mMedicalrecordprescriptionFragmentView;
    private MedicalrecordprescriptionFragmentModel mMedicalrecordprescriptionFragmentModel;

    public MedicalrecordprescriptionFragmentPresenterImpl(MedicalrecordprescriptionFragmentView MedicalrecordprescriptionFragmentView) {
        mMedicalrecordprescriptionFragmentView = MedicalrecordprescriptionFragmentView;
        mMedicalrecordprescriptionFragmentModel = new MedicalrecordprescriptionFragmentModelImpl();
    }

    @Override
    public void initData() {
        // The model's method is spelled intitData, and the presenter's initData maps onto it, so
        // renaming either side must keep this call in step.
        mMedicalrecordprescriptionFragmentModel.intitData(mMedicalrecordprescriptionFragmentView.Context(), mMedicalrecordprescriptionFragmentView.getRecyclerView(), mMedicalrecordprescriptionFragmentView.getSwipeRefreshLayout(), mMedicalrecordprescriptionFragmentView.other_user_id());

    }

    @Override
    public void startUploadMedicalrecord() {
        mMedicalrecordprescriptionFragmentModel.startUploadMedicalrecord(mMedicalrecordprescriptionFragmentView.Context());

    }
}
