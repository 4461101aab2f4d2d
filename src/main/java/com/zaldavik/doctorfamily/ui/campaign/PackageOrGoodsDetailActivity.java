/*
 * Shows the title and text of one package or goods item passed in the launching Intent, and
 * decides whether the buy button may go ahead. init reads the "type", "wodounumber", "packageBean"
 * and "goodsBean" extras, fills the two text views, and sets isBuy when the caller's wodou count
 * is at least the item's price. onViewClicked is reached through the binding's click listener and
 * shows either a balance warning or a BuyAlertDialog. A package purchase then goes through
 * clickBuyPackage to the server, while goods open the address-entry activity.
 */
package com.zaldavik.doctorfamily.ui.campaign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseToolbarActivity;
import com.zaldavik.doctorfamily.entity.MoreServicesGoodsEntity;
import com.zaldavik.doctorfamily.entity.MoreServicesPackageEntity;
import com.zaldavik.doctorfamily.eventbus.RefreshMyAccountEvent;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.utils.BuyAlertDialog;
import com.zaldavik.doctorfamily.utils.DefultUserAlertDialog;
import com.zaldavik.doctorfamily.view.PackageOrGoodsDetailView;
import com.zaldavik.doctorfamily.widget.LoadDialog;

import org.greenrobot.eventbus.EventBus;

//套餐或商品详情页
public class PackageOrGoodsDetailActivity extends BaseToolbarActivity implements PackageOrGoodsDetailView {

  /**
   * Filled in by PackageOrGoodsDetailActivity_ViewBinding during ButterKnife.bind in init, and
   * null before that and after unbind.
   */
  TextView mTvPackageorgoodsTitle;
  TextView mTvPackageorgoodsContent;
  Button mBtPackageorgoodsBuy;

  private MoreServicesPackageEntity.ResultBean mPackageBean;
  /**
   * The caller's wodou balance as text. It stays "0" when the extra is empty, so only an item
   * priced at 0 can then set isBuy.
   */
  private String wodouNumber = "0";
  /**
   * Empty until init sees a "type" extra. Any value other than "goods" becomes "package", and
   * onViewClicked does nothing while it is still empty.
   */
  private String type = "";
  private boolean isBuy = false;//判断是否能消费沃豆
  /**
   * mDefultUserAlertDialog holds the purchase result dialogs and mDefultUserAlertDialog1 the
   * low-balance warning. Each is kept in a field so that its own button listener can dismiss it.
   */
  private DefultUserAlertDialog mDefultUserAlertDialog, mDefultUserAlertDialog1;
  private MoreServicesGoodsEntity.ResultBean mGoodsBean;//商品bean
  private BuyAlertDialog buyAlertDialog;//购买提示框
  private HttpSubscriber mHttpSubscriber;

  @Override
  public void init(Bundle savedInstanceState) {
    // Must run before the text views are used below, because the binding is what sets them.
    ButterKnife.bind(this);
    setToolbarNavigationIcon(R.drawable.btback_orange);
    setTopLeft(new OnClickListener() {
      @Override
      public void onClick() {
        finish();
      }
    });
    if (getIntent().getStringExtra("type") != null) {
      if (getIntent().getStringExtra("type").equals("goods")) {
        setToolbarCenterTitle(getString(R.string.goodsdetail));
        type = "goods";
      } else {
        setToolbarCenterTitle(getString(R.string.packagedetail));
        type = "package";
      }
    }
    if (!getIntent().getStringExtra("wodounumber").isEmpty()) {
      wodouNumber = getIntent().getStringExtra("wodounumber");
    }
    if (getIntent().getSerializableExtra("packageBean") != null) {
      mPackageBean = (MoreServicesPackageEntity.ResultBean) getIntent().getSerializableExtra("packageBean");
      if (mPackageBean.getName() != null) {
        mTvPackageorgoodsTitle.setText(mPackageBean.getName());
      }
      if (mPackageBean.getDetail() != null) {
        mTvPackageorgoodsContent.setText(mPackageBean.getDetail());
        //获取简介时加上滑动
        mTvPackageorgoodsContent.setMovementMethod(new ScrollingMovementMethod());
      }
      // Compares whole numbers, not strings. With wodouNumber "120" and a price of "80", 120 >= 80
      // sets isBuy; an empty price leaves isBuy false.
      if (!mPackageBean.getWodou().equals("")) {
        if (Integer.parseInt(wodouNumber) >= Integer.parseInt(mPackageBean.getWodou())) {
          isBuy = true;
        }
      }
    }
    // Read after the package extra, so if both are present the goods name and intro overwrite the
    // package text. Either item can set isBuy to true, and nothing sets it back to false.
    if (getIntent().getSerializableExtra("goodsBean") != null) {
      mGoodsBean = (MoreServicesGoodsEntity.ResultBean) getIntent().getSerializableExtra("goodsBean");
      String wodou = mGoodsBean.getWodou();
      if (mGoodsBean.getName() != null) {
        mTvPackageorgoodsTitle.setText(mGoodsBean.getName());
      }
      if (mGoodsBean.getIntro() != null) {
        mTvPackageorgoodsContent.setText(mGoodsBean.getIntro());
      }
      if (!wodou.equals("")) {
        if (Integer.parseInt(wodouNumber) >= Integer.parseInt(mGoodsBean.getWodou())) {
          isBuy = true;
        }
      }
    }

  }

