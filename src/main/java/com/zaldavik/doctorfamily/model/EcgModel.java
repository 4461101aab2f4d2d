/*
 * Declares the model that fills the ECG screen's two lists, side panels and text labels for a
 * type, test type and user.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

public interface EcgModel {
    void initData(Context context, RecyclerView rcEcg, String type, String test_type, String mOther_user_id, LinearLayout ecgLeft, LinearLayout ecgRight, TextView ecgData, TextView tvEcgDepict, RecyclerView rcEcgList);
}
