/*
 * Fills the six annotated view fields of an ExternalFragment from an inflated view tree, and later
 * clears them. The constructor looks up each view by id and type. unbind() nulls the same fields
 * and may run only once per binding instance.
 */
package com.zaldavik.doctorfamily.Alipay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class ExternalFragment_ViewBinding implements Unbinder {
  private ExternalFragment target;

  @UiThread
  public ExternalFragment_ViewBinding(ExternalFragment target, View source) {
    this.target = target;

    // ButterKnife's lookup throws if the id is absent from the source tree or the view is not of
    // the given class. The quoted field name only labels that error message.
    target.productSubject = Utils.findRequiredViewAsType(source, R.id.product_subject, "field 'productSubject'", TextView.class);
    target.productBody = Utils.findRequiredViewAsType(source, R.id.product_body, "field 'productBody'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
    target.payV2 = Utils.findRequiredViewAsType(source, R.id.payV2, "field 'payV2'", Button.class);
    target.authV2 = Utils.findRequiredViewAsType(source, R.id.authV2, "field 'authV2'", Button.class);
    target.h5pay = Utils.findRequiredViewAsType(source, R.id.h5pay, "field 'h5pay'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local so the fields can still be cleared after the instance
    // field is set to null.
    ExternalFragment target = this.target;
    // A second unbind() fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productSubject = null;
    target.productBody = null;
    target.productPrice = null;
    target.payV2 = null;
    target.authV2 = null;
    target.h5pay = null;
  }
}
