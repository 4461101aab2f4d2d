/*
 * Binds the detail activity's title and content TextViews and its buy Button to their layout
 * views. Clicks on the button reach target.onViewClicked through a DebouncingOnClickListener.
 * unbind reverses this by clearing the three fields and removing the button's listener.
 */
package com.zaldavik.doctorfamily.ui.campaign;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class PackageOrGoodsDetailActivity_ViewBinding implements Unbinder {
  private PackageOrGoodsDetailActivity target;

  /**
   * Keeps the buy button so that unbind can still remove its click listener after the target's
   * fields are cleared.
   */
  private View view2131296406;

  public PackageOrGoodsDetailActivity_ViewBinding(PackageOrGoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PackageOrGoodsDetailActivity_ViewBinding(final PackageOrGoodsDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvPackageorgoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_packageorgoods_title, "field 'mTvPackageorgoodsTitle'", TextView.class);
    target.mTvPackageorgoodsContent = Utils.findRequiredViewAsType(source, R.id.tv_packageorgoods_content, "field 'mTvPackageorgoodsContent'", TextView.class);
    // Looked up as a plain View first, so the same object can be cast into the Button field and
    // also given the click listener.
    view = Utils.findRequiredView(source, R.id.bt_packageorgoods_buy, "field 'mBtPackageorgoodsBuy' and method 'onViewClicked'");
    target.mBtPackageorgoodsBuy = Utils.castView(view, R.id.bt_packageorgoods_buy, "field 'mBtPackageorgoodsBuy'", Button.class);
    view2131296406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PackageOrGoodsDetailActivity target = this.target;
    // A repeated unbind throws here, before the listener removal below would run on an already
    // nulled view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPackageorgoodsTitle = null;
    target.mTvPackageorgoodsContent = null;
    target.mBtPackageorgoodsBuy = null;

    view2131296406.setOnClickListener(null);
    view2131296406 = null;
  }
}
