package com.zaldavik.doctorfamily.loadMoreRecyclerView;

/**
 * Called by RecyclerViewWithFooter when the user scrolls its footer into view while more can be
 * loaded.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
