/*
 * Looks up the list view in ActivityCenterActivity's layout, stores it in rcActivitycenter, and
 * clears it again on unbind.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class ActivityCenterActivity_ViewBinding implements Unbinder {
  private ActivityCenterActivity target;

  public ActivityCenterActivity_ViewBinding(ActivityCenterActivity target) {
    // With no explicit root, the search starts at the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityCenterActivity_ViewBinding(ActivityCenterActivity target, View source) {
    this.target = target;

    target.rcActivitycenter = Utils.findRequiredViewAsType(source, R.id.rc_activitycenter, "field 'rcActivitycenter'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityCenterActivity target = this.target;
    // A second unbind fails fast, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcActivitycenter = null;
  }
}
