/*
 * Binds MyOrderActivity's TabLayout, RecyclerView, SmartRefreshLayout and empty-state LinearLayout
 * into its fields. The one-argument constructor searches the activity's window decor view. Each
 * lookup fails through Utils.findRequiredViewAsType when the id is missing or has another type.
 * unbind nulls all four fields and may run only once.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // The decor view holds the whole content layout, so every id bound below can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    target.tablayoutMycollection = Utils.findRequiredViewAsType(source, R.id.tablayout_mycollection, "field 'tablayoutMycollection'", TabLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayoutMycollection = null;
    target.rvList = null;
    target.refreshLayout = null;
    // After this the activity no longer references these views.
    target.llEmpty = null;
  }
}
