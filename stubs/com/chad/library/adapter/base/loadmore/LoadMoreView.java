// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library, not served): the footer row
// BaseQuickAdapter shows while paging. Subclasses name the footer layout and the ids of its
// "loading", "failed" and "no more data" parts; the status picks which part is visible.
package com.chad.library.adapter.base.loadmore;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {

    /** Idle: nothing requested yet; no part is shown. */
    public static final int STATUS_DEFAULT = 1;
    /** A page has been requested and has not come back yet. */
    public static final int STATUS_LOADING = 2;
    /** The requested page failed; tapping the footer asks again. */
    public static final int STATUS_FAIL = 3;
    /** The last page has been loaded. */
    public static final int STATUS_END = 4;

    private int mLoadMoreStatus = STATUS_DEFAULT;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.mLoadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    /**
     * Shows the part of the footer that matches the current status and hides the others.
     */
    public void convert(BaseViewHolder holder) {
        setVisible(holder, getLoadingViewId(), mLoadMoreStatus == STATUS_LOADING);
        setVisible(holder, getLoadFailViewId(), mLoadMoreStatus == STATUS_FAIL);
        setVisible(holder, getLoadEndViewId(), mLoadMoreStatus == STATUS_END);
    }

    private static void setVisible(BaseViewHolder holder, int viewId, boolean visible) {
        if (viewId == 0) {
            return;
        }
        View view = holder.getView(viewId);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Layout resource of the whole footer row. */
    public abstract int getLayoutId();

    /** Id of the part shown while a page is loading. */
    protected abstract int getLoadingViewId();

    /** Id of the part shown when a page failed. */
    protected abstract int getLoadFailViewId();

    /** Id of the part shown when there is no more data. */
    protected abstract int getLoadEndViewId();
}
