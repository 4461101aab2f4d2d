/*
 * Drives MainActivity's main screen. setBottomData builds the bottom bar and shows the home tab;
 * the two drawer setters prepare the drawer; the network methods fill its header and counts.
 * showTab keeps one fragment per tab in mTabs and, after the first add, only hides and shows them.
 * Counts and the red dot live in fields that applyDrawerState copies into the row entities, so
 * answers that arrive before the rows exist are applied when the rows are built. Each request is
 * tracked in mSubscribers so onDestory can cancel it, and tabs switch only after setBottomData.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.ashokvarma.bottomnavigation.TextBadgeItem;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.adapter.MainDrawerLayoutAdapter;
import com.zaldavik.doctorfamily.entity.FlowerEntity;
import com.zaldavik.doctorfamily.entity.MainDrawerLayoutEntity;
import com.zaldavik.doctorfamily.entity.MyAccountEntity;
import com.zaldavik.doctorfamily.entity.UserInfoEntity;
import com.zaldavik.doctorfamily.entity.UserqrcodeEntity;
import com.zaldavik.doctorfamily.entity.WoDouLogEntity;
import com.zaldavik.doctorfamily.eventbus.DrawerLayoutStateEvent;
import com.zaldavik.doctorfamily.eventbus.HdfEvent;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.ui.HdfFragment;
import com.zaldavik.doctorfamily.ui.DrawLeft.ActivityCenterActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.FamilyWoDouAndFlowerActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.FeedBackActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.MessageCenterActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.MyHealthDataActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.MyOrderActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.MycollectionActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.SelfInfoActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.SetUpActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.WeActivity;
import com.zaldavik.doctorfamily.ui.campaign.CampaignFragemnt;
import com.zaldavik.doctorfamily.ui.main.MainActivity;
import com.zaldavik.doctorfamily.ui.main.MaxCardActivity;
import com.zaldavik.doctorfamily.ui.message.MessageFragment;
import com.zaldavik.doctorfamily.ui.question.ConsultingAndMyDoctorFragment;
import com.zaldavik.doctorfamily.ui.summary.SummaryFragemnt;
import com.zaldavik.doctorfamily.utils.CircleImageView;
import com.zaldavik.doctorfamily.utils.SharePrefUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Main screen model: the five bottom tabs (home, messages, consultation, services, smart
 * diagnosis) shown one at a time in main_fl, the left drawer (menu rows with the family wodou and
 * flower counts and the message-centre red dot, user header) and the screens the drawer opens.
 */
public class MainModelImpl implements MainModel {

    /**
     * Tab positions equal the order in which items are added to the bottom bar in setBottomData;
     * they also index mTabs and the fragment tags.
     */
    static final int TAB_SUMMARY = 0;
    static final int TAB_MESSAGE = 1;
    static final int TAB_CONSULTING = 2;
    static final int TAB_CAMPAIGN = 3;
    static final int TAB_HDF = 4;
    /**
     * Prefix of the fragment tag. TAB_TAG plus the index lets setBottomData find the fragments the
     * FragmentManager restored.
     */
    private static final String TAB_TAG = "main_tab_";

    /**
     * Drawer rows in display order; MainDrawerLayoutAdapter puts a gap above rows 1 and 4, so
     * the rows fall into three groups: health data / family wodou, flowers and orders / messages,
     * favourites and activities.
     */
    static final int ROW_HEALTHDATA = 0;
    /**
     * These must match the add order in setLeftDrawerLayoutListData, because openDrawerRow and
     * applyDrawerState use them as list indexes.
     */
    static final int ROW_WODOU = 1;
    static final int ROW_FLOWER = 2;
    static final int ROW_ORDER = 3;
    static final int ROW_MESSAGECENTER = 4;
    static final int ROW_COLLECTION = 5;
    static final int ROW_ACTIVITYCENTER = 6;

    /**
     * Cleared by onDestory; showTab does nothing while it is null.
     */
    private MainActivity mMainActivity;
    private BottomNavigationBar mBottomBar;
    private TextBadgeItem mMessageBadge;
    /**
     * One fragment per tab, null until the tab is first shown or restored.
     */
    private final Fragment[] mTabs = new Fragment[5];
    /**
     * -1 means no tab is shown yet, so the first showTab is never skipped as a repeat.
     */
    private int mCurrentTab = -1;

