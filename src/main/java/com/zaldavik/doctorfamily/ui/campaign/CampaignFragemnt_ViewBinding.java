/*
 * Binds CampaignFragemnt's views by id from an inflated layout and sends clicks on four of them to
 * its onViewClicked handler. The constructor fills the fragment's package-private fields and keeps
 * the clickable views in its own fields. unbind reverses both, and it may be called only once per
 * binding.
 */
package com.zaldavik.doctorfamily.ui.campaign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class CampaignFragemnt_ViewBinding implements Unbinder {
  private CampaignFragemnt target;

  /**
   * The four clickable views are kept here so unbind can detach their listeners after the
   * fragment's fields are nulled.
   */
  private View appToolbarMenuView;

  private View appToolbarSearchView;

  private View mTvGoodswholeView;

  private View mTvPackagewholeView;

  @UiThread
  public CampaignFragemnt_ViewBinding(final CampaignFragemnt target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.app_toolbar_menu, "field 'appToolbarMenu' and method 'onViewClicked'");
    target.appToolbarMenu = Utils.castView(view, R.id.app_toolbar_menu, "field 'appToolbarMenu'", Button.class);
    appToolbarMenuView = view;
    // Butter Knife's debouncing listener drops a click that comes before a runnable it posts to
    // the main thread has re-enabled clicks, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use the combined lookup-and-cast call.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.app_toolbar_search, "field 'appToolbarSearch' and method 'onViewClicked'");
    target.appToolbarSearch = Utils.castView(view, R.id.app_toolbar_search, "field 'appToolbarSearch'", Button.class);
    appToolbarSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCampaign = Utils.findRequiredViewAsType(source, R.id.tv_campaign, "field 'tvCampaign'", TextView.class);
    target.rcServicepackage = Utils.findRequiredViewAsType(source, R.id.rc_Servicepackage, "field 'rcServicepackage'", RecyclerView.class);
    target.rcExcessvaluegoods = Utils.findRequiredViewAsType(source, R.id.rc_Excessvaluegoods, "field 'rcExcessvaluegoods'", RecyclerView.class);
    target.btCampaignrecharge = Utils.findRequiredViewAsType(source, R.id.bt_campaignrecharge, "field 'btCampaignrecharge'", Button.class);
    // tv_goodswhole and tv_packagewhole are wired to the same onViewClicked as the toolbar
    // buttons.
    view = Utils.findRequiredView(source, R.id.tv_goodswhole, "field 'mTvGoodswhole' and method 'onViewClicked'");
    target.mTvGoodswhole = Utils.castView(view, R.id.tv_goodswhole, "field 'mTvGoodswhole'", TextView.class);
    mTvGoodswholeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_packagewhole, "field 'mTvPackagewhole' and method 'onViewClicked'");
    target.mTvPackagewhole = Utils.castView(view, R.id.tv_packagewhole, "field 'mTvPackagewhole'", TextView.class);
    mTvPackagewholeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSwCampaign = Utils.findRequiredViewAsType(source, R.id.sw_campaign, "field 'mSwCampaign'", SwipeRefreshLayout.class);
    target.mSlCampaign = Utils.findRequiredViewAsType(source, R.id.sl_campaign, "field 'mSlCampaign'", ScrollView.class);
    target.wodou = Utils.findRequiredViewAsType(source, R.id.wodou, "field 'wodou'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CampaignFragemnt target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above also trips on a retry if a later
    // step here throws.
    this.target = null;

    target.appToolbarMenu = null;
    target.etSearch = null;
    target.llSearch = null;
    target.appToolbarSearch = null;
    target.tvCampaign = null;
    target.rcServicepackage = null;
    target.rcExcessvaluegoods = null;
    target.btCampaignrecharge = null;
    target.mTvGoodswhole = null;
    target.mTvPackagewhole = null;
    target.mSwCampaign = null;
    target.mSlCampaign = null;
    target.wodou = null;

    // Each listener captured the fragment, so removing it stops views that are still alive from
    // holding on to the fragment.
    appToolbarMenuView.setOnClickListener(null);
    appToolbarMenuView = null;
    appToolbarSearchView.setOnClickListener(null);
    appToolbarSearchView = null;
    mTvGoodswholeView.setOnClickListener(null);
    mTvGoodswholeView = null;
    mTvPackagewholeView.setOnClickListener(null);
    mTvPackagewholeView = null;
  }
}
