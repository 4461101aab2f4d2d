/*
 * Binds a ConsultingAndMyDoctorFragment to its inflated view. Nine fields get the view with the
 * matching id, cast to the field's type. Four of them, the two tab buttons and the toolbar menu
 * and add buttons, forward clicks to the fragment's onViewClicked. The only constructor needs the
 * caller to pass the root view to search. The four clickable views are kept in this class's View
 * fields because unbind needs them to remove the listeners after the fragment's fields are nulled.
 */
package com.zaldavik.doctorfamily.ui.question;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class ConsultingAndMyDoctorFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the binding as cleared.
   */
  private ConsultingAndMyDoctorFragment target;

  private View view2131296364;

  private View view2131296404;

  private View view2131296318;

  private View view2131296317;

  public ConsultingAndMyDoctorFragment_ViewBinding(final ConsultingAndMyDoctorFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists under source, and the quoted text names the field and
    // method in the error.
    view = Utils.findRequiredView(source, R.id.bt_consulting, "field 'btConsulting' and method 'onViewClicked'");
    target.btConsulting = Utils.castView(view, R.id.bt_consulting, "field 'btConsulting'", Button.class);
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_mydoctor, "field 'btMydoctor' and method 'onViewClicked'");
    // castView throws if the found view is not a RadioButton, so the layout and the field type
    // must agree.
    target.btMydoctor = Utils.castView(view, R.id.bt_mydoctor, "field 'btMydoctor'", RadioButton.class);
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call and are not kept in this class.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.appToolbarSearch = Utils.findRequiredViewAsType(source, R.id.app_toolbar_search, "field 'appToolbarSearch'", Button.class);
    target.rlApptoolbar = Utils.findRequiredViewAsType(source, R.id.rl_apptoolbar, "field 'rlApptoolbar'", RelativeLayout.class);
    target.flConsultingandhistory = Utils.findRequiredViewAsType(source, R.id.fl_consultingandhistory, "field 'flConsultingandhistory'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.app_toolbar_menu, "field 'appToolbarMenu' and method 'onViewClicked'");
    target.appToolbarMenu = Utils.castView(view, R.id.app_toolbar_menu, "field 'appToolbarMenu'", Button.class);
    view2131296318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_toolbar_add, "field 'appToolbarAdd' and method 'onViewClicked'");
    target.appToolbarAdd = Utils.castView(view, R.id.app_toolbar_add, "field 'appToolbarAdd'", Button.class);
    view2131296317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConsultingAndMyDoctorFragment target = this.target;
    // A second unbind throws here instead of touching fields that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btConsulting = null;
    target.btMydoctor = null;
    target.etSearch = null;
    target.llSearch = null;
    target.appToolbarSearch = null;
    target.rlApptoolbar = null;
    target.flConsultingandhistory = null;
    target.appToolbarMenu = null;
    target.appToolbarAdd = null;

    // Listeners are removed through the kept views, which are still reachable after the fragment's
    // fields were nulled above.
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131296317.setOnClickListener(null);
    view2131296317 = null;
  }
}
