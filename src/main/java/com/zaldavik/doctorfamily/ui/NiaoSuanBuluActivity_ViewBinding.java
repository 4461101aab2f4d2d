/*
 * Binds NiaoSuanBuluActivity's six annotated views under a root view and sets each field to null
 * in unbind. Each lookup throws a message naming the field if its id is missing or its view has
 * the wrong type. All listeners are attached in the activity itself, so unbind has none to remove.
 * Once unbind has run, calling it again throws.
 */
package com.zaldavik.doctorfamily.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class NiaoSuanBuluActivity_ViewBinding implements Unbinder {
  private NiaoSuanBuluActivity target;

  @UiThread
  public NiaoSuanBuluActivity_ViewBinding(NiaoSuanBuluActivity target) {
    // Without an explicit root, lookups search the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NiaoSuanBuluActivity_ViewBinding(NiaoSuanBuluActivity target, View source) {
    this.target = target;

    // The toolbar image's type must be ImageView, or the cast check throws.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImageView.class);
    target.toolbarCenterText = Utils.findRequiredViewAsType(source, R.id.toolbar_center_text, "field 'toolbarCenterText'", TextView.class);
    target.btRight = Utils.findRequiredViewAsType(source, R.id.bt_right, "field 'btRight'", TextView.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.spXinlv = Utils.findRequiredViewAsType(source, R.id.sp_xinlv, "field 'spXinlv'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NiaoSuanBuluActivity target = this.target;
    // A null target marks bindings already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarCenterText = null;
    target.btRight = null;
    target.llToolbar = null;
    target.tvData = null;
    target.spXinlv = null;
  }
}
