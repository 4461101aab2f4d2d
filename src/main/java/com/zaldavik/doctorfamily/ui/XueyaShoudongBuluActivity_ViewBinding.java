/*
 * Binds XueyaShoudongBuluActivity's toolbar views (an ImageView, a centered title, a right-hand
 * TextView and their LinearLayout), a date TextView and the two Spinners spGaoya and spDiya to the
 * activity's fields by id, and sets them all back to null on unbind. No click listeners are
 * attached here.
 */
package com.zaldavik.doctorfamily.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class XueyaShoudongBuluActivity_ViewBinding implements Unbinder {
  private XueyaShoudongBuluActivity target;

  public XueyaShoudongBuluActivity_ViewBinding(XueyaShoudongBuluActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public XueyaShoudongBuluActivity_ViewBinding(XueyaShoudongBuluActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so the layout must
    // contain all seven views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImageView.class);
    target.toolbarCenterText = Utils.findRequiredViewAsType(source, R.id.toolbar_center_text, "field 'toolbarCenterText'", TextView.class);
    target.btRight = Utils.findRequiredViewAsType(source, R.id.bt_right, "field 'btRight'", TextView.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.spGaoya = Utils.findRequiredViewAsType(source, R.id.sp_gaoya, "field 'spGaoya'", Spinner.class);
    target.spDiya = Utils.findRequiredViewAsType(source, R.id.sp_diya, "field 'spDiya'", Spinner.class);
  }

  @Override
  public void unbind() {
    XueyaShoudongBuluActivity target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarCenterText = null;
    target.btRight = null;
    target.llToolbar = null;
    target.tvData = null;
    target.spGaoya = null;
    target.spDiya = null;
  }
}
