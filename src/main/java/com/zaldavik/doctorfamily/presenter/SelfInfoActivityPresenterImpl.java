/*
 * Routes actions from a self-info activity view to a model built as a field, and reads the
 * activity and the relevant field values from the view on each call. The same getters, such as
 * getName, getSex, getAddress and getBirthday, feed several model calls. This means the view's
 * accessors serve the dialog, display and navigation paths alike.
 */
package com.zaldavik.doctorfamily.presenter;

import com.zaldavik.doctorfamily.model.SelfInfoActivityModel;
import com.zaldavik.doctorfamily.model.SelfInfoActivityModelImpl;
import com.zaldavik.doctorfamily.view.SelfInfoActivityView;

public class SelfInfoActivityPresenterImpl implements SelfInfoActivityPresenter{
    private SelfInfoActivityModel mSelfInfoActivityModel = new SelfInfoActivityModelImpl();
    private SelfInfoActivityView mSelfInfoActivityView;
    public SelfInfoActivityPresenterImpl(SelfInfoActivityView view){
        this.mSelfInfoActivityView = view;
    }
    @Override
    public void showSexDialog() {
        // The sex dialog receives only the activity and the sex value.
        mSelfInfoActivityModel.showSexDialog(mSelfInfoActivityView.getSelfInfoActivity(),mSelfInfoActivityView.getSex());

    }

    @Override
    public void showEditTextialog() {
        // The interface method showEditTextialog maps to the model's showEditTextDialog, and the
        // view's type is passed along with name, sex, height, weight and waist.
        mSelfInfoActivityModel.showEditTextDialog(mSelfInfoActivityView.getSelfInfoActivity(),
                mSelfInfoActivityView.getType(),
                mSelfInfoActivityView.getName(),
                mSelfInfoActivityView.getSex(),
                mSelfInfoActivityView.getHeight(),
                mSelfInfoActivityView.getWeight(),
                mSelfInfoActivityView.getWaist());
    }

    @Override
    public void setUserInfo() {
        // Passes the view's user-info entity first, then the image view and every profile field,
        // eleven arguments in all.
        mSelfInfoActivityModel.setUserInfo(mSelfInfoActivityView.getUserInfoEntity(),
                mSelfInfoActivityView.getSelfInfoActivity(),
                mSelfInfoActivityView.getCircleImageView(),
                mSelfInfoActivityView.getName(),
                mSelfInfoActivityView.getSex(),
                mSelfInfoActivityView.getPhone(),
                mSelfInfoActivityView.getAddress(),
                mSelfInfoActivityView.getHeight(),
                mSelfInfoActivityView.getWeight(),
                mSelfInfoActivityView.getWaist(),
                mSelfInfoActivityView.getBirthday());
    }

    @Override
    public void startSelectHeaderPhoto() {

    }

    @Override
    public void startReceivingaddress() {
        // Passes the address, name and phone values along with the activity.
        mSelfInfoActivityModel.startReceivingaddress(mSelfInfoActivityView.getSelfInfoActivity(),
                mSelfInfoActivityView.getAddress(),
                mSelfInfoActivityView.getName(),
                mSelfInfoActivityView.getPhone());
    }

    @Override
    public void setBirthDay() {
       // This call needs only the activity and the birthday value.
       mSelfInfoActivityModel.setBirthDay(mSelfInfoActivityView.getSelfInfoActivity(),
               mSelfInfoActivityView.getBirthday());
    }
}
