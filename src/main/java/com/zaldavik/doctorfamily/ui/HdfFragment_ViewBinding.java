/*
 * Connects HdfFragment's view fields to the views of an inflated layout and clears them again. The
 * constructor looks up each id in source and assigns it to the matching field, failing if the view
 * is missing or has the wrong type. unbind nulls the same six fields and may run only once.
 */
package com.zaldavik.doctorfamily.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class HdfFragment_ViewBinding implements Unbinder {
  private HdfFragment target;

  @UiThread
  public HdfFragment_ViewBinding(HdfFragment target, View source) {
    this.target = target;

    target.ivHuoqubingjihuo = Utils.findRequiredViewAsType(source, R.id.iv_huoqubingjihuo, "field 'ivHuoqubingjihuo'", ImageView.class);
    target.ivYiyoujihuoma = Utils.findRequiredViewAsType(source, R.id.iv_yiyoujihuoma, "field 'ivYiyoujihuoma'", ImageView.class);
    target.wvHdf = Utils.findRequiredViewAsType(source, R.id.wv_hdf, "field 'wvHdf'", WebView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", ImageView.class);
    target.not_active = Utils.findRequiredViewAsType(source, R.id.not_active, "field 'not_active'", ImageView.class);
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HdfFragment target = this.target;
    // A second unbind throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the next unbind call fails fast.
    this.target = null;

    target.ivHuoqubingjihuo = null;
    target.ivYiyoujihuoma = null;
    target.wvHdf = null;
    target.tvBack = null;
    target.not_active = null;
    target.notice = null;
  }
}
