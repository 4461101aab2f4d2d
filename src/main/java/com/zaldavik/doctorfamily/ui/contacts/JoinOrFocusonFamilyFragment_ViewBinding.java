/*
 * Binds JoinOrFocusonFamilyFragment's two buttons by id and sends the debounced clicks of both to
 * onViewClicked, passing the clicked view. The button views are kept so unbind can null the
 * fragment's fields, clear both listeners, and throw if called a second time.
 */
package com.zaldavik.doctorfamily.ui.contacts;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class JoinOrFocusonFamilyFragment_ViewBinding implements Unbinder {
  private JoinOrFocusonFamilyFragment target;

  private View btJointheFamilyView;
  private View btFocusonTheFamilyView;

  public JoinOrFocusonFamilyFragment_ViewBinding(final JoinOrFocusonFamilyFragment target,
      View source) {
    this.target = target;

    View view;
    // The missing-view message names both the field and the handler because this view serves both.
    view = Utils.findRequiredView(source, R.id.bt_jointhefamily, "field 'btJointhefamily' and method 'onViewClicked'");
    target.btJointhefamily = Utils.castView(view, R.id.bt_jointhefamily, "field 'btJointhefamily'", Button.class);
    btJointheFamilyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, which onViewClicked switches on by id to tell the buttons apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_focusonthefamily, "field 'btFocusonthefamily' and method 'onViewClicked'");
    target.btFocusonthefamily = Utils.castView(view, R.id.bt_focusonthefamily, "field 'btFocusonthefamily'", Button.class);
    btFocusonTheFamilyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same handler as the join button; only the view's id differs.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JoinOrFocusonFamilyFragment target = this.target;
    // target being null means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btJointhefamily = null;
    target.btFocusonthefamily = null;

    // Listeners are cleared after the fields so the views hold no reference to the fragment.
    btJointheFamilyView.setOnClickListener(null);
    btJointheFamilyView = null;
    btFocusonTheFamilyView.setOnClickListener(null);
    btFocusonTheFamilyView = null;
  }
}
