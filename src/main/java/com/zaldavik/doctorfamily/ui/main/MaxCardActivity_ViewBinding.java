/*
 * Finds the card screen's QR image, name text, sex-and-age text and round head image under a root
 * view, and assigns them to the activity's fields. unbind nulls those fields and refuses a second
 * call.
 */
package com.zaldavik.doctorfamily.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.utils.CircleImageView;

public class MaxCardActivity_ViewBinding implements Unbinder {
  private MaxCardActivity target;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set.
   */
  public MaxCardActivity_ViewBinding(MaxCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MaxCardActivity_ViewBinding(MaxCardActivity target, View source) {
    this.target = target;

    target.ivMyqr = Utils.findRequiredViewAsType(source, R.id.iv_myqr, "field 'ivMyqr'", ImageView.class);
    target.tvQrName = Utils.findRequiredViewAsType(source, R.id.tv_qr_name, "field 'tvQrName'", TextView.class);
    target.tvQrFamilycode = Utils.findRequiredViewAsType(source, R.id.tv_qr_familycode, "field 'tvQrFamilycode'", TextView.class);
    target.ivQrHeadimg = Utils.findRequiredViewAsType(source, R.id.iv_qr_headimg, "field 'ivQrHeadimg'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    MaxCardActivity target = this.target;
    // target is cleared on the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMyqr = null;
    target.tvQrName = null;
    target.tvQrFamilycode = null;
    target.ivQrHeadimg = null;
  }
}
