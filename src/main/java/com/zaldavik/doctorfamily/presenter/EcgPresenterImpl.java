/*
 * Presenter that creates an EcgModelImpl and, on initData, forwards the view's context, ECG lists,
 * type values, user id and display widgets to the model.
 */
package com.zaldavik.doctorfamily.presenter;

import com.zaldavik.doctorfamily.model.EcgModel;
import com.zaldavik.doctorfamily.model.EcgModelImpl;
import com.zaldavik.doctorfamily.view.EcgView;

public class EcgPresenterImpl implements EcgPresenter {
    private EcgView mEcgView;
    private EcgModel mEcgModel;
    public EcgPresenterImpl(EcgView ecgView){
        this.mEcgView=ecgView;
        this.mEcgModel=new EcgModelImpl();
    }
    @Override
    public void initData() {
        // Two RecyclerViews are passed, rcEcg second and rcEcgList last, so they must not be
        // swapped.
        mEcgModel.initData(mEcgView.contxt(),
                mEcgView.rcEcg(),
                mEcgView.type(),
                mEcgView.test_type(),
                mEcgView.other_user_id(),
                mEcgView.ecgLeft(),
                mEcgView.ecgRight(),
                mEcgView.ecgData(),
                mEcgView.tvecgDepict(),
                mEcgView.rcEcgList());
    }
}
