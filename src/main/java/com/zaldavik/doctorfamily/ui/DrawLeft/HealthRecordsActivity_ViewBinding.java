/*
 * Wires HealthRecordsActivity's five view fields to views looked up by id, and clears them again
 * on unbind. The one-argument constructor searches the activity's window decor view, and the
 * two-argument one searches any root it is given. Each lookup fails fast with an exception naming
 * the quoted field if the id is absent or the view has another class.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.utils.CircleImageView;

public class HealthRecordsActivity_ViewBinding implements Unbinder { private HealthRecordsActivity target;
  /**
   * Uses the whole window as the search root, so the activity's content view must already be set
   * before this runs.
   */
  public HealthRecordsActivity_ViewBinding(HealthRecordsActivity target) { this(target, target.getWindow().getDecorView()); }
  public HealthRecordsActivity_ViewBinding(HealthRecordsActivity target, View source) { this.target = target;
    target.tablayoutHealthcords = Utils.findRequiredViewAsType(source, R.id.tablayout_healthcords, "field 'tablayoutHealthcords'", TabLayout.class);
    target.viewpagerHealthcords = Utils.findRequiredViewAsType(source, R.id.viewpager_healthcords, "field 'viewpagerHealthcords'", ViewPager.class);
    target.circleHead = Utils.findRequiredViewAsType(source, R.id.circle_head, "field 'circleHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSexandage = Utils.findRequiredViewAsType(source, R.id.tv_sexandage, "field 'tvSexandage'", TextView.class); }
  /**
   * Clears target before the fields, so a second call hits the null check below and throws instead
   * of acting on a cleared binding.
   */
  @Override public void unbind() { HealthRecordsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tablayoutHealthcords = null;
    target.viewpagerHealthcords = null;
    target.circleHead = null;
    target.tvName = null;
    target.tvSexandage = null; } }
