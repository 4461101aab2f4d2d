/*
 * Settings screen that binds a row of switches and two buttons, reads an optional settings bean
 * from the launching intent, and hands control to a SetUpPresenterImpl. The activity holds no
 * settings logic itself. It exposes each bound widget, the bean, itself and its context through
 * the SetUpView accessors, and the presenter created in init works with them from there.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseToolbarActivity;
import com.zaldavik.doctorfamily.entity.MySetEntity;
import com.zaldavik.doctorfamily.presenter.SetUpPresenter;
import com.zaldavik.doctorfamily.presenter.SetUpPresenterImpl;
import com.zaldavik.doctorfamily.view.SetUpView;

public class SetUpActivity extends BaseToolbarActivity implements SetUpView {

    private SetUpPresenter mSetUpPresenter;
    /**
     * Settings bean passed in under the extra key "setBean"; it stays null when the intent carries
     * none, and setBean() then returns null.
     */
    private MySetEntity.ResultBean setBean;
    @BindView(R.id.bt_exit)//退出登录
            Button btExit;
    @BindView(R.id.bt_wipecache)//清除缓存
            Button btWipecache;
    @BindView(R.id.sw_voice)//声音
            Switch swVoice;
    @BindView(R.id.sw_shock)//震动
            Switch swShock;
    @BindView(R.id.sw_Notificationmessage)//消息通知
            Switch swNotificationmessage;
    @BindView(R.id.sw_Systemnotification)//系统通知
            Switch swSystemnotification;
    @BindView(R.id.sw_Alldatanotificationsfriends)//监护对象所有数据通知好友
            Switch swAlldatanotificationsfriends;
    @BindView(R.id.sw_Buddyanomalydetection)//好友异常心率检测
            Switch swBuddyanomalydetection;

    @Override
    public void init(Bundle bundle) {
        // Binding must come first: the accessors below return these fields, and they are null
        // until ButterKnife fills them.
        ButterKnife.bind(this);
        setToolbarCenterTitle(getString(R.string.Setup));
        setToolbarNavigationIcon(R.drawable.btback_orange);
        setTopLeft(new OnClickListener() {
            @Override
            public void onClick() {
                SetUpActivity.this.finish();
            }
        });
        // The cast only runs when the extra is present, so an absent extra leaves setBean at null.
        if (getIntent().getSerializableExtra("setBean") != null) {
            setBean = (MySetEntity.ResultBean) getIntent().getSerializableExtra("setBean");
        }
        // The presenter is built and initialised last, after binding and after setBean is read.
        // Whatever initSetUp pulls through the view accessors is therefore already in place.
        mSetUpPresenter = new SetUpPresenterImpl(this);
        mSetUpPresenter.initSetUp();

        // Both calls take the same endColor resource.
        swVoice.setDrawingCacheBackgroundColor(getResources().getColor(R.color.endColor));
        swVoice.setHighlightColor(getResources().getColor(R.color.endColor));
    }

    @Override
    public Switch swVoice() {
        return swVoice;
    }

    @Override
    public Switch swShock() {
        return swShock;
    }

    @Override
    public Switch swNotificationmessage() {
        return swNotificationmessage;
    }

    @Override
    public Switch swSystemnotification() {
        return swSystemnotification;
    }

    @Override
    public Switch swAlldatanotificationsfriends() {
        return swAlldatanotificationsfriends;
    }

    @Override
    public Switch swBuddyanomalydetection() {
        return swBuddyanomalydetection;
    }

    @Override
    public Button cleanCache() {
        return btWipecache;
    }

    @Override
    public Button exit() {
        return btExit;
    }

    @Override
    public MySetEntity.ResultBean setBean() {
        return setBean;
    }

    @Override
    public Context context() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.setupactivity;
    }

    /**
     * Returns the concrete activity, for callers of the view interface that need more than the
     * Context that context() gives.
     */
    @Override
    public SetUpActivity setUpActivity() {
        return this;
    }
}
