/*
 * Contract for the main screen: bottom bar, drawer and its list, user info, navigation, account
 * and QR actions, showMessageRed, count changes and teardown.
 */
package com.zaldavik.doctorfamily.presenter;

public interface MainPresenter {

    void setBottomBarData();

    void setDrawerLayoutSlideOffset();

    void setLeftDrawerLayoutListData();

    void startSelfInfo();

    void getUserInfo();

    void getLoginFlower();

    void startFeedBack();

    void startSetUp();

    void startWe();

    void startQrCode();

    void onDestory();

    void refreshmyaccount();

    void userqrcode();

    void showMessageRed();

    void setCountChange(int count);

}
