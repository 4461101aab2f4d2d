/*
 * Binds DetectionFileActivity's RecyclerView field to the rc_detectionfile view and sets it back
 * to null on unbind.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class DetectionFileActivity_ViewBinding implements Unbinder {
    private DetectionFileActivity target;

    public DetectionFileActivity_ViewBinding(DetectionFileActivity target) {
        // When given only the activity, it searches the window's decor view, which covers the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public DetectionFileActivity_ViewBinding(DetectionFileActivity target, View source) {
        this.target = target;

        // Throws instead of leaving the field null if the layout has no such ID or the view is not
        // a RecyclerView.
        target.rcDetectionfile = Utils.findRequiredViewAsType(source, R.id.rc_detectionfile, "field 'rcDetectionfile'", RecyclerView.class);

    }

    @Override
    public void unbind() {
        DetectionFileActivity target = this.target;
        // A second unbind fails here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcDetectionfile = null;
    }
}
