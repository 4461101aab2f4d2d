/*
 * Binds BuluActivity's annotated fields to views found by id and clears them again on unbind. The
 * one-argument constructor searches the window's decor view, and the two-argument constructor
 * searches any given root. Each id is resolved with Utils.findRequiredViewAsType, which fails if a
 * view is missing or of the wrong type. unbind may be called only once; after it, the activity's
 * view fields are null.
 */
package com.zaldavik.doctorfamily.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class BuluActivity_ViewBinding implements Unbinder {
  private BuluActivity target;

  @UiThread
  public BuluActivity_ViewBinding(BuluActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the content view are
    // found. This requires setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuluActivity_ViewBinding(BuluActivity target, View source) {
    this.target = target;

    // The string argument names the field in the error message raised when the id is absent.
    target.toolbarCenterText = Utils.findRequiredViewAsType(source, R.id.toolbar_center_text, "field 'toolbarCenterText'", TextView.class);
    target.btRight = Utils.findRequiredViewAsType(source, R.id.bt_right, "field 'btRight'", Button.class);
    target.btRightText = Utils.findRequiredViewAsType(source, R.id.bt_right_text, "field 'btRightText'", Button.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.llXueya = Utils.findRequiredViewAsType(source, R.id.ll_xueya, "field 'llXueya'", LinearLayout.class);
    target.llXinlv = Utils.findRequiredViewAsType(source, R.id.ll_xinlv, "field 'llXinlv'", LinearLayout.class);
    target.llXuetang = Utils.findRequiredViewAsType(source, R.id.ll_xuetang, "field 'llXuetang'", LinearLayout.class);
    target.llNiaosuan = Utils.findRequiredViewAsType(source, R.id.ll_niaosuan, "field 'llNiaosuan'", LinearLayout.class);
    target.llZongdanguchun = Utils.findRequiredViewAsType(source, R.id.ll_zongdanguchun, "field 'llZongdanguchun'", LinearLayout.class);
    target.llXueyang = Utils.findRequiredViewAsType(source, R.id.ll_xueyang, "field 'llXueyang'", LinearLayout.class);
    target.llTiwen = Utils.findRequiredViewAsType(source, R.id.ll_tiwen, "field 'llTiwen'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuluActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first call nulls
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarCenterText = null;
    target.btRight = null;
    target.btRightText = null;
    target.llToolbar = null;
    target.llXueya = null;
    target.llXinlv = null;
    target.llXuetang = null;
    target.llNiaosuan = null;
    target.llZongdanguchun = null;
    target.llXueyang = null;
    target.llTiwen = null;
    target.toolbar = null;
  }
}
