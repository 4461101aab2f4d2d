/*
 * Runs the app's main screen: a bottom navigation bar over the content and a side drawer with the
 * user's avatar, name, QR code and menu. init binds views, sizes the drawer and creates a
 * MainPresenterImpl. Through the MainView getters, the presenter fills the bar and drawer list and
 * loads user data; init then registers for EventBus events. Events posted elsewhere drive most
 * later work: refreshing the account and message badge, opening or closing the drawer, updating
 * avatar and name, showing DialogNotifyCationActivity, and signing out. onDestroy undoes the
 * presenter, database and EventBus setup.
 */
package com.zaldavik.doctorfamily.ui.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.internal.NavigationMenuPresenter;
import android.support.design.internal.NavigationMenuView;
import android.support.design.widget.NavigationView;
import android.support.v4.util.ArraySet;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseActivity;
import com.zaldavik.doctorfamily.eventbus.ChunYuNotifyEvent;
import com.zaldavik.doctorfamily.eventbus.DrawableEvent;
import com.zaldavik.doctorfamily.eventbus.DrawerLayoutStateEvent;
import com.zaldavik.doctorfamily.eventbus.LogOutEvent;
import com.zaldavik.doctorfamily.eventbus.OnDrawLayoutEvent;
import com.zaldavik.doctorfamily.eventbus.RefreshMyAccountEvent;
import com.zaldavik.doctorfamily.eventbus.SystemEventBus;
import com.zaldavik.doctorfamily.eventbus.UserInfoEvent;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.presenter.MainPresenter;
import com.zaldavik.doctorfamily.presenter.MainPresenterImpl;
import com.zaldavik.doctorfamily.ui.NewFriendResponse;
import com.zaldavik.doctorfamily.ui.login.LoginActivity;
import com.zaldavik.doctorfamily.utils.CircleImageView;
import com.zaldavik.doctorfamily.utils.ClearAppSPData;
import com.zaldavik.doctorfamily.utils.ClearCookie;
import com.zaldavik.doctorfamily.utils.DialogUtil;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.zaldavik.doctorfamily.utils.SealUserInfoManager;
import com.zaldavik.doctorfamily.utils.XPermissionUtils;
import com.zaldavik.doctorfamily.view.MainView;

