/*
 * Exposes a course video or text list's recycler view, swipe-refresh layout, context and type
 * string.
 */
package com.zaldavik.doctorfamily.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

public interface CourseVideoTextView {
    RecyclerView recyclerView();
    SwipeRefreshLayout swipeRefreshLayout();
    Context context();
    String getType();
}
