/*
 * Interface for loading a user's records into a RecyclerViewWithFooter by type, with start and end
 * time labels and a swipe-refresh layout.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import com.zaldavik.doctorfamily.loadMoreRecyclerView.RecyclerViewWithFooter;

public interface FilesModel {
    void initData(Context context, RecyclerViewWithFooter mRecyclerView, String type, TextView startTime, TextView endTime, String other_user_id, SwipeRefreshLayout swipeRefreshLayout);

    /**
     * search takes the same arguments as initData.
     */
    void search(Context context, RecyclerViewWithFooter mRecyclerView, String type, TextView startTime, TextView endTime, String other_user_id, SwipeRefreshLayout swipeRefreshLayout);

}
