/*
 * Binds JoinFamilyFragment's btJointhefamily field to the bt_jointhefamily view and sends that
 * view's debounced clicks to its no-argument onViewClicked. unbind nulls the field, clears the
 * click listener and forbids a second call.
 */
package com.zaldavik.doctorfamily.ui.contacts;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class JoinFamilyFragment_ViewBinding implements Unbinder {
  private JoinFamilyFragment target;

  private View btJointheFamilyView;

  /**
   * Only a root-view constructor exists; the caller passes the view in which bt_jointhefamily is
   * searched.
   */
  public JoinFamilyFragment_ViewBinding(final JoinFamilyFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_jointhefamily, "field 'btJointhefamily' and method 'onViewClicked'");
    target.btJointhefamily = Utils.castView(view, R.id.bt_jointhefamily, "field 'btJointhefamily'", Button.class);
    btJointheFamilyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    JoinFamilyFragment target = this.target;
    // Calling unbind twice throws because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btJointhefamily = null;

    btJointheFamilyView.setOnClickListener(null);
    btJointheFamilyView = null;
  }
}
