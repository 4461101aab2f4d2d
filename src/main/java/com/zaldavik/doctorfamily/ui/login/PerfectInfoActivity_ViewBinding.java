/*
 * Connects PerfectInfoActivity's layout to its fields. Nine rows and buttons are looked up,
 * type-checked and given a click listener that passes the tapped view to target.onViewClicked. The
 * phone row and eight text views are bound as plain fields. Each clickable view is also kept in a
 * private field of this binding, so unbind can remove its listener even after the activity's own
 * fields are nulled. unbind clears every field it set on the activity, then the nine listeners,
 * and may run only once.
 */
package com.zaldavik.doctorfamily.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.utils.CircleImageView;

public class PerfectInfoActivity_ViewBinding implements Unbinder {
  private PerfectInfoActivity target;

  private View viewCiHeadpic;

  private View viewRlReceivingaddress;

  private View viewRlName;

  private View viewRlSex;

  private View viewRlMySheight;

  private View viewRlWaist;

  private View viewRlBodyweight;

  private View viewBtSave;

  private View viewRlBirthday;

  @UiThread
  public PerfectInfoActivity_ViewBinding(PerfectInfoActivity target) {
    // Without an explicit root, the whole window's decor view is searched, so the activity's
    // layout has to be in place before this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectInfoActivity_ViewBinding(final PerfectInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ci_headpic, "field 'ciHeadpic' and method 'onViewClicked'");
    // castView then checks that the found view really is a CircleImageView, so a type mismatch in
    // the layout fails at bind time rather than at first use.
    target.ciHeadpic = Utils.castView(view, R.id.ci_headpic, "field 'ciHeadpic'", CircleImageView.class);
    viewCiHeadpic = view;
    // DebouncingOnClickListener drops a click that follows another before the next frame, so a
    // fast double tap reaches onViewClicked once. The activity tells the nine rows apart only by
    // the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Receivingaddress, "field 'rlReceivingaddress' and method 'onViewClicked'");
    target.rlReceivingaddress = Utils.castView(view, R.id.rl_Receivingaddress, "field 'rlReceivingaddress'", RelativeLayout.class);
    viewRlReceivingaddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_name, "field 'rlName' and method 'onViewClicked'");
    target.rlName = Utils.castView(view, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    viewRlName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onViewClicked'");
    target.rlSex = Utils.castView(view, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    viewRlSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_sheight, "field 'rlMySheight' and method 'onViewClicked'");
    target.rlMySheight = Utils.castView(view, R.id.rl_my_sheight, "field 'rlMySheight'", RelativeLayout.class);
    viewRlMySheight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_waist, "field 'rlWaist' and method 'onViewClicked'");
    target.rlWaist = Utils.castView(view, R.id.rl_waist, "field 'rlWaist'", RelativeLayout.class);
    viewRlWaist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The phone row gets no listener and no stored view, so unbind only nulls its field.
    target.rlPhonenum = Utils.findRequiredViewAsType(source, R.id.rl_phonenum, "field 'rlPhonenum'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_bodyweight, "field 'rlBodyweight' and method 'onViewClicked'");
    target.rlBodyweight = Utils.castView(view, R.id.rl_bodyweight, "field 'rlBodyweight'", RelativeLayout.class);
    viewRlBodyweight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onViewClicked'");
    target.btSave = Utils.castView(view, R.id.bt_save, "field 'btSave'", Button.class);
    viewBtSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'rlBirthday' and method 'onViewClicked'");
    target.rlBirthday = Utils.castView(view, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
    viewRlBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The value text views are display-only and are bound by type in one step, without a listener.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvBodyweight = Utils.findRequiredViewAsType(source, R.id.tv_bodyweight, "field 'tvBodyweight'", TextView.class);
    target.tvWaist = Utils.findRequiredViewAsType(source, R.id.tv_waist, "field 'tvWaist'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_Birthday, "field 'tvBirthday'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectInfoActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields on the activity are nulled first so it no longer holds views. The listeners are
    // removed afterwards through the stored view fields, which is why those are kept apart from
    // the activity's fields.
    target.ciHeadpic = null;
    target.rlReceivingaddress = null;
    target.rlName = null;
    target.rlSex = null;
    target.rlMySheight = null;
    target.rlWaist = null;
    target.rlPhonenum = null;
    target.rlBodyweight = null;
    target.btSave = null;
    target.rlBirthday = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvAddress = null;
    target.tvHeight = null;
    target.tvBodyweight = null;
    target.tvWaist = null;
    target.tvPhone = null;
    target.tvBirthday = null;

    // Clearing each listener breaks the link from the view back to the click handler, which
    // captured target.
    viewCiHeadpic.setOnClickListener(null);
    viewCiHeadpic = null;
    viewRlReceivingaddress.setOnClickListener(null);
    viewRlReceivingaddress = null;
    viewRlName.setOnClickListener(null);
    viewRlName = null;
    viewRlSex.setOnClickListener(null);
    viewRlSex = null;
    viewRlMySheight.setOnClickListener(null);
    viewRlMySheight = null;
    viewRlWaist.setOnClickListener(null);
    viewRlWaist = null;
    viewRlBodyweight.setOnClickListener(null);
    viewRlBodyweight = null;
    viewBtSave.setOnClickListener(null);
    viewBtSave = null;
    viewRlBirthday.setOnClickListener(null);
    viewRlBirthday = null;
  }
}
