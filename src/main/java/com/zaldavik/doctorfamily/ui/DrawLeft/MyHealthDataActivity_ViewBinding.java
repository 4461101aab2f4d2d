/*
 * Binds eight views of MyHealthDataActivity into its fields. The four clickable entries also get a
 * listener that forwards clicks to onViewClicked. Those four views are kept in fields so unbind
 * can remove their listeners. The one-argument constructor searches the window's decor view. For
 * the clickable entries, the view is looked up untyped first, so the same reference can be cast
 * into the field, kept and given a listener. unbind nulls every field, detaches the four listeners
 * and may run only once.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.utils.CircleImageView;

public class MyHealthDataActivity_ViewBinding implements Unbinder {
  private MyHealthDataActivity target;

  /**
   * The ll_detectionfile view, kept so unbind can remove its click listener.
   */
  private View view2131296775;

  /**
   * The ll_healthrecords view, kept so unbind can remove its click listener.
   */
  private View view2131296787;

  /**
   * The ll_informationreport view, kept so unbind can remove its click listener.
   */
  private View view2131296788;

  /**
   * The bt_HealthAssessmentReport button, kept so unbind can remove its click listener.
   */
  private View view2131296349;

  @UiThread
  public MyHealthDataActivity_ViewBinding(MyHealthDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHealthDataActivity_ViewBinding(final MyHealthDataActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; the per-view fields keep the references after it
    // moves on.
    View view;
    target.healthdataHeadimg = Utils.findRequiredViewAsType(source, R.id.healthdata_headimg, "field 'healthdataHeadimg'", CircleImageView.class);
    target.healthdataName = Utils.findRequiredViewAsType(source, R.id.healthdata_name, "field 'healthdataName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    // The description names both the field and the method, so a missing id reports both uses in
    // its error.
    view = Utils.findRequiredView(source, R.id.ll_detectionfile, "field 'llDetectionfile' and method 'onViewClicked'");
    target.llDetectionfile = Utils.castView(view, R.id.ll_detectionfile, "field 'llDetectionfile'", LinearLayout.class);
    view2131296775 = view;
    // ButterKnife's debouncing listener ignores further clicks until a re-enable callback posted
    // to the view runs. This stops a double tap from launching the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, because onViewClicked branches on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_healthrecords, "field 'llHealthrecords' and method 'onViewClicked'");
    target.llHealthrecords = Utils.castView(view, R.id.ll_healthrecords, "field 'llHealthrecords'", LinearLayout.class);
    view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_informationreport, "field 'llInformationreport' and method 'onViewClicked'");
    target.llInformationreport = Utils.castView(view, R.id.ll_informationreport, "field 'llInformationreport'", LinearLayout.class);
    view2131296788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_HealthAssessmentReport, "field 'btHealthAssessmentReport' and method 'onViewClicked'");
    target.btHealthAssessmentReport = Utils.castView(view, R.id.bt_HealthAssessmentReport, "field 'btHealthAssessmentReport'", Button.class);
    view2131296349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must be called at most once; after the target is cleared a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyHealthDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.healthdataHeadimg = null;
    target.healthdataName = null;
    target.tvSex = null;
    target.tvAge = null;
    target.llDetectionfile = null;
    target.llHealthrecords = null;
    target.llInformationreport = null;
    target.btHealthAssessmentReport = null;

    // Removing the listeners breaks the link from each view back to the activity through the
    // anonymous listener classes.
    view2131296775.setOnClickListener(null);
    view2131296775 = null;
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
    view2131296788.setOnClickListener(null);
    view2131296788 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
  }
}