    private MainDrawerLayoutAdapter mDrawerAdapter;
    private final List<MainDrawerLayoutEntity> mDrawerItems = new ArrayList<>();
    /**
     * Set while a pushed message is unread; shown as the red dot of the message-centre row.
     */
    private boolean mMessageRed = false;
    /**
     * Latest counts from the server, null until they arrive. They are kept here so they survive a
     * rebuild of the drawer rows.
     */
    private String mWodouNumber;
    private String mFlowerNumber;

    /**
     * Last profile from the server, posted again by startSelfInfo.
     */
    private UserInfoEntity.ResultBean mUserInfo;
    /**
     * Null until getUserqrcode answers; startQrCode checks it.
     */
    private UserqrcodeEntity.ResultBean mQrCode;
    /**
     * Every request made through subscriber, kept so onDestory can cancel it. Entries are removed
     * only there.
     */
    private final List<HttpSubscriber> mSubscribers = new ArrayList<>();

    @Override
    public void setBottomData(MainActivity mainActivity, Context context, BottomNavigationBar bot) {
        mMainActivity = mainActivity;
        mBottomBar = bot;
        // setHideOnSelect(false) keeps the badge on the messages tab while that tab is selected.
        mMessageBadge = new TextBadgeItem()
                .setBackgroundColorResource(R.color.endColor)
                .setHideOnSelect(false);
        // Starts hidden; setonCountChange shows it for a positive count.
        mMessageBadge.hide(false);
        bot.setMode(BottomNavigationBar.MODE_FIXED);
        bot.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        // Item order sets the positions the listener receives and must match the TAB_ constants.
        // The badge belongs to the messages item.
        bot.addItem(new BottomNavigationItem(R.drawable.ui_ic_tab_summary, context.getString(R.string.ui_tab_summary)).setActiveColorResource(R.color.endColor))
                .addItem(new BottomNavigationItem(R.drawable.ui_ic_tab_message, context.getString(R.string.ui_tab_message)).setActiveColorResource(R.color.endColor).setBadgeItem(mMessageBadge))
                .addItem(new BottomNavigationItem(R.drawable.ui_ic_tab_consulting, context.getString(R.string.ui_tab_consulting)).setActiveColorResource(R.color.endColor))
                .addItem(new BottomNavigationItem(R.drawable.ui_ic_tab_campaign, context.getString(R.string.ui_tab_campaign)).setActiveColorResource(R.color.endColor))
                .addItem(new BottomNavigationItem(R.drawable.ui_ic_tab_hdf, context.getString(R.string.ui_tab_hdf)).setActiveColorResource(R.color.endColor))
                .setFirstSelectedPosition(TAB_SUMMARY)
                .initialise();
        // The listener is set after initialise, so the first selection never reaches showTab; the
        // explicit showTab below shows the home tab instead.
        bot.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                showTab(position);
            }

            @Override
            public void onTabUnselected(int position) {
            }

