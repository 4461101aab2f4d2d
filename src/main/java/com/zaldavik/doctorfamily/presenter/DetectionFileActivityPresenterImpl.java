/*
 * Presenter for the detection-file list that owns a DetectionFileActivityModelImpl.
 * setRecyclerViewData passes the view's context, RecyclerView and other_user_id to the model;
 * unSubscribe goes to the same model.
 */
package com.zaldavik.doctorfamily.presenter;

import com.zaldavik.doctorfamily.model.DetectionFileActivityModel;
import com.zaldavik.doctorfamily.model.DetectionFileActivityModelImpl;
import com.zaldavik.doctorfamily.view.DetectionFileActivityView;

public class DetectionFileActivityPresenterImpl implements DetectionFileActivityPresenter {
    private DetectionFileActivityView mDetectionFileActivityView;
    private DetectionFileActivityModel mDetectionFileActivityModel;

    public DetectionFileActivityPresenterImpl(DetectionFileActivityView detectionFileActivityView) {
        this.mDetectionFileActivityView = detectionFileActivityView;
        this.mDetectionFileActivityModel = new DetectionFileActivityModelImpl();
    }

    @Override
    public void setRecyclerViewData() {
        // other_user_id is read from the view at call time.
        mDetectionFileActivityModel.setRecyclerViewData(mDetectionFileActivityView.getContext(),
                mDetectionFileActivityView.getRecyclerView(),
                mDetectionFileActivityView.other_user_id());
    }

    @Override
    public void unSubscribe() {
        // Each presenter has its own model, so this reaches only work started through this
        // instance's setRecyclerViewData.
        mDetectionFileActivityModel.unSubscribe();
    }
}
