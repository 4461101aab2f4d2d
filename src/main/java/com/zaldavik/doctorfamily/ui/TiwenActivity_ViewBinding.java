/*
 * Connects TiwenActivity's seven view fields to the views with matching ids, and clears them
 * again. Each lookup throws if the id is absent or the view is not of the expected class. unbind
 * nulls target before the fields, so a second call throws IllegalStateException instead of running
 * twice.
 */
package com.zaldavik.doctorfamily.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class TiwenActivity_ViewBinding implements Unbinder {
  private TiwenActivity target;

  @UiThread
  public TiwenActivity_ViewBinding(TiwenActivity target) {
    // Searches the whole window's decor view, so ids anywhere in the content view resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiwenActivity_ViewBinding(TiwenActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImageView.class);
    target.toolbarCenterText = Utils.findRequiredViewAsType(source, R.id.toolbar_center_text, "field 'toolbarCenterText'", TextView.class);
    target.btRight = Utils.findRequiredViewAsType(source, R.id.bt_right, "field 'btRight'", TextView.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.tvXuetang = Utils.findRequiredViewAsType(source, R.id.tv_xuetang, "field 'tvXuetang'", TextView.class);
    target.etXuetang = Utils.findRequiredViewAsType(source, R.id.et_xuetang, "field 'etXuetang'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiwenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the check above catches any later call.
    this.target = null;

    target.toolbar = null;
    target.toolbarCenterText = null;
    target.btRight = null;
    target.llToolbar = null;
    target.tvData = null;
    target.tvXuetang = null;
    target.etXuetang = null;
  }
}
