/*
 * Declares one setup call that takes a content type, a context, a RecyclerView and its
 * SwipeRefreshLayout.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

public interface CourseVideoTextModel {

    void initData(String mType, Context mContext, RecyclerView mRecyclerview, SwipeRefreshLayout mRefreshLayout);
}
