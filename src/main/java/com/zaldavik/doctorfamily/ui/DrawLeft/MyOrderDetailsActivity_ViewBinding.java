/*
 * Looks up each annotated view field of MyOrderDetailsActivity in a view tree, assigns it, and
 * clears it again on unbind. The one-argument constructor searches the activity's window decor
 * view, so it must run after the content view is set; the two-argument one searches any root it is
 * given. unbind nulls the target reference before nulling each field, and a second call throws.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class MyOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only until unbind; a null value here is how a repeated unbind is detected.
   */
  private MyOrderDetailsActivity target;

  @UiThread
  public MyOrderDetailsActivity_ViewBinding(MyOrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderDetailsActivity_ViewBinding(MyOrderDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the named
    // class. The quoted text names the field in that error.
    target.tablayoutMycollection = Utils.findRequiredViewAsType(source, R.id.tablayout_mycollection, "field 'tablayoutMycollection'", TabLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvExpress = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'tvExpress'", TextView.class);
    target.tvExpressCopy = Utils.findRequiredViewAsType(source, R.id.tv_express_copy, "field 'tvExpressCopy'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvPaymentMethod = Utils.findRequiredViewAsType(source, R.id.tv_payment_method, "field 'tvPaymentMethod'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.cvConsigneeInformation = Utils.findRequiredViewAsType(source, R.id.cv_consignee_information, "field 'cvConsigneeInformation'", CardView.class);
    // These two cards are the containers the activity shows or hides according to the order type.
    target.cvExpress = Utils.findRequiredViewAsType(source, R.id.cv_express, "field 'cvExpress'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderDetailsActivity target = this.target;
    // A second unbind fails loudly here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the activity holding no references into the view tree.
    target.tablayoutMycollection = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvStatus = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvExpress = null;
    target.tvExpressCopy = null;
    target.tvOrderNumber = null;
    target.tvPaymentMethod = null;
    target.tvPrice = null;
    target.tvTime = null;
    target.cvConsigneeInformation = null;
    target.cvExpress = null;
  }
}
