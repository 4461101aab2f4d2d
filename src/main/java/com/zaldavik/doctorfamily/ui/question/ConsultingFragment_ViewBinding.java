/*
 * Binds a ConsultingFragment to its inflated view: four fields get the views with matching ids,
 * cast to their types, and the one clickable view forwards clicks to onViewClicked. unbind may run
 * only once, and it nulls the fields and removes that listener.
 */
package com.zaldavik.doctorfamily.ui.question;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.statelayout.QuestionStateLayout;

public class ConsultingFragment_ViewBinding implements Unbinder {
  private ConsultingFragment target;

  private View view2131296351;

  public ConsultingFragment_ViewBinding(final ConsultingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a QuestionStateLayout.
    target.stateConsulting = Utils.findRequiredViewAsType(source, R.id.state_consulting, "field 'stateConsulting'", QuestionStateLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_Quickquestion, "field 'btQuickquestion' and method 'onViewClicked'");
    target.btQuickquestion = Utils.castView(view, R.id.bt_Quickquestion, "field 'btQuickquestion'", RadioButton.class);
    view2131296351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, since this button is the only view bound to it.
        target.onViewClicked();
      }
    });
    target.rcConsulting = Utils.findRequiredViewAsType(source, R.id.rc_consulting, "field 'rcConsulting'", RecyclerView.class);
    target.srRefresh = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'srRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ConsultingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated call fails at the check above.
    this.target = null;

    target.stateConsulting = null;
    target.btQuickquestion = null;
    target.rcConsulting = null;
    target.srRefresh = null;

    // The kept view is the only way left to reach the button once its field has been nulled.
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
  }
}
