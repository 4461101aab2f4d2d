/*
 * Backs the contacts screen with two jobs. showMenu opens a drop-down popup with three buttons
 * whose clicks all land in onClick. onClick starts the group, QR code or scan screen from the
 * fragment's activity and then closes the popup. initData requests the friend list; on success it
 * clears cached friends, puts a fresh contacts fragment in the container, posts the list as a
 * sticky EventBus event and refreshes the chat library's user cache on a background thread.
 * onClick relies on showMenu having stored the fragment first.
 */
package com.zaldavik.doctorfamily.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.entity.MyFriendEntity;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.ui.contacts.ContactsFragment;
import com.zaldavik.doctorfamily.ui.contacts.CustomContactsFragment;
import com.zaldavik.doctorfamily.ui.main.MaxCardActivity;
import com.zaldavik.doctorfamily.ui.main.SelectContactsActivity;
import com.zaldavik.doctorfamily.utils.SealUserInfoManager;
import com.zaldavik.doctorfamily.zxing.android.CaptureActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("CheckResult")
public class CustomContactsFragmentModelImpl implements CustomContactsFragmentModel, View.OnClickListener {

    /**
     * Holds the open popup, or null once it is dismissed. Every close path checks and clears it,
     * so a second dismiss is skipped.
     */
    private PopupWindow mPopupWindow;
    /**
     * Set by showMenu and used by onClick to reach the activity, so onClick only works after
     * showMenu has run.
     */
    private CustomContactsFragment mCustomContactsFragment;
    /**
     * False until the first successful friend load; it chooses between commit and
     * commitAllowingStateLoss below.
     */
    private boolean isInitData = false;


    @Override
    public void showMenu(View view, CustomContactsFragment customContactsFragment) {
        mCustomContactsFragment = customContactsFragment;
        @SuppressLint("InflateParams") View addMenu = mCustomContactsFragment.getLayoutInflater().inflate(R.layout.addmenu, null, false);

        Button Menu_CreateGroup = addMenu.findViewById(R.id.bt_menu_createGroup);
        Button Menu_MyQRcode = addMenu.findViewById(R.id.bt_menu_MyQRcode);
        Button Menu_Scan = addMenu.findViewById(R.id.bt_menu_Scan);

        Menu_CreateGroup.setOnClickListener(this);
        Menu_MyQRcode.setOnClickListener(this);
        Menu_Scan.setOnClickListener(this);

        // A focusable popup sized to its content, shown under the anchor view with no offset.
        mPopupWindow = new PopupWindow(addMenu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.showAsDropDown(view, 0, 0);
        // A touch that reaches the menu's root view closes the popup; returning false leaves the
        // event unconsumed.
        addMenu.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                return false;
            }
        });

    }


    @SuppressLint("CommitTransaction")
    @Override
    public void initData(Context context, FragmentActivity activity) {
        HttpSubscriber<List<MyFriendEntity.ResultBean>> httpSubscriber = new HttpSubscriber<List<MyFriendEntity.ResultBean>>(new OnResultCallBack<List<MyFriendEntity.ResultBean>>() {
            @Override
            public void onSuccess(List<MyFriendEntity.ResultBean> myFriendEntity) {

                //刷新通讯录信息
                if (SealUserInfoManager.getInstance() != null) {
                    SealUserInfoManager.getInstance().deleteFriends();
                }
                // Only the first load uses a normal commit. Later loads allow state loss, so a
                // reply that arrives after the activity saved its state does not throw. Each
                // successful load replaces the contacts fragment in the container with a new one.
                if (!isInitData) {
                    isInitData = true;
                    activity.getSupportFragmentManager().beginTransaction().replace(R.id.fl_customcontacts, ContactsFragment.newInstance()).commit();
                } else {
                    activity.getSupportFragmentManager().beginTransaction().replace(R.id.fl_customcontacts, ContactsFragment.newInstance()).commitAllowingStateLoss();
                }

                // Posted as sticky, so a subscriber that registers after this post still receives
                // the latest list.
                EventBus.getDefault().postSticky(myFriendEntity);

                //刷新单个用户信息
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < myFriendEntity.size(); i++) {
                            RongIM.getInstance().refreshUserInfoCache(new UserInfo(myFriendEntity.get(i).getRongId(), myFriendEntity.get(i).getName(), Uri.parse(myFriendEntity.get(i).getHeadimg())));
                        }
                    }
                }).start();

            }

            @Override
            public void onError(int code, String message) {

            }
        });

        HttpManager.getInstance().getMyFriend(httpSubscriber);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Each case opens its screen from the fragment's activity and then closes the popup if it
        // is still showing.
        switch (v.getId()) {
            case R.id.bt_menu_createGroup:
                intent = new Intent(mCustomContactsFragment.getActivity(), SelectContactsActivity.class);
                mCustomContactsFragment.getActivity().startActivity(intent);

                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }

                break;
            case R.id.bt_menu_MyQRcode:
                //我的二维码页面
                Intent maxCarintent = new Intent(mCustomContactsFragment.getActivity(), MaxCardActivity.class);
                mCustomContactsFragment.getActivity().startActivity(maxCarintent);

                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }

                break;
            case R.id.bt_menu_Scan:
                //二维码扫描页面
                Intent ScanIntent = new Intent(mCustomContactsFragment.getActivity(), CaptureActivity.class);
                //扫描类型1联系人添加扫描
                ScanIntent.putExtra("Type", "1");
                mCustomContactsFragment.getActivity().startActivity(ScanIntent);

                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }

                break;
        }
    }
}