            @Override
            public void onTabReselected(int position) {
                // Tapping the smart-diagnosis tab while it is already selected also asks its page
                // to reload.
                if (position == TAB_HDF) {
                    EventBus.getDefault().post(new HdfEvent());
                }
            }
        });

        // Tabs restored by the FragmentManager after a re-creation are reused, not added twice.
        FragmentManager fm = mainActivity.getSupportFragmentManager();
        // A slot stays null for a tab never added before, and showTab creates that tab later.
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i] = fm.findFragmentByTag(TAB_TAG + i);
        }
        // Reset so that a second call of setBottomData shows the home tab again, even if it was
        // current.
        mCurrentTab = -1;
        showTab(TAB_SUMMARY);
    }

    private Fragment createTab(int position) {
        // In practice the default branch is reached only by TAB_SUMMARY, since showTab rejects
        // positions outside 0 to 4.
        switch (position) {
            case TAB_MESSAGE:
                return MessageFragment.newInstance();
            case TAB_CONSULTING:
                return ConsultingAndMyDoctorFragment.newInstance();
            case TAB_CAMPAIGN:
                return CampaignFragemnt.newInstance();
            case TAB_HDF:
                return new HdfFragment();
            case TAB_SUMMARY:
            default:
                return SummaryFragemnt.newInstance();
        }
    }

    /**
     * Shows the tab's fragment in main_fl and hides every other; a tab is created the first time
     * it is shown.
     */
    void showTab(int position) {
        // Reselecting the current tab changes nothing here; onTabReselected in the listener
        // handles that case.
        if (mMainActivity == null || position < 0 || position >= mTabs.length || position == mCurrentTab) {
            return;
        }
        FragmentManager fm = mMainActivity.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < mTabs.length; i++) {
            // Only fragments already added can be hidden, so null slots and unadded fragments are
            // skipped.
            if (i != position && mTabs[i] != null && mTabs[i].isAdded()) {
                transaction.hide(mTabs[i]);
            }
        }
        boolean shownBefore = mTabs[position] != null && mTabs[position].isAdded();
        if (shownBefore) {
            transaction.show(mTabs[position]);
        } else {
            // A slot that is null or holds an unadded fragment gets a fresh fragment under the
            // tab's tag.
            mTabs[position] = createTab(position);
            transaction.add(R.id.main_fl, mTabs[position], TAB_TAG + position);
        }
        // commitAllowingStateLoss lets a tab switch go through after the activity has saved its
        // state, at the cost of losing that change if the state is restored.
        transaction.commitAllowingStateLoss();
        mCurrentTab = position;
        // The smart-diagnosis page reloads its address whenever it comes back into view.
        if (position == TAB_HDF && shownBefore) {
            EventBus.getDefault().post(new HdfEvent());
        }
    }

    /**
     * The drawer slides the content instead of dimming it, and tells listeners (the home tab's
     * search box) whether it is open.
     */
    @Override
    public void setDrawerLayoutSlideOffset(DrawerLayout drawerLayout) {
        drawerLayout.setScrimColor(Color.TRANSPARENT);
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                postDrawerState(true);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                postDrawerState(false);
            }
        });
    }

    private void postDrawerState(boolean open) {
        DrawerLayoutStateEvent event = new DrawerLayoutStateEvent();
        event.setDrawerState(open);
        EventBus.getDefault().post(event);
    }

    @Override
    public void setLeftDrawerLayoutListData(final Context context, RecyclerView recyclerView) {
        // Cleared first so that a second call does not double the rows.
        mDrawerItems.clear();
        // The third argument gives rows 1, 2, 4 and 5 a divider, and the add order sets each row's
        // ROW_ index.
        mDrawerItems.add(drawerRow(context.getString(R.string.Myhealthdata), R.drawable.ui_ic_drawer_healthdata, false));
        mDrawerItems.add(drawerRow(context.getString(R.string.ui_drawer_wodou), R.drawable.ui_ic_drawer_wodou, true));
        mDrawerItems.add(drawerRow(context.getString(R.string.ui_drawer_flower), R.drawable.ui_ic_drawer_flower, true));
        mDrawerItems.add(drawerRow(context.getString(R.string.MyOrderList), R.drawable.ui_ic_drawer_order, false));
        mDrawerItems.add(drawerRow(context.getString(R.string.ui_drawer_messagecenter), R.drawable.ui_ic_drawer_message, true));
        mDrawerItems.add(drawerRow(context.getString(R.string.Mycollection), R.drawable.ui_ic_drawer_collection, true));
        mDrawerItems.add(drawerRow(context.getString(R.string.ActivityCenter), R.drawable.ui_ic_drawer_activity, false));
        // Copies in the counts and the red dot that arrived before the rows existed.
        applyDrawerState();

        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mDrawerAdapter = new MainDrawerLayoutAdapter(R.layout.maindrawerlayout_item, mDrawerItems);
        mDrawerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position is used directly as the ROW_ constant.
                openDrawerRow(context, position);
            }
        });
        recyclerView.setAdapter(mDrawerAdapter);
    }

    /**
     * line: a divider under the row, i.e. the next row is in the same group.
     */
    private static MainDrawerLayoutEntity drawerRow(String content, int icon, boolean line) {
        MainDrawerLayoutEntity entity = new MainDrawerLayoutEntity();
        entity.setContent(content);
        entity.setImageResId(icon);
        entity.setLine(line);
        // Starts without a red dot; applyDrawerState sets the message-centre row from mMessageRed.
        entity.setRed(false);
        return entity;
    }

    void openDrawerRow(Context context, int position) {
        // Stays null for a position outside the seven rows, so nothing is started.
        Intent intent = null;
        switch (position) {
            case ROW_HEALTHDATA:
                intent = new Intent(context, MyHealthDataActivity.class);
                break;
            case ROW_WODOU:
                intent = new Intent(context, FamilyWoDouAndFlowerActivity.class);
                // Both count rows open the same screen, and the type extra chooses wodou or
                // flower.
                intent.putExtra("type", "wodou");
                break;
            case ROW_FLOWER:
                intent = new Intent(context, FamilyWoDouAndFlowerActivity.class);
                intent.putExtra("type", "flower");
                break;
            case ROW_ORDER:
                intent = new Intent(context, MyOrderActivity.class);
                break;
            case ROW_MESSAGECENTER:
                // Opening the message centre counts as reading the pushed messages.
                mMessageRed = false;
                // The dot is cleared before the screen opens, so the drawer shows no dot on
                // return.
                refreshDrawer();
                intent = new Intent(context, MessageCenterActivity.class);
                break;
            case ROW_COLLECTION:
                intent = new Intent(context, MycollectionActivity.class);
                break;
            case ROW_ACTIVITYCENTER:
                intent = new Intent(context, ActivityCenterActivity.class);
                break;
        }
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    private void applyDrawerState() {
        // Returns until all seven rows exist, because index 6 is the highest one read. For
        // example, an empty list before setLeftDrawerLayoutListData returns at once, while the
        // values stay in the fields.
        if (mDrawerItems.size() <= ROW_ACTIVITYCENTER) {
            return;
        }
        mDrawerItems.get(ROW_WODOU).setWodouNumber(mWodouNumber);
        mDrawerItems.get(ROW_FLOWER).setFloweNumber(mFlowerNumber);
        mDrawerItems.get(ROW_MESSAGECENTER).setRed(mMessageRed);
    }

    private void refreshDrawer() {
        applyDrawerState();
        // Before the drawer adapter exists, or after onDestory, only the entities are updated.
        if (mDrawerAdapter != null) {
            mDrawerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Badge with the number of new friend requests on the messages tab; 0 hides it.
     */
    @Override
    public void setonCountChange(int position) {
        // Null until setBottomData has run, so a count that arrives earlier is dropped.
        if (mMessageBadge == null) {
            return;
        }
        // For example, 3 shows a badge reading 3, while 0 or a negative count hides it.
        if (position > 0) {
            mMessageBadge.setText(String.valueOf(position));
            mMessageBadge.show(false);
        } else {
            mMessageBadge.hide(false);
        }
    }

    @Override
    public void showMessageRed() {
        // The dot stays until the message-centre row is opened.
        mMessageRed = true;
        refreshDrawer();
    }

    @Override
    public void startWe(MainActivity mainActivity) {
        mainActivity.startActivity(new Intent(mainActivity, WeActivity.class));
    }

    @Override
    public void startSetUp(MainActivity mainActivity) {
        mainActivity.startActivity(new Intent(mainActivity, SetUpActivity.class));
    }

    @Override
    public void onDestory() {
        // Calls unSubscribe on every tracked request before the references are dropped.
        for (HttpSubscriber subscriber : mSubscribers) {
            subscriber.unSubscribe();
        }
        mSubscribers.clear();
        // After this, showTab does nothing and refreshDrawer only updates the entities.
        mMainActivity = null;
        mDrawerAdapter = null;
    }

    private <T> HttpSubscriber<T> subscriber(OnResultCallBack<T> callBack) {
        // Each request is wrapped and tracked here; finished requests stay in the list until
        // onDestory.
        HttpSubscriber<T> subscriber = new HttpSubscriber<>(callBack);
        mSubscribers.add(subscriber);
        return subscriber;
    }

    /**
     * Header of the drawer. The name and photo stored at login show at once and the server's
     * profile replaces them; the profile is also kept (sticky) for the profile screen.
     */
    @Override
    public void getUserInfo(final MainActivity mainActivity, final CircleImageView headIcon, final TextView nameTv) {
        // Values saved by the success handler below show before the request answers; an empty
        // string leaves the view as it is.
        String name = SharePrefUtil.getString(mainActivity, "name", "");
        if (!TextUtils.isEmpty(name)) {
            nameTv.setText(name);
        }
        String headimg = SharePrefUtil.getString(mainActivity, "headimg", "");
        if (!TextUtils.isEmpty(headimg)) {
            Glide.with(mainActivity).load(headimg).into(headIcon);
        }
        // The user id comes from preferences, and an empty string is sent when none is stored.
        HttpManager.getInstance().userinfo(subscriber(new OnResultCallBack<UserInfoEntity.ResultBean>() {
            @Override
            public void onSuccess(UserInfoEntity.ResultBean bean) {
                if (bean == null) {
                    return;
                }
                mUserInfo = bean;
                // Posted sticky so that a screen registered later still receives the latest
                // profile.
                EventBus.getDefault().postSticky(bean);
                if (!TextUtils.isEmpty(bean.getName())) {
                    nameTv.setText(bean.getName());
                    // Saved so the next launch shows the new name before the request answers.
                    SharePrefUtil.saveString(mainActivity, "name", bean.getName());
                }
                if (!TextUtils.isEmpty(bean.getHeadimg())) {
                    SharePrefUtil.saveString(mainActivity, "headimg", bean.getHeadimg());
                    // The image load is skipped once the activity is finishing, since a late
                    // answer may arrive after it closes. The address is still saved.
                    if (!mainActivity.isFinishing()) {
                        Glide.with(mainActivity).load(bean.getHeadimg()).into(headIcon);
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
            }
        }), SharePrefUtil.getString(mainActivity, "userId", ""));
    }

    @Override
    public void startSelfInfo(Context context) {
        // Posts the stored profile again for the profile screen. Before the first answer nothing
        // is posted here, and the screen opens anyway.
        if (mUserInfo != null) {
            EventBus.getDefault().postSticky(mUserInfo);
        }
        context.startActivity(new Intent(context, SelfInfoActivity.class));
    }

    /**
     * Keeps the user's QR card data for the card screen.
     */
    @Override
    public void userqrcode() {
        HttpManager.getInstance().getUserqrcode(subscriber(new OnResultCallBack<UserqrcodeEntity.ResultBean>() {
            @Override
            public void onSuccess(UserqrcodeEntity.ResultBean bean) {
                // A null answer keeps any earlier card data.
                if (bean != null) {
                    mQrCode = bean;
                }
            }

            @Override
            public void onError(int code, String message) {
            }
        }));
    }

    /**
     * Family wodou balance and flower count of the drawer rows.
     */
    @Override
    public void refreshmyaccount() {
        HttpManager.getInstance().myaccount(subscriber(new OnResultCallBack<MyAccountEntity.ResultBean>() {
            @Override
            public void onSuccess(MyAccountEntity.ResultBean bean) {
                // A missing balance keeps the old value and leaves the drawer untouched.
                if (bean != null && bean.getHome_wodou() != null) {
                    mWodouNumber = bean.getHome_wodou();
                    refreshDrawer();
                }
            }

            @Override
            public void onError(int code, String message) {
            }
        }));
        // The flower request runs alongside the balance request rather than after it.
        refreshFlower();
    }

    /**
     * Page 1 of the flower log carries the current total.
     */
    private void refreshFlower() {
        HttpManager.getInstance().homeflower(subscriber(new OnResultCallBack<WoDouLogEntity.ResultBean>() {
            @Override
            public void onSuccess(WoDouLogEntity.ResultBean bean) {
                if (bean != null && bean.getNum() != null) {
                    mFlowerNumber = bean.getNum();
                    refreshDrawer();
                }
            }

            @Override
            public void onError(int code, String message) {
            }
        }), "1");
    }

    /**
     * Collects the daily login flower; a granted flower updates the flower count.
     */
    @Override
    public void getLoginFlower(MainActivity mainActivity) {
        HttpManager.getInstance().loginflower(subscriber(new OnResultCallBack<FlowerEntity.ResultBean>() {
            @Override
            public void onSuccess(FlowerEntity.ResultBean bean) {
                // Any success fetches the count again instead of reading it from the answer; on
                // error the count stays.
                refreshFlower();
            }

            @Override
            public void onError(int code, String message) {
            }
        }));
    }

    /**
     * The card screen shows a toast instead of the card while the QR data has not arrived.
     */
    @Override
    public void startQrCode(Context context) {
        Intent intent = new Intent(context, MaxCardActivity.class);
        if (mQrCode != null) {
            // The bean is passed as an extra, so its type must be Serializable or Parcelable.
            intent.putExtra("qrCode", mQrCode);
        } else {
            // Starts the fetch so that a later opening has the data; this opening does not wait
            // for it.
            userqrcode();
        }
        context.startActivity(intent);
    }

    @Override
    public void startFeedBack(MainActivity mainActivity) {
        mainActivity.startActivity(new Intent(mainActivity, FeedBackActivity.class));
    }
}
