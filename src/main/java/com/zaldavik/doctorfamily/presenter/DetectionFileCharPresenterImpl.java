/*
 * Presenter that creates a DetectionFileCharModelImpl and, on initData, forwards the view's
 * activity, day, week and month controls, frame layout, other_user_id and type in one call.
 */
package com.zaldavik.doctorfamily.presenter;

import com.zaldavik.doctorfamily.model.DetectionFileCharModel;
import com.zaldavik.doctorfamily.model.DetectionFileCharModelImpl;
import com.zaldavik.doctorfamily.view.DetectionFileCharView;

public class DetectionFileCharPresenterImpl implements DetectionFileCharPresenter {
    public DetectionFileCharView mDetectionFileCharView;
    public DetectionFileCharModel mDetectionFileCharModel;
    public DetectionFileCharPresenterImpl(DetectionFileCharView detectionFileCharView){
        this.mDetectionFileCharView=detectionFileCharView;
        this.mDetectionFileCharModel=new DetectionFileCharModelImpl();
    }
    @Override
    public void initData() {
        // All seven arguments are read from the view now and passed positionally in the model's
        // parameter order.
        mDetectionFileCharModel.initData(mDetectionFileCharView.activity(),
                mDetectionFileCharView.day(),
                mDetectionFileCharView.week(),
                mDetectionFileCharView.month(),
                mDetectionFileCharView.framelayout(),
                mDetectionFileCharView.other_user_id(),
                mDetectionFileCharView.type());
    }
}
