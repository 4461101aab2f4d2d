/*
 * Connects the activity's heart-rate TextView and chart container fields to views in its layout,
 * and clears them on unbind. The one-argument constructor searches the activity's decor view, and
 * findRequiredViewAsType fails if a view is absent or of the wrong type. unbind may run once; a
 * second call throws.
 */
package com.zaldavik.doctorfamily.ui.Ecg;

import android.support.annotation.UiThread;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class ResultECGDetailsActivity_ViewBinding implements Unbinder {
  private ResultECGDetailsActivity target;

  @UiThread
  public ResultECGDetailsActivity_ViewBinding(ResultECGDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultECGDetailsActivity_ViewBinding(ResultECGDetailsActivity target, View source) {
    this.target = target;

    target.mTvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'mTvHeartRate'", TextView.class);
    target.chartListView = Utils.findRequiredViewAsType(source, R.id.chart_list_view, "field 'chartListView'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    ResultECGDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeartRate = null;
    target.chartListView = null;
  }
}
