/*
 * Exposes a medical record and prescription fragment's swipe-refresh layout, its load-more
 * recycler view, a context and other_user_id.
 */
package com.zaldavik.doctorfamily.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.zaldavik.doctorfamily.loadMoreRecyclerView.RecyclerViewWithFooter;

public interface MedicalrecordprescriptionFragmentView {
    SwipeRefreshLayout getSwipeRefreshLayout();
    RecyclerViewWithFooter getRecyclerView();
    /**
     * Named Context, matching the sibling fragment views.
     */
    Context Context();
    String other_user_id();
}