import io.rong.imkit.RongIM;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements MainView {
    /**
     * Static handle to the live instance, set in init. onDestroy clears it only while it still
     * points at this instance, so destroying an older MainActivity does not wipe a newer one's
     * handle.
     */
    public static MainActivity sMainActivity;
    BottomNavigationBar     bottombar;
    DrawerLayout            mainDrawer;
    CircleImageView         circleLeftHeadimg;
    LinearLayout            llSetup;
    LinearLayout            llFeedback;
    LinearLayout            llWe;
    RecyclerView            mainLeftRecyclerView;
    LinearLayout            mainDrawerList;
    FrameLayout             mainFl;
    TextView                tvLeftName;
    ImageView               ivLeftQrcode;
    RelativeLayout          llLeftUserinfo;
    ImageView               ivCyNotify;
    private MainPresenter            mMainPresenter;
    @SuppressWarnings("FieldCanBeLocal")
    private DrawerLayoutStateEvent   mDrawerLayoutStateEvent;
    /**
     * Request code passed to XPermissionUtils, so the permission result can be matched to the
     * request made in doMorePermission.
     */
    private int                      MORE              = 0x10;
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int i, String s, Set<String> set) {
            // Only a result code of 0 is logged; other codes are dropped without notice.
            if (i == 0) {
                LogUtil.e("设置成功");
            }
        }
    };

    @Override
    public void init(Bundle savedInstanceState) {

        sMainActivity = MainActivity.this;
        ButterKnife.bind(this);
        WindowManager windowManage = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManage.getDefaultDisplay();
        int width = display.getWidth();
        DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) mainDrawerList.getLayoutParams();
        // The drawer panel takes the screen width divided by 1.3, truncated: a 1080-pixel-wide
        // screen gives 830 pixels, about 77% of the width.
        params.width = (int) (width / 1.3);
        mainDrawerList.setLayoutParams(params);

        // The presenter gets this activity as its MainView and pulls views back out through the
        // getters below to fill the bottom bar, drawer list and user header.
        mMainPresenter = new MainPresenterImpl(this);
        mMainPresenter.setBottomBarData();
        mMainPresenter.setDrawerLayoutSlideOffset();
        mMainPresenter.setLeftDrawerLayoutListData();

        mDrawerLayoutStateEvent = new DrawerLayoutStateEvent();
        // Set after mainDrawer is bound, since the listener moves the drawer's first child as the
        // panel slides.
        mainDrawer.setDrawerListener(drawerListener);
        mMainPresenter.getUserInfo();
        mMainPresenter.getLoginFlower();
        mMainPresenter.userqrcode();

        // Guarded because EventBus throws when a subscriber that is already registered is
        // registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 相机、读写存储、打电话、手机状态、录音、位置权限
     */
    private void doMorePermission() {
        XPermissionUtils.requestPermissions(this, MORE, new String[]{Manifest.permission.CAMERA, Manifest.permission
                .WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION}, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions, boolean neverAskAgain) {
                // Collects a readable name for each denied permission, each followed by a comma; a
                // denied permission with no branch below, such as READ_EXTERNAL_STORAGE, adds
                // nothing.
                StringBuilder stringBuilder = new StringBuilder();
                for (String deniedPermission : deniedPermissions) {
                    if (deniedPermission.equals(Manifest.permission.CAMERA)) {
                        stringBuilder.append("相机");
                        stringBuilder.append(",");
                    }
                    if (deniedPermission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        stringBuilder.append("写外部存储");
                        stringBuilder.append(",");
                    }
                    if (deniedPermission.equals(Manifest.permission.CALL_PHONE)) {
                        stringBuilder.append("打电话");
                        stringBuilder.append(",");
                    }
                    if (deniedPermission.equals(Manifest.permission.READ_PHONE_STATE)) {
                        stringBuilder.append("手机状态");
                        stringBuilder.append(",");
                    }

                    if (deniedPermission.equals(Manifest.permission.RECORD_AUDIO)) {
                        stringBuilder.append("音频");
                        stringBuilder.append(",");
                    }
                    if (deniedPermission.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        stringBuilder.append("位置");
                        stringBuilder.append(",");
                    }
                }
                // Drops the trailing comma: denying CAMERA and RECORD_AUDIO builds "相机,音频," which
                // becomes "相机,音频"; with nothing collected the list stays empty.
                if (stringBuilder.length() > 0) {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                }
                Toast.makeText(MainActivity.this, "获取" + stringBuilder.toString() + "权限失败", Toast.LENGTH_SHORT).show();
                // The same name list goes into the short toast and is passed to
                // DialogUtil.showPermissionManagerDialog.
                DialogUtil.showPermissionManagerDialog(MainActivity.this, stringBuilder.toString());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chunyuNotify(ChunYuNotifyEvent event) {
        // INVISIBLE rather than GONE keeps the icon's space in the layout, so nearby views do not
        // shift when it toggles.
        if (event.isShow()) {
            ivCyNotify.setVisibility(View.VISIBLE);
        } else {
            ivCyNotify.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes account data each time the screen returns to the foreground; the null check
        // skips this while mMainPresenter is unset.
        if (mMainPresenter != null) {
            mMainPresenter.refreshmyaccount();
        }
    }


    /**
     * MAIN delivers on the UI thread whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMyAccount(RefreshMyAccountEvent event) {
        mMainPresenter.refreshmyaccount();
    }

    /**
     * With no threadMode this runs on the posting thread. Every event refreshes the message badge,
     * and only events flagged for display also open the notification dialog with the event's body
     * and routing values.
     */
    @Subscribe
    public void onEvent(SystemEventBus event) {
        mMainPresenter.showMessageRed();
        if (event.isShow()) {
            DialogNotifyCationActivity.startDialogNotifyCationActivity(MainActivity.this, event.getBody(), event.getCategory(), event.getType(), event.getArticle_id());
        }

    }

    private void getList() {
        HttpSubscriber<List<NewFriendResponse.ResultBean>> subscriber = new HttpSubscriber<>(new OnResultCallBack<List<NewFriendResponse.ResultBean>>() {
            @Override
            public void onSuccess(List<NewFriendResponse.ResultBean> newFriendRltList) {
                // Counts entries whose status is "0": statuses "0", "1", "0" give 2, which the
                // presenter receives as the new count.
                int rlt = 0;
                LogUtil.e("刷新红点");
                for (NewFriendResponse.ResultBean resultBean : newFriendRltList) {
                    if ("0".equals(resultBean.getStatus())) {
                        rlt += 1;
                    }
                }
                mMainPresenter.setCountChange(rlt);
            }

            @Override
            public void onError(int code, String errorMessage) {
                LogUtil.e(code + "code" + errorMessage);
            }
        });
        HttpManager.getInstance().getNewFriend(subscriber);
    }

    //    退出登陆
    @Subscribe
    public void closeLogin(LogOutEvent event) {
        LogUtil.e("退出登录");
        // Push alias and tags are replaced first; then the IM session is closed and cookies and
        // stored preferences are cleared before the login screen opens.
        setAlias();
        RongIM.getInstance().logout();
        ClearCookie.clearCookie(this);
        ClearAppSPData.clearSP(this);
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK with NEW_TASK removes every activity in the task, so Back from the login
        // screen cannot return to the signed-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    //    头像更新后刷新抽屉中的头像与用户信息
    @Subscribe
    public void uploadHeadImg(DrawableEvent event) {
        if (event != null) {
            // A "headpic" event swaps the drawer avatar at once; user info and the QR code are
            // reloaded for any event.
            if (event.getType().equals("headpic")) {
                circleLeftHeadimg.setImageDrawable(event.getDrawable());
            }
        }
        mMainPresenter.getUserInfo();
        mMainPresenter.userqrcode();
    }

    //    用户信息变更时刷新抽屉数据
    @Subscribe
    public void changeUserInfo(UserInfoEvent event) {
        mMainPresenter.getUserInfo();
        mMainPresenter.userqrcode();
        // Only a "name" event updates the drawer name directly; other types rely on the reload
        // above.
        if (event.getType() != null) {
            if (event.getType().equals("name")) {
                tvLeftName.setText(event.getName());
            }
        }
    }

    @Subscribe
    public void eventOnDraw(OnDrawLayoutEvent event) {
        // Opens or closes the side panel when another screen asks.
        if (event.isOnDraw()) {
            mainDrawer.openDrawer(mainDrawerList);
        } else {
            mainDrawer.closeDrawer(mainDrawerList);
        }
    }

    DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
            // Shifts the main content sideways in step with the panel: an 830-pixel panel half
            // open (offset 0.5) moves child 0 by 415 pixels, and closing brings it back to 0.
            int distance = (int) (drawerView.getWidth() * slideOffset);
            mainDrawer.getChildAt(0).setTranslationX(distance);
        }

        @Override
        public void onDrawerOpened(View drawerView) {

        }

        @Override
        public void onDrawerClosed(View drawerView) {
        }

        @Override
        public void onDrawerStateChanged(int newState) {

        }
    };

    private void setAlias() {
        Set<String> tagSet = new ArraySet<>();
        tagSet.add("");
        // The result is reported asynchronously to mAliasCallback.
        JPushInterface.setAliasAndTags(this, "", tagSet, mAliasCallback);
    }


    /**
     * 通过反射设置NavigationView菜单分隔线的颜色和高度
     */
    public static void setNavigationMenuLineStyle(NavigationView navigationView
            , final int color, final int height) {
        try {
            // Reads private fields by name through reflection; if a field is missing or of another
            // type, the catch below swallows the error and the menu keeps its default separators.
            Field fieldPresenter = navigationView.getClass().getDeclaredField("mPresenter");
            fieldPresenter.setAccessible(true);
            NavigationMenuPresenter presenter = (NavigationMenuPresenter) fieldPresenter.get(navigationView);
            Field fieldMMenuView = presenter.getClass().getDeclaredField("mMenuView");
            fieldMMenuView.setAccessible(true);
            final NavigationMenuView mMenuView = (NavigationMenuView) fieldMMenuView.get(presenter);
            // Separators are restyled as they attach, so this reaches only rows attached after the
            // call, including rows reattached on scroll.
            mMenuView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {

                    RecyclerView.ViewHolder itemHolder = mMenuView.getChildViewHolder(view);
                    // Separator rows are picked out by the simple name of their holder class; the
                    // line is the frame's first child, which gets the new colour and height.
                    if (itemHolder != null && "SeparatorViewHolder".equals(itemHolder
                            .getClass().getSimpleName())) {
                        if (itemHolder.itemView != null && itemHolder.itemView instanceof FrameLayout) {
                            final FrameLayout frame = (FrameLayout) itemHolder.itemView;
                            final View lineView = frame.getChildAt(0);
                            lineView.setBackgroundColor(color);
                            lineView.getLayoutParams().height = height;
                            // Setting the same params object again makes the view request a new
                            // layout, so the height change takes effect.
                            lineView.setLayoutParams(lineView.getLayoutParams());
                        }
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {

                }
            });

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public BottomNavigationBar getBottomData() {
        return bottombar;
    }

    @Override
    public DrawerLayout getDrawerLayout() {
        return mainDrawer;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mainLeftRecyclerView;
    }

    @Override
    public CircleImageView getCircleHeadimg() {
        return circleLeftHeadimg;
    }

    @Override
    public TextView getTvName() {
        return tvLeftName;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击的是返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back sends the whole task to the background instead of finishing this activity;
            // returning true consumes the key, so the default handling does not run.
            moveTaskToBack(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onViewClicked() {

        // Opens the user's own profile through the presenter.
        mMainPresenter.startSelfInfo();
    }

    public void onViewClicked(View view) {
        // Routes drawer item clicks by view id; ids not listed do nothing.
        switch (view.getId()) {
            case R.id.iv_left_qrcode:
                mMainPresenter.startQrCode();
                break;
            case R.id.ll_setup:
                mMainPresenter.startSetUp();
                break;
            case R.id.ll_feedback:
                mMainPresenter.startFeedBack();
                break;
            case R.id.ll_we:
                mMainPresenter.startWe();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter, closes the user-info database and drops the EventBus
        // registration made in init.
        if (mMainPresenter != null) {
            mMainPresenter.onDestory();
        }
        SealUserInfoManager.getInstance().closeDB();
        EventBus.getDefault().unregister(this);
        if (sMainActivity == this) {
            sMainActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public MainActivity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return MainActivity.this;
    }
}
