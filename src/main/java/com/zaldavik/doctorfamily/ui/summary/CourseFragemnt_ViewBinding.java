/*
 * Assigns CourseFragemnt's list, swipe-refresh and state-layout fields from a given root view and
 * clears them again in unbind. No click listeners are set, so unbind only nulls the fields.
 */
package com.zaldavik.doctorfamily.ui.summary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.loadMoreRecyclerView.RecyclerViewWithFooter;
import com.zaldavik.doctorfamily.statelayout.StateLayout;
import com.zaldavik.doctorfamily.utils.VpSwipeRefreshLayout;

public class CourseFragemnt_ViewBinding implements Unbinder {
    private CourseFragemnt target;

    /**
     * Each lookup throws if the id is missing or the view has another type, so the layout must
     * contain all three views.
     */
    @UiThread
    public CourseFragemnt_ViewBinding(CourseFragemnt target, View source) {
        this.target = target;

        target.coursefragmentRecyclerviewloadmore = Utils.findRequiredViewAsType(source, R.id.coursefragment_recyclerviewloadmore, "field 'coursefragmentRecyclerviewloadmore'", RecyclerViewWithFooter.class);
        target.mycourseSwiperefresh = Utils.findRequiredViewAsType(source, R.id.mycourse_swiperefresh, "field 'mycourseSwiperefresh'", VpSwipeRefreshLayout.class);
        target.courseStatelayout = Utils.findRequiredViewAsType(source, R.id.course_statelayout, "field 'courseStatelayout'", StateLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseFragemnt target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.coursefragmentRecyclerviewloadmore = null;
        target.mycourseSwiperefresh = null;
        target.courseStatelayout = null;
    }
}
