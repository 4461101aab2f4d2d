/*
 * Shows the recharge screen and hands its views to RechargePresenterImpl, which reads them through
 * the RechargeView getters. init registers with the default EventBus and loads data through
 * initData. Each RefreshMyAccountEvent received while registered calls initData again, and
 * onDestroy unregisters.
 */
package com.zaldavik.doctorfamily.ui.campaign;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseToolbarActivity;
import com.zaldavik.doctorfamily.eventbus.RefreshMyAccountEvent;
import com.zaldavik.doctorfamily.presenter.RechargePresenter;
import com.zaldavik.doctorfamily.presenter.RechargePresenterImpl;
import com.zaldavik.doctorfamily.view.RechargeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//充值
public class RechargeActivity extends BaseToolbarActivity implements RechargeView {

  /**
   * Set by RechargeActivity_ViewBinding during ButterKnife.bind. The getters below return these
   * fields, so they must be bound before the presenter uses them.
   */
  TextView tvRechargewodounumber;
  RecyclerView rcRecharge;
  LinearLayout llWechatpay;
  LinearLayout llAlipay;
  Button btRechargeFixed;

  EditText input;
  TextView num;

  private RechargePresenter mRechargePresenter;

  @Override
  protected int getLayoutId() {
    return R.layout.rechargeactivity;
  }

  @Override
  public void init(Bundle savedInstanceState) {
    ButterKnife.bind(this);
    setToolbarCenterTitle(getString(R.string.Recharge));
    setToolbarNavigationIcon(R.drawable.btback_orange);
    setTopLeft(new OnClickListener() {
      @Override
      public void onClick() {
        finish();
      }
    });
    // Needed for refreshWoDou to receive events. The matching unregister is in onDestroy.
    EventBus.getDefault().register(this);
    mRechargePresenter = new RechargePresenterImpl(this);
    mRechargePresenter.initData();

  }

  /**
   * Declared without sticky = true, so a sticky RefreshMyAccountEvent posted before register is
   * not replayed. One posted while registered, as after a package purchase on the detail page,
   * reloads the data.
   */
  @Subscribe
  public void refreshWoDou(RefreshMyAccountEvent event) {
    mRechargePresenter.initData();
  }

  @Override
  public Context context() {
    return this;
  }

  @Override
  public RechargeActivity rechargeActivity() {
    return this;
  }

  @Override
  public TextView tvWodouNumber() {
    return tvRechargewodounumber;
  }

  @Override
  public LinearLayout weixinLinear() {
    return llWechatpay;
  }

  @Override
  public LinearLayout aliLinear() {
    return llAlipay;
  }

  @Override
  public Button btRechargeFixed() {
    return btRechargeFixed;
  }

  @Override
  public RecyclerView rechargeList() {
    return rcRecharge;
  }

  @Override
  public EditText input() {
    return input;
  }

  @Override
  public TextView tvnum() {
    return num;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Without this, the bus would keep a reference to the destroyed activity and keep calling
    // refreshWoDou on it.
    EventBus.getDefault().unregister(this);
  }
}
