/*
 * Fills the six annotated view fields of XueYangBuluActivity and can clear them again. The
 * one-argument constructor searches the activity's window. The two-argument constructor searches
 * any given view tree. unbind() nulls the same fields and allows one call only.
 */
package com.zaldavik.doctorfamily;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class XueYangBuluActivity_ViewBinding implements Unbinder {
  private XueYangBuluActivity target;

  @UiThread
  public XueYangBuluActivity_ViewBinding(XueYangBuluActivity target) {
    // The decor view is the root of the window, so this must run after setContentView or the
    // required lookups below will throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XueYangBuluActivity_ViewBinding(XueYangBuluActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong class, so a layout without
    // these views fails at bind time rather than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImageView.class);
    target.toolbarCenterText = Utils.findRequiredViewAsType(source, R.id.toolbar_center_text, "field 'toolbarCenterText'", TextView.class);
    target.btRight = Utils.findRequiredViewAsType(source, R.id.bt_right, "field 'btRight'", TextView.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.spXueyang = Utils.findRequiredViewAsType(source, R.id.sp_xueyang, "field 'spXueyang'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XueYangBuluActivity target = this.target;
    // A repeat unbind() throws, because the first call cleared target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any listener that touches these fields would see null.
    target.toolbar = null;
    target.toolbarCenterText = null;
    target.btRight = null;
    target.llToolbar = null;
    target.tvData = null;
    target.spXueyang = null;
  }
}
