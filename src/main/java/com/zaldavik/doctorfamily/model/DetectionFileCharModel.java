/*
 * Declares the model that sets up day, week and month chart tabs for one measurement type of a
 * given user.
 */
package com.zaldavik.doctorfamily.model;

import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.zaldavik.doctorfamily.ui.DrawLeft.DetectionFileCharActivity;

public interface DetectionFileCharModel {
    void initData(DetectionFileCharActivity mActivity, RadioButton mDay, RadioButton mWeek, RadioButton mMonth, FrameLayout tfl_detectionfilechar,String other_user_id, String type);
}
