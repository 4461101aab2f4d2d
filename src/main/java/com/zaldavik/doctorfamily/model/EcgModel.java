package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Fills the passed views and both RecyclerViews for userId, type and mStartData.
 */
public interface EcgModel {
    void initData(Context mContext, RecyclerView recyclerView, String userId, String type, String mStartData, LinearLayout chart_head, LinearLayout chart_content, TextView tv_name, TextView tv_rate, RecyclerView recyclerView2);
}
