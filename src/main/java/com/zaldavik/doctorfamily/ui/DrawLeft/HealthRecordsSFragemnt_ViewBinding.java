/*
 * Binds the fragment's single RecyclerView from a root view the caller supplies, so there is no
 * window-based constructor as the activities have. It nulls the field on unbind, and unbinding
 * twice throws IllegalStateException.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class HealthRecordsSFragemnt_ViewBinding implements Unbinder { private HealthRecordsSFragemnt target;
  public HealthRecordsSFragemnt_ViewBinding(HealthRecordsSFragemnt target, View source) { this.target = target;
    target.rcHealthrecordss = Utils.findRequiredViewAsType(source, R.id.rc_healthrecordss, "field 'rcHealthrecordss'", RecyclerView.class); }
  @Override public void unbind() { HealthRecordsSFragemnt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.rcHealthrecordss = null; } }
