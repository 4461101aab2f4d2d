/*
 * Looks up the four views of FamilyWoDouAndFlowerActivity by resource id and stores them in its
 * package-visible fields, and unbind clears them again. Each lookup is required, so a layout
 * missing one of these ids, or holding a different view type, fails when binding runs rather than
 * later as a null field.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class FamilyWoDouAndFlowerActivity_ViewBinding implements Unbinder {
  private FamilyWoDouAndFlowerActivity target;

  @UiThread
  public FamilyWoDouAndFlowerActivity_ViewBinding(FamilyWoDouAndFlowerActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyWoDouAndFlowerActivity_ViewBinding(FamilyWoDouAndFlowerActivity target, View source) {
    this.target = target;

    target.tvFlowerandwodounumber = Utils.findRequiredViewAsType(source, R.id.tv_flowerandwodounumber, "field 'tvFlowerandwodounumber'", TextView.class);
    target.tvFlowerandwodou = Utils.findRequiredViewAsType(source, R.id.tv_flowerandwodou, "field 'tvFlowerandwodou'", TextView.class);
    target.tvFlowerandwodouname = Utils.findRequiredViewAsType(source, R.id.tv_flowerandwodouname, "field 'tvFlowerandwodouname'", TextView.class);
    target.rcFlowerandwodou = Utils.findRequiredViewAsType(source, R.id.rc_flowerandwodou, "field 'rcFlowerandwodou'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FamilyWoDouAndFlowerActivity target = this.target;
    // target doubles as the bound flag, so a second unbind call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding keeps no reference to the activity afterwards.
    this.target = null;

    target.tvFlowerandwodounumber = null;
    target.tvFlowerandwodou = null;
    target.tvFlowerandwodouname = null;
    target.rcFlowerandwodou = null;
  }
}
