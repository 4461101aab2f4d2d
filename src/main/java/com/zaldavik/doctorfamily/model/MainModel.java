/*
 * Declares the main screen's operations, each given the activity, context or views it works on.
 * They cover the drawer's slide and list, the bottom bar, count and red-dot updates, and opening
 * other screens. They also cover loading the user's avatar and name into header views, the QR
 * code, refreshing the account, and a teardown hook.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.zaldavik.doctorfamily.ui.main.MainActivity;
import com.zaldavik.doctorfamily.utils.CircleImageView;

public interface MainModel {

    void setDrawerLayoutSlideOffset(DrawerLayout drawerLayout);

    void setLeftDrawerLayoutListData(Context context, RecyclerView recyclerView);

    void setBottomData(MainActivity mainActivity, Context context, BottomNavigationBar bot);

    void setonCountChange(int position);

    void showMessageRed();

    void startWe(MainActivity mainActivity);

    void startSetUp(MainActivity mainActivity);

    void onDestory();

    void getUserInfo(MainActivity mainActivity, CircleImageView headIcon, TextView nameTv);

    void startSelfInfo(Context context);

    void userqrcode();

    void refreshmyaccount();

    void getLoginFlower(MainActivity mainActivity);

    void startQrCode(Context context);

    void startFeedBack(MainActivity mainActivity);
}
