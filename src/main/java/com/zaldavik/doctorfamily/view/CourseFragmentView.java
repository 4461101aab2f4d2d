/*
 * Exposes a course list fragment's load-more recycler view, its swipe-refresh layout, its state
 * layout, a context and a type string.
 */
package com.zaldavik.doctorfamily.view;

import android.content.Context;

import com.zaldavik.doctorfamily.loadMoreRecyclerView.RecyclerViewWithFooter;
import com.zaldavik.doctorfamily.statelayout.StateLayout;
import com.zaldavik.doctorfamily.utils.VpSwipeRefreshLayout;

public interface CourseFragmentView {
    /**
     * A RecyclerView variant with a footer, from the project's load-more package.
     */
    RecyclerViewWithFooter getRecyclerViewWithFooter();
    VpSwipeRefreshLayout getVpSwipeRefreshLayout();
    StateLayout getStateLayout();
    Context getContext();
    String type();
}
