/*
 * Puts the R.id.rc_goodsorpackageactivity RecyclerView into the activity's field when constructed
 * and clears that field in unbind. The one-argument constructor searches the window's decor view
 * for it.
 */
package com.zaldavik.doctorfamily.ui.campaign;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class GoodsOrPackageWholeActivity_ViewBinding implements Unbinder {
  private GoodsOrPackageWholeActivity target;

  public GoodsOrPackageWholeActivity_ViewBinding(GoodsOrPackageWholeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsOrPackageWholeActivity_ViewBinding(GoodsOrPackageWholeActivity target,
      View source) {
    this.target = target;

    target.mRcGoodsorpackageactivity = Utils.findRequiredViewAsType(source, R.id.rc_goodsorpackageactivity, "field 'mRcGoodsorpackageactivity'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GoodsOrPackageWholeActivity target = this.target;
    // A second unbind call throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcGoodsorpackageactivity = null;
  }
}
