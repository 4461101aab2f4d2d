/*
 * Sends each request from a RegegistrAndForget view to one model built as a field. The view's
 * getType value goes with both the main submit call and the verification request, so the model
 * receives the view's current mode each time.
 */
package com.zaldavik.doctorfamily.presenter;

import com.zaldavik.doctorfamily.model.RegegistrAndForgetActivityModel;
import com.zaldavik.doctorfamily.model.RegegistrAndForgetActivityModelImpl;
import com.zaldavik.doctorfamily.view.RegegistrAndForgetView;

public class RegegistrAndForgetActivityPresenterImpl implements RegegistrAndForgetActivityPresenter{

    private RegegistrAndForgetActivityModel mRegegistrAndForgetActivityModel = new RegegistrAndForgetActivityModelImpl();
    private RegegistrAndForgetView mRegegistrAndForgetView;
    public RegegistrAndForgetActivityPresenterImpl(RegegistrAndForgetView view){
        this.mRegegistrAndForgetView = view;
    }
    @Override
    public void regegistrOrForget() {
        // Passes the activity, context, type, checkbox, phone, verification input and both
        // password inputs, all read when the call is made.
        mRegegistrAndForgetActivityModel.regegistrOrForget(mRegegistrAndForgetView.getRegegistrAndForgetActivity(),
                mRegegistrAndForgetView.getContext(),
                mRegegistrAndForgetView.getType(),
                mRegegistrAndForgetView.getCheckBox(),
                mRegegistrAndForgetView.getPhone(),
                mRegegistrAndForgetView.getVerification(),
                mRegegistrAndForgetView.getEnterPassWord(),
                mRegegistrAndForgetView.getConfirmPassWord());

    }

    @Override
    public void getVerification() {
        // Also passes the get-verification button along with the phone and the type.
        mRegegistrAndForgetActivityModel.getVerification(mRegegistrAndForgetView.getContext(),
                mRegegistrAndForgetView.getPhone(),
                mRegegistrAndForgetView.getBtGetverification(),
                mRegegistrAndForgetView.getType());

    }

    @Override
    public void startUseprotocol() {
       // This call needs only the context.
       mRegegistrAndForgetActivityModel.startUseprotocol(mRegegistrAndForgetView.getContext());
    }

    @Override
    public void showServicesNumber() {
       // Unlike startUseprotocol, this call takes the activity rather than the context.
       mRegegistrAndForgetActivityModel.showServicesNumber(mRegegistrAndForgetView.getRegegistrAndForgetActivity());
    }
}
