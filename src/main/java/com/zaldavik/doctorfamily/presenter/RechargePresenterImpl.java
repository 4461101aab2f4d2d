/*
 * Wires a recharge view to a model created in the constructor, and hands over the activity, the
 * context and all of the view's widgets in a single initData call.
 */
package com.zaldavik.doctorfamily.presenter;

import com.zaldavik.doctorfamily.model.RechargeModel;
import com.zaldavik.doctorfamily.model.RechargeModelImpl;
import com.zaldavik.doctorfamily.view.RechargeView;

public class RechargePresenterImpl implements RechargePresenter {
    private RechargeView mRechargeView;
    private RechargeModel mRechargeModel;

    public RechargePresenterImpl(RechargeView view){
        this.mRechargeView = view;
        mRechargeModel = new RechargeModelImpl();
    }
    @Override
    public void initData() {
        // Reads nine values from the view in this order, and Java binds them to the model's
        // parameters by position only, so reordering them here must match that signature.
        mRechargeModel.initData(mRechargeView.rechargeActivity(),
                mRechargeView.context(),
                mRechargeView.tvWodouNumber(),
                mRechargeView.btRechargeFixed(),
                mRechargeView.rechargeList(),
                mRechargeView.weixinLinear(),
                mRechargeView.aliLinear(),
                mRechargeView.input(),
                mRechargeView.tvnum());
    }
}
