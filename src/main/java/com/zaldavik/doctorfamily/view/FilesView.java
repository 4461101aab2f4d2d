/*
 * Exposes a file list with load-more support and swipe refresh, start and end time labels, and a
 * search button, along with other_user_id, a type string and a context.
 */
package com.zaldavik.doctorfamily.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Button;
import android.widget.TextView;

import com.zaldavik.doctorfamily.loadMoreRecyclerView.RecyclerViewWithFooter;

public interface FilesView {
    RecyclerViewWithFooter recyclerView();
    String other_user_id();
    Context context();
    String type();
    SwipeRefreshLayout swipeRefreshLayout();
    /**
     * Start and end times are TextViews, so the values are read from displayed text.
     */
    TextView startTime();
    TextView endTime();
    Button search();
}
