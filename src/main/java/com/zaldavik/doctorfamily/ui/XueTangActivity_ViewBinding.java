/*
 * Binds and releases the view fields of XueTangActivity. The constructor resolves each id,
 * including the glucose label, the edit field and both meal labels, within a root view and assigns
 * it to the activity field of the same name. unbind sets every one of those fields back to null.
 */
package com.zaldavik.doctorfamily.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class XueTangActivity_ViewBinding implements Unbinder {
  private XueTangActivity target;

  @UiThread
  public XueTangActivity_ViewBinding(XueTangActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XueTangActivity_ViewBinding(XueTangActivity target, View source) {
    this.target = target;

    // Each lookup throws, with the field name in the message, when the id is missing or the view
    // is not of the requested class, so the layout must contain all nine ids.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImageView.class);
    target.toolbarCenterText = Utils.findRequiredViewAsType(source, R.id.toolbar_center_text, "field 'toolbarCenterText'", TextView.class);
    target.btRight = Utils.findRequiredViewAsType(source, R.id.bt_right, "field 'btRight'", TextView.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.tvXuetang = Utils.findRequiredViewAsType(source, R.id.tv_xuetang, "field 'tvXuetang'", TextView.class);
    target.tvCanqian = Utils.findRequiredViewAsType(source, R.id.tv_canqian, "field 'tvCanqian'", TextView.class);
    target.tvCanhou = Utils.findRequiredViewAsType(source, R.id.tv_canhou, "field 'tvCanhou'", TextView.class);
    target.etXuetang = Utils.findRequiredViewAsType(source, R.id.et_xuetang, "field 'etXuetang'", EditText.class);
  }

  @Override
  public void unbind() {
    XueTangActivity target = this.target;
    // Guards against a double unbind: the first call nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarCenterText = null;
    target.btRight = null;
    target.llToolbar = null;
    target.tvData = null;
    target.tvXuetang = null;
    target.tvCanqian = null;
    target.tvCanhou = null;
    target.etXuetang = null;
  }
}
