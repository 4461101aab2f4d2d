/*
 * Looks up the main screen's drawer, content frame, bottom bar, side-menu list and side-menu
 * header views inside a root view and stores them in the activity's fields. It then wires five of
 * those views to the activity's click handlers. Construction must happen after the layout is
 * inflated, because each lookup fails when its id is absent. unbind reverses the work and may run
 * only once per instance. The View fields beside target exist so unbind can still detach the
 * listeners after the activity's own fields are cleared.
 */
package com.zaldavik.doctorfamily.ui.main;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.utils.CircleImageView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. Its null state is how a repeated unbind is detected.
   */
  private MainActivity target;

  private View llLeftUserinfoView;

  private View llFeedbackView;

  private View llSetupView;

  private View llWeView;

  private View ivLeftQrcodeView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set when
   * this runs.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mainDrawerList = Utils.findRequiredViewAsType(source, R.id.main_drawer_left, "field 'mainDrawerList'", LinearLayout.class);
    target.mainDrawer = Utils.findRequiredViewAsType(source, R.id.main_drawer, "field 'mainDrawer'", DrawerLayout.class);
    target.mainFl = Utils.findRequiredViewAsType(source, R.id.main_fl, "field 'mainFl'", FrameLayout.class);
    target.bottombar = Utils.findRequiredViewAsType(source, R.id.bottombar, "field 'bottombar'", BottomNavigationBar.class);
    target.mainLeftRecyclerView = Utils.findRequiredViewAsType(source, R.id.main_left_recyclerview, "field 'mainLeftRecyclerView'", RecyclerView.class);
    // The description string only appears in the error raised when the view is missing. The view
    // is also kept in a field of this class so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ll_left_userinfo, "field 'llLeftUserinfo' and method 'onViewClicked'");
    target.llLeftUserinfo = Utils.castView(view, R.id.ll_left_userinfo, "field 'llLeftUserinfo'", RelativeLayout.class);
    llLeftUserinfoView = view;
    // The user-info header calls the no-argument onViewClicked. The other four clickable views
    // pass themselves to onViewClicked(View), which has to tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.circleLeftHeadimg = Utils.findRequiredViewAsType(source, R.id.circle_left_headimg, "field 'circleLeftHeadimg'", CircleImageView.class);
    target.tvLeftName = Utils.findRequiredViewAsType(source, R.id.tv_left_name, "field 'tvLeftName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onViewClicked'");
    target.llFeedback = Utils.castView(view, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    llFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setup, "field 'llSetup' and method 'onViewClicked'");
    target.llSetup = Utils.castView(view, R.id.ll_setup, "field 'llSetup'", LinearLayout.class);
    llSetupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_we, "field 'llWe' and method 'onViewClicked'");
    target.llWe = Utils.castView(view, R.id.ll_we, "field 'llWe'", LinearLayout.class);
    llWeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_qrcode, "field 'ivLeftQrcode' and method 'onViewClicked'");
    target.ivLeftQrcode = Utils.castView(view, R.id.iv_left_qrcode, "field 'ivLeftQrcode'", ImageView.class);
    ivLeftQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCyNotify = Utils.findRequiredViewAsType(source, R.id.iv_cy_notify, "field 'ivCyNotify'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target is nulled just below, so calling unbind a second time throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainDrawerList = null;
    target.mainDrawer = null;
    target.mainFl = null;
    target.bottombar = null;
    target.mainLeftRecyclerView = null;
    target.llLeftUserinfo = null;
    target.circleLeftHeadimg = null;
    target.tvLeftName = null;
    target.llFeedback = null;
    target.llSetup = null;
    target.llWe = null;
    target.ivLeftQrcode = null;
    target.ivCyNotify = null;

    // Listeners are detached through the references kept in this class, because the activity
    // fields are already null at this point. Without this step, the anonymous listeners would keep
    // holding the activity.
    llLeftUserinfoView.setOnClickListener(null);
    llLeftUserinfoView = null;
    llFeedbackView.setOnClickListener(null);
    llFeedbackView = null;
    llSetupView.setOnClickListener(null);
    llSetupView = null;
    llWeView.setOnClickListener(null);
    llWeView = null;
    ivLeftQrcodeView.setOnClickListener(null);
    ivLeftQrcodeView = null;
  }
}
