/*
 * Connects ReceivingaddressActivity's view fields to the views in its layout and routes clicks
 * back to the activity, then undoes both in unbind. Each lookup goes through ButterKnife's Utils,
 * which throws when an id is missing or the view has the wrong type, with the quoted description
 * in the message. Each of the six clickable rows and buttons keeps its View in a private field so
 * unbind can remove the listener later. The edit field is bound only as a field, with no listener.
 * One binding serves one activity, and unbind can succeed only once.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class ReceivingaddressActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity; unbind sets it to null, which marks the binding as
   * cleared.
   */
  private ReceivingaddressActivity target;

  private View rlConsigneeView;
  private View rlContactnumberView;
  private View rlTheareainwhichitislocatedView;
  private View rlDetailedaddressView;
  private View btSetthedefaultaddressView;
  private View btPreservationView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * before this runs.
   */
  public ReceivingaddressActivity_ViewBinding(ReceivingaddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReceivingaddressActivity_ViewBinding(final ReceivingaddressActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into the target's field, kept
    // for unbind and given a listener.
    View view;
    target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.tv_Consignee, "field 'tvConsignee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_Consignee, "field 'rlConsignee' and method 'onViewClicked'");
    target.rlConsignee = Utils.castView(view, R.id.rl_Consignee, "field 'rlConsignee'", RelativeLayout.class);
    rlConsigneeView = view;
    // Every listener forwards to the same onViewClicked, which tells the sources apart by id.
    // DebouncingOnClickListener ignores any click on a listener of its type that arrives before
    // the main thread has run again, so a quick double tap is delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContactnumber = Utils.findRequiredViewAsType(source, R.id.tv_Contactnumber, "field 'tvContactnumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_Contactnumber, "field 'rlContactnumber' and method 'onViewClicked'");
    target.rlContactnumber = Utils.castView(view, R.id.rl_Contactnumber, "field 'rlContactnumber'", RelativeLayout.class);
    rlContactnumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTheareainwhichitislocated = Utils.findRequiredViewAsType(source, R.id.tv_Theareainwhichitislocated, "field 'tvTheareainwhichitislocated'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_Theareainwhichitislocated, "field 'rlTheareainwhichitislocated' and method 'onViewClicked'");
    target.rlTheareainwhichitislocated = Utils.castView(view, R.id.rl_Theareainwhichitislocated, "field 'rlTheareainwhichitislocated'", RelativeLayout.class);
    rlTheareainwhichitislocatedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Detailedaddress, "field 'rlDetailedaddress' and method 'onViewClicked'");
    target.rlDetailedaddress = Utils.castView(view, R.id.rl_Detailedaddress, "field 'rlDetailedaddress'", RelativeLayout.class);
    rlDetailedaddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_Setthedefaultaddress, "field 'btSetthedefaultaddress' and method 'onViewClicked'");
    target.btSetthedefaultaddress = Utils.castView(view, R.id.bt_Setthedefaultaddress, "field 'btSetthedefaultaddress'", Button.class);
    btSetthedefaultaddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_Preservation, "field 'btPreservation' and method 'onViewClicked'");
    target.btPreservation = Utils.castView(view, R.id.bt_Preservation, "field 'btPreservation'", Button.class);
    btPreservationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound after the clickable views; it gets no listener, so unbind only clears its field.
    target.etDetailedaddress = Utils.findRequiredViewAsType(source, R.id.et_Detailedaddress, "field 'etDetailedaddress'", EditText.class);
  }

  @Override
  public void unbind() {
    // Copying the target to a local and clearing the field first makes a second unbind throw
    // instead of touching the views again.
    ReceivingaddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConsignee = null;
    target.rlConsignee = null;
    target.tvContactnumber = null;
    target.rlContactnumber = null;
    target.tvTheareainwhichitislocated = null;
    target.rlTheareainwhichitislocated = null;
    target.rlDetailedaddress = null;
    target.btSetthedefaultaddress = null;
    target.btPreservation = null;
    target.etDetailedaddress = null;

    // Removing each listener drops the view's reference to an anonymous listener that captured the
    // activity.
    rlConsigneeView.setOnClickListener(null);
    rlConsigneeView = null;
    rlContactnumberView.setOnClickListener(null);
    rlContactnumberView = null;
    rlTheareainwhichitislocatedView.setOnClickListener(null);
    rlTheareainwhichitislocatedView = null;
    rlDetailedaddressView.setOnClickListener(null);
    rlDetailedaddressView = null;
    btSetthedefaultaddressView.setOnClickListener(null);
    btSetthedefaultaddressView = null;
    btPreservationView.setOnClickListener(null);
    btPreservationView = null;
  }
}