  @Override
  protected int getLayoutId() {
    return R.layout.packageorgoodsdetailactivity;
  }

  @Override
  public Context context() {
    return this;
  }

  @Override
  public String id() {
    return null;
  }

  @Override
  public String type() {
    return null;
  }

  public void onViewClicked() {
    // No "type" extra was given, so there is no item kind to act on.
    if (type.equals("")) {
      return;
    }
    if (!isBuy) {
      // The purchase is stopped here: the warning's only button just dismisses it and nothing is
      // sent.
      mDefultUserAlertDialog1 = new DefultUserAlertDialog.Builder(this)
        .setTitle(getString(R.string.Reminder))
        .setBody("账户余额不足，请充值沃豆！")
        .setLeftButton(getString(R.string.fixed))
        .setLeftOnClick(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            mDefultUserAlertDialog1.dismiss();
          }
        })
        .show();
    } else {
      // A package buy needs mPackageBean. With type "package" but no packageBean extra, the click
      // falls through both branches and shows nothing.
      if (type.equals("package") && mPackageBean != null) {
        //跳转购买
        buyAlertDialog = new BuyAlertDialog.Builder(this)
          .setType(type)
          .setPackageBean(mPackageBean)
          .setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              buyAlertDialog.dismiss();
              clickBuyPackage(mPackageBean.getId());
            }
          })
          .show();

      } else if (type.equals("goods")) {
        //跳转购买
        buyAlertDialog = new BuyAlertDialog.Builder(this)
          .setType(type)
          .setGoodsBean(mGoodsBean)
          .setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              //跳转商品填写收货地址页面
              Intent intent = new Intent(PackageOrGoodsDetailActivity.this, FillinReceivingaddressActivity.class);
              // Hands the same goods bean on to the address page, since no goods purchase request
              // is sent from this screen.
              intent.putExtra("goodsBean", mGoodsBean);
              startActivity(intent);
              buyAlertDialog.dismiss();
            }
          })
          .show();
      }
    }
  }

  /**
   * 点击购买套餐
   */
  private void clickBuyPackage(String id) {
    // The loading dialog opened here is closed at the start of both callbacks, before any result
    // dialog is shown.
    LoadDialog.show(PackageOrGoodsDetailActivity.this);
    mHttpSubscriber = new HttpSubscriber<>(new OnResultCallBack<String>() {
      @Override
      public void onSuccess(String json) {
        LoadDialog.dismiss(PackageOrGoodsDetailActivity.this);
        //发送一个沃豆刷新的通知
        EventBus.getDefault().postSticky(new RefreshMyAccountEvent());
        //弹开购买成功弹框
        mDefultUserAlertDialog = new DefultUserAlertDialog.Builder(PackageOrGoodsDetailActivity.this)
          .setTitle(getString(R.string.Reminder))
          .setBody(getString(R.string.buysuccess))
          .setLeftButton(getString(R.string.fixed))
          .setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              mDefultUserAlertDialog.dismiss();
              // The detail page closes only after the user acknowledges the success dialog.
              finish();
            }
          })
          .show();
      }

      @Override
      public void onError(int code, String message) {
        LoadDialog.dismiss(PackageOrGoodsDetailActivity.this);
        String body = "";
        // Only codes 1038 and 1039 get a message, mapped to the family wodou and family flower
        // insufficient strings. Any other error code only closes the loading dialog.
        if (code == 1038) {
          body = getString(R.string.familywodouinsufficient);
          mDefultUserAlertDialog = new DefultUserAlertDialog.Builder(PackageOrGoodsDetailActivity.this)
            .setTitle(getString(R.string.Reminder))
            .setBody(body)
            .setLeftButton(getString(R.string.fixed))
            .setLeftOnClick(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                mDefultUserAlertDialog.dismiss();
              }
            })
            .show();
        } else if (code == 1039) {
          body = getString(R.string.familyflowerinsufficient);
          mDefultUserAlertDialog = new DefultUserAlertDialog.Builder(PackageOrGoodsDetailActivity.this)
            .setTitle(getString(R.string.Reminder))
            .setBody(body)
            .setLeftButton(getString(R.string.fixed))
            .setLeftOnClick(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                mDefultUserAlertDialog.dismiss();
              }
            })
            .show();
        }
      }
    });
    // Passes the subscriber built above and the package id to HttpManager.buyservice, and the
    // callbacks above handle its outcome.
    HttpManager.getInstance().buyservice(mHttpSubscriber, id);
  }
}
