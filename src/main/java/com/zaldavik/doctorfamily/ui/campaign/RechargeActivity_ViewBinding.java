/*
 * Looks up seven views of the recharge layout and stores each in RechargeActivity's matching field
 * as a required, type-checked view: the balance text, recharge list, two payment rows, confirm
 * button, input field and count text. The single-argument constructor searches the window's decor
 * view. unbind nulls every field and refuses a second call.
 */
package com.zaldavik.doctorfamily.ui.campaign;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view has
    // another type, so a layout mismatch surfaces at bind time rather than later in the presenter.
    target.tvRechargewodounumber = Utils.findRequiredViewAsType(source, R.id.tv_rechargewodounumber, "field 'tvRechargewodounumber'", TextView.class);
    target.rcRecharge = Utils.findRequiredViewAsType(source, R.id.rc_recharge, "field 'rcRecharge'", RecyclerView.class);
    target.llWechatpay = Utils.findRequiredViewAsType(source, R.id.ll_wechatpay, "field 'llWechatpay'", LinearLayout.class);
    target.llAlipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    target.btRechargeFixed = Utils.findRequiredViewAsType(source, R.id.bt_recharge_fixed, "field 'btRechargeFixed'", Button.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so that any repeated call is caught by the check
    // above.
    this.target = null;

    target.tvRechargewodounumber = null;
    target.rcRecharge = null;
    target.llWechatpay = null;
    target.llAlipay = null;
    target.btRechargeFixed = null;
    target.input = null;
    target.num = null;
  }
}
