/*
 * Forwards each main-screen action to a MainModelImpl. The model is created in a field
 * initializer, so it exists before the constructor stores the view. Navigation calls pass either
 * the activity or the context. Drawer and list setup pass their widgets, and getUserInfo passes
 * the head image and name views. refreshmyaccount, userqrcode, showMessageRed and onDestory pass
 * no arguments and never consult the view, and setCountChange passes only its count.
 */
package com.zaldavik.doctorfamily.presenter;

import com.zaldavik.doctorfamily.model.MainModel;
import com.zaldavik.doctorfamily.model.MainModelImpl;
import com.zaldavik.doctorfamily.view.MainView;

public class MainPresenterImpl implements MainPresenter {
    private MainView mMainView;
    private MainModel mMainModel = new MainModelImpl();

    public MainPresenterImpl(MainView view) {
        mMainView = view;
    }

    @Override
    public void setBottomBarData() {
        // Bottom bar setup is the only call here that passes both the activity and the context.
        mMainModel.setBottomData(mMainView.getActivity(), mMainView.getContext(), mMainView.getBottomData());
    }

    @Override
    public void setDrawerLayoutSlideOffset() {
        // Only the drawer layout is needed. The model receives no context for this.
        mMainModel.setDrawerLayoutSlideOffset(mMainView.getDrawerLayout());
    }

    @Override
    public void setLeftDrawerLayoutListData() {
        mMainModel.setLeftDrawerLayoutListData(mMainView.getContext(), mMainView.getRecyclerView());
    }

    @Override
    public void startSelfInfo() {
        mMainModel.startSelfInfo(mMainView.getContext());
    }

    @Override
    public void getUserInfo() {
        // The model gets the activity together with the image and name views it is given to fill.
        mMainModel.getUserInfo(mMainView.getActivity(), mMainView.getCircleHeadimg(), mMainView.getTvName());
    }

    @Override
    public void getLoginFlower() {
        mMainModel.getLoginFlower(mMainView.getActivity());
    }

    @Override
    public void startFeedBack() {
        mMainModel.startFeedBack(mMainView.getActivity());
    }

    @Override
    public void startSetUp() {
        mMainModel.startSetUp(mMainView.getActivity());
    }

    @Override
    public void startWe() {
        mMainModel.startWe(mMainView.getActivity());
    }

    @Override
    public void startQrCode() {
        mMainModel.startQrCode(mMainView.getContext());
    }

    @Override
    public void onDestory() {
        // onDestory matches MainModel's method name. It is a presenter method declared in
        // MainPresenter, not a lifecycle override.
        mMainModel.onDestory();

    }

    @Override
    public void refreshmyaccount() {
        mMainModel.refreshmyaccount();

    }

    @Override
    public void userqrcode() {
        mMainModel.userqrcode();

    }

    @Override
    public void showMessageRed() {
        mMainModel.showMessageRed();

    }

    @Override
    public void setCountChange(int count) {
        // The count is passed through unchanged. The model's method is named setonCountChange, not
        // setCountChange.
        mMainModel.setonCountChange(count);

    }


}
