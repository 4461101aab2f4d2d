/*
 * Binds HealthAssessmentReportActivity's single WebView field by id and clears it on unbind; the
 * lookup is required, so the layout must contain that id as a WebView.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class HealthAssessmentReportActivity_ViewBinding implements Unbinder {
  private HealthAssessmentReportActivity target;

  @UiThread
  public HealthAssessmentReportActivity_ViewBinding(HealthAssessmentReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthAssessmentReportActivity_ViewBinding(HealthAssessmentReportActivity target, View source) {
    this.target = target;

    // Runs from ButterKnife.bind in onCreate, after setContentView, so the view already exists.
    target.wvHealthassessmentreport = Utils.findRequiredViewAsType(source, R.id.wv_healthassessmentreport, "field 'wvHealthassessmentreport'", WebView.class);
  }

  @Override
  public void unbind() {
    HealthAssessmentReportActivity target = this.target;
    // Throws if unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvHealthassessmentreport = null;
  }
}
