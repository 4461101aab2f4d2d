/*
 * Exposes day, week and month radio buttons, a frame layout, the type and other_user_id strings,
 * and the concrete DetectionFileCharActivity.
 */
package com.zaldavik.doctorfamily.view;

import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.zaldavik.doctorfamily.ui.DrawLeft.DetectionFileCharActivity;

public interface DetectionFileCharView {
    RadioButton day();
    RadioButton week();
    RadioButton month();
    FrameLayout framelayout();
    String type();
    String other_user_id();
    /**
     * Typed as the concrete activity, so only that class can implement this view.
     */
    DetectionFileCharActivity activity();
}
