/*
 * Assigns DetectionFileCharActivity's day, week and month radio buttons and its chart FrameLayout
 * from their layout IDs. unbind sets all four fields back to null and refuses to run a second
 * time.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class DetectionFileCharActivity_ViewBinding implements Unbinder {
    private DetectionFileCharActivity target;

    public DetectionFileCharActivity_ViewBinding(DetectionFileCharActivity target) {
        // With only the activity given, it uses the window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    public DetectionFileCharActivity_ViewBinding(DetectionFileCharActivity target, View source) {
        this.target = target;

        // Each lookup throws if its ID is missing from the layout or the view has a different
        // type, rather than leaving a null field.
        target.rbDay = Utils.findRequiredViewAsType(source, R.id.rb_day, "field 'rbDay'", RadioButton.class);
        target.rbWeek = Utils.findRequiredViewAsType(source, R.id.rb_week, "field 'rbWeek'", RadioButton.class);
        target.rbMonth = Utils.findRequiredViewAsType(source, R.id.rb_month, "field 'rbMonth'", RadioButton.class);
        target.tflDetectionfilechar = Utils.findRequiredViewAsType(source, R.id.tfl_detectionfilechar, "field 'tflDetectionfilechar'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        DetectionFileCharActivity target = this.target;
        // Guards against a repeated unbind, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbDay = null;
        target.rbWeek = null;
        target.rbMonth = null;
        target.tflDetectionfilechar = null;
    }
}
