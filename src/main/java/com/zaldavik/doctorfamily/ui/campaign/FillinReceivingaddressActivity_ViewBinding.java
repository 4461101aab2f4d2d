/*
 * Looks up each FillinReceivingaddressActivity view by id and stores it in the activity's
 * package-private field, and unbind nulls them all again. No click listeners are attached here, so
 * unbind has only fields to clear.
 */
package com.zaldavik.doctorfamily.ui.campaign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class FillinReceivingaddressActivity_ViewBinding implements Unbinder {
  private FillinReceivingaddressActivity target;

  /**
   * Uses the window's decor view as the root, so lookups search the whole activity layout.
   */
  @UiThread
  public FillinReceivingaddressActivity_ViewBinding(FillinReceivingaddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id below that is missing from source makes the required lookup throw with the field named
   * in its message; the cast throws the same way if a view has the wrong type.
   */
  @UiThread
  public FillinReceivingaddressActivity_ViewBinding(FillinReceivingaddressActivity target,
      View source) {
    this.target = target;

    target.mEtConsigneeName = Utils.findRequiredViewAsType(source, R.id.et_ConsigneeName, "field 'mEtConsigneeName'", EditText.class);
    target.mRlConsigneeName = Utils.findRequiredViewAsType(source, R.id.rl_ConsigneeName, "field 'mRlConsigneeName'", RelativeLayout.class);
    target.mEtPostalCode = Utils.findRequiredViewAsType(source, R.id.et_PostalCode, "field 'mEtPostalCode'", EditText.class);
    target.mRlPostalCode = Utils.findRequiredViewAsType(source, R.id.rl_PostalCode, "field 'mRlPostalCode'", RelativeLayout.class);
    target.mEtContactphone = Utils.findRequiredViewAsType(source, R.id.et_Contactphone, "field 'mEtContactphone'", EditText.class);
    target.mRcContactphone = Utils.findRequiredViewAsType(source, R.id.rc_Contactphone, "field 'mRcContactphone'", RelativeLayout.class);
    target.mEtFillinadetailddress = Utils.findRequiredViewAsType(source, R.id.et_fillinadetailddress, "field 'mEtFillinadetailddress'", EditText.class);
    target.mEtFillinaddressnotes = Utils.findRequiredViewAsType(source, R.id.et_fillinaddressnotes, "field 'mEtFillinaddressnotes'", EditText.class);
    target.mTvCommodityname = Utils.findRequiredViewAsType(source, R.id.tv_Commodityname, "field 'mTvCommodityname'", TextView.class);
    target.mTvCommodityproperty = Utils.findRequiredViewAsType(source, R.id.tv_Commodityproperty, "field 'mTvCommodityproperty'", TextView.class);
    target.mTvCommodityprice = Utils.findRequiredViewAsType(source, R.id.tv_commodityprice, "field 'mTvCommodityprice'", TextView.class);
    target.mTvQuantityofgoods = Utils.findRequiredViewAsType(source, R.id.tv_Quantityofgoods, "field 'mTvQuantityofgoods'", TextView.class);
    target.mTvCommoditystate = Utils.findRequiredViewAsType(source, R.id.tv_Commoditystate, "field 'mTvCommoditystate'", TextView.class);
    target.mBtFillinreceivingaddress = Utils.findRequiredViewAsType(source, R.id.bt_fillinreceivingaddress, "field 'mBtFillinreceivingaddress'", Button.class);
  }

  /**
   * Can be called only once: target is cleared first, so a repeat call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    FillinReceivingaddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity let go of its views after unbinding; the getters then
    // return null.
    target.mEtConsigneeName = null;
    target.mRlConsigneeName = null;
    target.mEtPostalCode = null;
    target.mRlPostalCode = null;
    target.mEtContactphone = null;
    target.mRcContactphone = null;
    target.mEtFillinadetailddress = null;
    target.mEtFillinaddressnotes = null;
    target.mTvCommodityname = null;
    target.mTvCommodityproperty = null;
    target.mTvCommodityprice = null;
    target.mTvQuantityofgoods = null;
    target.mTvCommoditystate = null;
    target.mBtFillinreceivingaddress = null;
  }
}
