/*
 * Exposes a message list with load-more support, a swipe-refresh layout, a type string and a
 * context.
 */
package com.zaldavik.doctorfamily.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.zaldavik.doctorfamily.loadMoreRecyclerView.RecyclerViewWithFooter;

public interface MessageListView {
    RecyclerViewWithFooter getRecyclerViewWithFooter();
    String getType();

    SwipeRefreshLayout getSwipeRefreshLayout();
    /**
     * Named Context, like the other fragment views.
     */
    Context Context();
}
