/*
 * Finds the fragment's RecyclerView and SwipeRefreshLayout under the given root view and stores
 * them in its fields, setting them to null on unbind; a missing id or a view of another type
 * throws during binding.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class CourseVideoTextFragemnt_ViewBinding implements Unbinder {
  private CourseVideoTextFragemnt target;

  public CourseVideoTextFragemnt_ViewBinding(CourseVideoTextFragemnt target, View source) {
    this.target = target;

    target.rcCoursevideotext = Utils.findRequiredViewAsType(source, R.id.rc_coursevideotext, "field 'rcCoursevideotext'", RecyclerView.class);
    target.srCoursevideotext = Utils.findRequiredViewAsType(source, R.id.sr_coursevideotext, "field 'srCoursevideotext'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CourseVideoTextFragemnt target = this.target;
    // Unbind may run only once; after that target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcCoursevideotext = null;
    target.srCoursevideotext = null;
  }
}
