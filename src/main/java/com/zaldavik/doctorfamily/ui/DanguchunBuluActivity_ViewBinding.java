/*
 * Wires the activity's view fields to views found by id in a root view, and clears them again on
 * unbind. The constructors run once at bind time. Unbind may run only once, after which the
 * binding holds no target.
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

public class DanguchunBuluActivity_ViewBinding implements Unbinder {
  private DanguchunBuluActivity target;

  @UiThread
  public DanguchunBuluActivity_ViewBinding(DanguchunBuluActivity target) {
    // With no explicit source, views are searched in the activity's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DanguchunBuluActivity_ViewBinding(DanguchunBuluActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, with the quoted field
    // name in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImageView.class);
    target.toolbarCenterText = Utils.findRequiredViewAsType(source, R.id.toolbar_center_text, "field 'toolbarCenterText'", TextView.class);
    target.btRight = Utils.findRequiredViewAsType(source, R.id.bt_right, "field 'btRight'", TextView.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.tvDanguchun = Utils.findRequiredViewAsType(source, R.id.tv_danguchun, "field 'tvDanguchun'", TextView.class);
    target.etDanguchun = Utils.findRequiredViewAsType(source, R.id.et_danguchun, "field 'etDanguchun'", EditText.class);
  }

  @Override
  public void unbind() {
    DanguchunBuluActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity; any later use of these fields finds
    // null.
    target.toolbar = null;
    target.toolbarCenterText = null;
    target.btRight = null;
    target.llToolbar = null;
    target.tvData = null;
    target.tvDanguchun = null;
    target.etDanguchun = null;
  }
}
