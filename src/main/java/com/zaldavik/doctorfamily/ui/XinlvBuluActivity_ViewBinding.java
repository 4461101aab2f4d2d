/*
 * Binds and releases the view fields of XinlvBuluActivity. The constructor looks up each view by
 * id, either in the window's decor view or in a given root, and assigns it to the matching
 * activity field. unbind clears those fields again.
 */
package com.zaldavik.doctorfamily.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class XinlvBuluActivity_ViewBinding implements Unbinder {
  private XinlvBuluActivity target;

  @UiThread
  public XinlvBuluActivity_ViewBinding(XinlvBuluActivity target) {
    // The one-argument form uses the activity's whole decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XinlvBuluActivity_ViewBinding(XinlvBuluActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type, so layout ids and field types must match.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImageView.class);
    target.toolbarCenterText = Utils.findRequiredViewAsType(source, R.id.toolbar_center_text, "field 'toolbarCenterText'", TextView.class);
    target.btRight = Utils.findRequiredViewAsType(source, R.id.bt_right, "field 'btRight'", TextView.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.spXinlv = Utils.findRequiredViewAsType(source, R.id.sp_xinlv, "field 'spXinlv'", Spinner.class);
  }

  @Override
  public void unbind() {
    XinlvBuluActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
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
