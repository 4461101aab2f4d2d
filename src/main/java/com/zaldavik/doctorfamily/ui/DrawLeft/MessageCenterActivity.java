/*
 * Hosts the message centre screen: a toolbar with a back arrow, a right-hand button, and tabs over
 * a ViewPager. MessageCenterPresenterImpl receives this activity and fills the pager and tabs
 * during loadingData, using getViewPager, getTabLayout and getFragmentActivity. The right button
 * only posts a sticky MsgReadedEvent.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseActivity;
import com.zaldavik.doctorfamily.eventbus.MsgReadedEvent;
import com.zaldavik.doctorfamily.presenter.MessageCenterPresenterImpl;
import com.zaldavik.doctorfamily.view.MessageCenterView;

import org.greenrobot.eventbus.EventBus;

public class MessageCenterActivity extends BaseActivity implements MessageCenterView {

    /**
     * Filled by MessageCenterActivity_ViewBinding when ButterKnife.bind runs in init.
     */
    TabLayout tablayoutMessagecenter;
    ViewPager viewpagerMessagecenter;
    Button mSelectContactBtRight;
    Button mBtGroupaddordelete;
    Toolbar mMessageCenterToolbar;



    @Override
    protected int getLayoutId() {
        return R.layout.messagecenteractivity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // This screen uses a plain Toolbar from its layout rather than the BaseToolbarActivity
        // helpers, so the back icon and its finish handler are set up by hand.
        mMessageCenterToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.btback_orange));
        //为左侧图标设置点击事件
        mMessageCenterToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mSelectContactBtRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             // postSticky keeps the latest event in EventBus, so a subscriber that registers later
             // also receives it at registration, not only the ones registered now.
             EventBus.getDefault().postSticky(new MsgReadedEvent());
            }
        });




        // Must come after bind, because the presenter reads the pager and tab layout through the
        // getters.
        new MessageCenterPresenterImpl(this).loadingData();
    }

    @Override
    public ViewPager getViewPager() {
        return viewpagerMessagecenter;
    }

    @Override
    public TabLayout getTabLayout() {
        return tablayoutMessagecenter;
    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return this;
    }



}
