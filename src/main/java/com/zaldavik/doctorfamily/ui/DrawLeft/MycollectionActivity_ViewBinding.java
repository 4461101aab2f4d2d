/*
 * Assigns MycollectionActivity's tab strip and pager from a view tree and clears them on unbind.
 * The one-argument constructor searches the activity's decor view, so the content view must
 * already be set.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class MycollectionActivity_ViewBinding implements Unbinder {
  private MycollectionActivity target;

  @UiThread
  public MycollectionActivity_ViewBinding(MycollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MycollectionActivity_ViewBinding(MycollectionActivity target, View source) {
    this.target = target;

    // Throws if either id is absent or the view's class differs from the one named.
    target.tablayoutMycollection = Utils.findRequiredViewAsType(source, R.id.tablayout_mycollection, "field 'tablayoutMycollection'", TabLayout.class);
    target.viewpagerMycollection = Utils.findRequiredViewAsType(source, R.id.viewpager_mycollection, "field 'viewpagerMycollection'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MycollectionActivity target = this.target;
    // A second unbind finds target null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayoutMycollection = null;
    target.viewpagerMycollection = null;
  }
}
