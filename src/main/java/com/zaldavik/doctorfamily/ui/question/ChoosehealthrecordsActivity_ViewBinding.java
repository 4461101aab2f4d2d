/*
 * Wires a ChoosehealthrecordsActivity to its layout: each field gets the view with the matching
 * id, cast to the field's type, and clicks on three of those views go to the activity's
 * onViewClicked. Those three views are also kept in this class so that unbind can remove their
 * listeners later. unbind clears everything and may run only once.
 */
package com.zaldavik.doctorfamily.ui.question;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class ChoosehealthrecordsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses this to detect a second call.
   */
  private ChoosehealthrecordsActivity target;

  private View view2131296761;

  private View view2131296355;

  private View view2131296354;

  public ChoosehealthrecordsActivity_ViewBinding(ChoosehealthrecordsActivity target) {
    // With no root view given, the search covers the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChoosehealthrecordsActivity_ViewBinding(final ChoosehealthrecordsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131296761 = view;
    // Drops further clicks until the main thread has processed the re-enable it posts after each
    // click, so a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'onViewClicked'");
    target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", Button.class);
    view2131296355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcChoosehealthrecords = Utils.findRequiredViewAsType(source, R.id.rc_choosehealthrecords, "field 'rcChoosehealthrecords'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_Submissionproblem, "field 'btSubmissionproblem' and method 'onViewClicked'");
    target.btSubmissionproblem = Utils.castView(view, R.id.bt_Submissionproblem, "field 'btSubmissionproblem'", RadioButton.class);
    view2131296354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChoosehealthrecordsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call fails at the check above.
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.btBack = null;
    target.rcChoosehealthrecords = null;
    target.btSubmissionproblem = null;

    view2131296761.setOnClickListener(null);
    view2131296761 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
  }
}
