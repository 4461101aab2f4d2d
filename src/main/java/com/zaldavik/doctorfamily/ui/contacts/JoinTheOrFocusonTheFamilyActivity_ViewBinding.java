/*
 * Connects JoinTheOrFocusonTheFamilyActivity's text, input and button fields to the views of its
 * layout and sends debounced clicks from the join/follow button, the scan button and the service
 * phone text to onViewClicked. The one-argument constructor searches the window's decor view. The
 * three clickable views are also kept here so unbind can clear their listeners, after which a
 * second unbind throws.
 */
package com.zaldavik.doctorfamily.ui.contacts;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class JoinTheOrFocusonTheFamilyActivity_ViewBinding implements Unbinder {
  private JoinTheOrFocusonTheFamilyActivity target;

  private View btJoinorfocusonView;
  private View btScanjoinorfocusonView;
  private View tvJoinservicestelView;

  public JoinTheOrFocusonTheFamilyActivity_ViewBinding(
      JoinTheOrFocusonTheFamilyActivity target) {
    // The decor view contains the content view, so lookups succeed once the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public JoinTheOrFocusonTheFamilyActivity_ViewBinding(
      final JoinTheOrFocusonTheFamilyActivity target, View source) {
    this.target = target;

    View view;
    // Plain fields use findRequiredViewAsType, which throws if the id is missing or the view is
    // not a TextView or EditText as requested.
    target.tvCentent = Utils.findRequiredViewAsType(source, R.id.tv_centent, "field 'tvCentent'", TextView.class);
    target.etNotify = Utils.findRequiredViewAsType(source, R.id.et_notify, "field 'etNotify'", EditText.class);
    // Clickable views are fetched first and then cast, so the same view instance can also receive
    // the listener.
    view = Utils.findRequiredView(source, R.id.bt_joinorfocuson, "field 'btJoinorfocuson' and method 'onViewClicked'");
    target.btJoinorfocuson = Utils.castView(view, R.id.bt_joinorfocuson, "field 'btJoinorfocuson'", Button.class);
    btJoinorfocusonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_scanjoinorfocuson, "field 'btScanjoinorfocuson' and method 'onViewClicked'");
    target.btScanjoinorfocuson = Utils.castView(view, R.id.bt_scanjoinorfocuson, "field 'btScanjoinorfocuson'", Button.class);
    btScanjoinorfocusonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_joinservicestel, "field 'tvJoinservicestel' and method 'onViewClicked'");
    target.tvJoinservicestel = Utils.castView(view, R.id.tv_joinservicestel, "field 'tvJoinservicestel'", TextView.class);
    tvJoinservicestelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners pass the clicked view, and onViewClicked tells them apart by id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JoinTheOrFocusonTheFamilyActivity target = this.target;
    // target is null only after a previous unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCentent = null;
    target.etNotify = null;
    target.btJoinorfocuson = null;
    target.btScanjoinorfocuson = null;
    target.tvJoinservicestel = null;

    // Clearing the listeners removes the views' references to the activity through the listener
    // closures.
    btJoinorfocusonView.setOnClickListener(null);
    btJoinorfocusonView = null;
    btScanjoinorfocusonView.setOnClickListener(null);
    btScanjoinorfocusonView = null;
    tvJoinservicestelView.setOnClickListener(null);
    tvJoinservicestelView = null;
  }
}
