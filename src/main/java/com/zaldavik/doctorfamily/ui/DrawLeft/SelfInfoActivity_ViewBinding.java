/*
 * Connects SelfInfoActivity's profile views to its layout and sends every click on them to
 * onViewClicked, then detaches everything in unbind. Each TextView is found with
 * findRequiredViewAsType, and each clickable view with findRequiredView and castView. A missing id
 * or a wrong view type therefore throws, with the quoted description in the message. Each of the
 * nine clickable views keeps its View in a private field so unbind can clear its listener. One
 * binding serves one activity, and unbind can succeed only once.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.utils.CircleImageView;

public class SelfInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SelfInfoActivity target;

  private View ciHeadpicView;
  private View rlNameView;
  private View rlSexView;
  private View rlPhonenumView;
  private View rlReceivingaddressView;
  private View rlMySheightView;
  private View rlBodyweightView;
  private View rlWaistView;
  private View rlBirthdayView;

  /**
   * Searches from the decor view, so the activity's layout must already be in place.
   */
  public SelfInfoActivity_ViewBinding(SelfInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelfInfoActivity_ViewBinding(final SelfInfoActivity target, View source) {
    this.target = target;

    // Shared across the clickable entries: each view is found, cast into the target's field, saved
    // for unbind, then given its listener.
    View view;
    // The head picture is both the displayed image and a click target, so the one found view
    // serves as the field and as the listener source.
    view = Utils.findRequiredView(source, R.id.ci_headpic, "field 'ciHeadpic' and method 'onViewClicked'");
    target.ciHeadpic = Utils.castView(view, R.id.ci_headpic, "field 'ciHeadpic'", CircleImageView.class);
    ciHeadpicView = view;
    // Each listener passes the clicked view to onViewClicked, whose switch on the id picks the
    // action. A click arriving before the main thread runs again after the previous one is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each row's text is bound separately from the row that takes the click, so the presenter can
    // write to it through the activity's getters.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_name, "field 'rlName' and method 'onViewClicked'");
    target.rlName = Utils.castView(view, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    rlNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onViewClicked'");
    target.rlSex = Utils.castView(view, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_phonenum, "field 'rlPhonenum' and method 'onViewClicked'");
    target.rlPhonenum = Utils.castView(view, R.id.rl_phonenum, "field 'rlPhonenum'", RelativeLayout.class);
    rlPhonenumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_Receivingaddress, "field 'rlReceivingaddress' and method 'onViewClicked'");
    target.rlReceivingaddress = Utils.castView(view, R.id.rl_Receivingaddress, "field 'rlReceivingaddress'", RelativeLayout.class);
    rlReceivingaddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_sheight, "field 'rlMySheight' and method 'onViewClicked'");
    target.rlMySheight = Utils.castView(view, R.id.rl_my_sheight, "field 'rlMySheight'", RelativeLayout.class);
    rlMySheightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBodyweight = Utils.findRequiredViewAsType(source, R.id.tv_bodyweight, "field 'tvBodyweight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bodyweight, "field 'rlBodyweight' and method 'onViewClicked'");
    target.rlBodyweight = Utils.castView(view, R.id.rl_bodyweight, "field 'rlBodyweight'", RelativeLayout.class);
    rlBodyweightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWaist = Utils.findRequiredViewAsType(source, R.id.tv_waist, "field 'tvWaist'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_waist, "field 'rlWaist' and method 'onViewClicked'");
    target.rlWaist = Utils.castView(view, R.id.rl_waist, "field 'rlWaist'", RelativeLayout.class);
    rlWaistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last pair; a click on the birthday row reaches setBirthDay through onViewClicked.
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'rlBirthday' and method 'onViewClicked'");
    target.rlBirthday = Utils.castView(view, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
    rlBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Taking the target into a local and nulling the field before any other step means a second
    // call throws rather than clearing twice.
    SelfInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its references to the views.
    target.ciHeadpic = null;
    target.tvName = null;
    target.rlName = null;
    target.tvSex = null;
    target.rlSex = null;
    target.tvPhone = null;
    target.rlPhonenum = null;
    target.tvAddress = null;
    target.rlReceivingaddress = null;
    target.tvHeight = null;
    target.rlMySheight = null;
    target.tvBodyweight = null;
    target.rlBodyweight = null;
    target.tvWaist = null;
    target.rlWaist = null;
    target.tvBirthday = null;
    target.rlBirthday = null;

    // Detaching each listener removes the view's reference to a listener that captured the
    // activity.
    ciHeadpicView.setOnClickListener(null);
    ciHeadpicView = null;
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    rlPhonenumView.setOnClickListener(null);
    rlPhonenumView = null;
    rlReceivingaddressView.setOnClickListener(null);
    rlReceivingaddressView = null;
    rlMySheightView.setOnClickListener(null);
    rlMySheightView = null;
    rlBodyweightView.setOnClickListener(null);
    rlBodyweightView = null;
    rlWaistView.setOnClickListener(null);
    rlWaistView = null;
    rlBirthdayView.setOnClickListener(null);
    rlBirthdayView = null;
  }
}
