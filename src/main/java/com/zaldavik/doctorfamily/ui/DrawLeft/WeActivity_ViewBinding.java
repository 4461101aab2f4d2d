/*
 * Binds WeActivity's version label, update-check label, service-phone button and the two agreement
 * links by id. Clicks on the last four go to the activity's onViewClicked, which dispatches by
 * view id; the version label only gets a field. Each clickable view is also kept here so unbind
 * can detach its listener after clearing the activity's fields. All lookups are required, so a
 * missing id or a wrong view type fails as the binding is built.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class WeActivity_ViewBinding implements Unbinder {
  private WeActivity target;

  private View tvCheckUpdataView;
  private View btServicesTelView;
  private View userAmView;
  private View priAmView;

  public WeActivity_ViewBinding(WeActivity target) {
    // Searches the activity's decor view, so the content layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public WeActivity_ViewBinding(final WeActivity target, View source) {
    this.target = target;

    View view;
    // Looked up by type directly, since nothing needs this label's plain View reference later.
    target.tvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_currentVersion, "field 'tvCurrentVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_checkUpdata, "field 'tvCheckUpdata' and method 'onViewClicked'");
    target.tvCheckUpdata = Utils.castView(view, R.id.tv_checkUpdata, "field 'tvCheckUpdata'", TextView.class);
    tvCheckUpdataView = view;
    // Each listener captures the final target parameter rather than the field. It keeps calling
    // the activity after unbind nulls this.target, until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_servicesTel, "field 'btServicesTel' and method 'onViewClicked'");
    target.btServicesTel = Utils.castView(view, R.id.bt_servicesTel, "field 'btServicesTel'", Button.class);
    btServicesTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userAm, "field 'userAm' and method 'onViewClicked'");
    target.userAm = Utils.castView(view, R.id.userAm, "field 'userAm'", TextView.class);
    userAmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.priAm, "field 'priAm' and method 'onViewClicked'");
    target.priAm = Utils.castView(view, R.id.priAm, "field 'priAm'", TextView.class);
    priAmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WeActivity target = this.target;
    // Refuses a second call, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrentVersion = null;
    target.tvCheckUpdata = null;
    target.btServicesTel = null;
    target.userAm = null;
    target.priAm = null;

    // Detaching the four listeners drops their captured references to the activity; the version
    // label needs no such step.
    tvCheckUpdataView.setOnClickListener(null);
    tvCheckUpdataView = null;
    btServicesTelView.setOnClickListener(null);
    btServicesTelView = null;
    userAmView.setOnClickListener(null);
    userAmView = null;
    priAmView.setOnClickListener(null);
    priAmView = null;
  }
}
