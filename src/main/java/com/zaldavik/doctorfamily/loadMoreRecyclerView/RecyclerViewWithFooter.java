/*
 * Wraps the caller's adapter in a FooterAdapter that forwards its change notices and adds the
 * footer row, so the caller keeps updating its own adapter as usual. Loading starts from the
 * scroll listener: each forward scroll runs checkLoadMore, which calls the listener once and then
 * waits on mLoadMoreRequested. That flag is cleared by a state setter, by a new adapter, or by the
 * inner adapter reporting a full change, insertions or removals; item updates and moves leave it
 * set. Without setFootItem there is no footer row, and checkLoadMore never calls the listener.
 */
package com.zaldavik.doctorfamily.loadMoreRecyclerView;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zaldavik.doctorfamily.R;

import java.util.List;

/**
 * A RecyclerView that shows one footer item after the items of its adapter, drawn by a
 * DefaultFootItem. In the load-more and loading states, scrolling the footer into view calls the
 * OnLoadMoreListener once; it is called again only after the adapter's data or the footer state
 * has changed. The end and empty states never load.
 */
public class RecyclerViewWithFooter extends RecyclerView {

    /**
     * The four footer states. DefaultFootItem reads the same constants to pick the spinner and the
     * padding, so the values must stay distinct.
     */
    public static final int STATE_LOAD_MORE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_END = 2;
    public static final int STATE_EMPTY = 3;

    /**
     * Starts in load-more, so a list is ready to page before any setter is called.
     */
    private int mState = STATE_LOAD_MORE;
    /**
     * Null until setEnd is called, and footerText returns it unchanged in the end state.
     */
    private CharSequence mEndText;
    /**
     * Null means no footer row: getItemCount adds nothing and setState sends no footer notice.
     */
    private DefaultFootItem mFootItem;
    private OnLoadMoreListener mOnLoadMoreListener;
    private FooterAdapter mFooterAdapter;
    /**
     * Set when the listener has been called, cleared when the data or the state changes.
     */
    private boolean mLoadMoreRequested = false;

    public RecyclerViewWithFooter(Context context) {
        this(context, null);
    }

    public RecyclerViewWithFooter(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewWithFooter(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only scrolls toward the end or to the right check for loading. A layout pass
                // reports 0 and 0, so a first page too short to scroll never triggers a load by
                // itself.
                if (dy > 0 || dx > 0) {
                    checkLoadMore();
                }
            }
        });
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregisters the old wrapper from its inner adapter, so that adapter's later changes no
        // longer reach this view through a stale wrapper.
        if (mFooterAdapter != null) {
            mFooterAdapter.release();
            mFooterAdapter = null;
        }
        // A new adapter brings new data, so a request made for the old one no longer blocks
        // loading.
        mLoadMoreRequested = false;
        if (adapter == null) {
            super.setAdapter(null);
            return;
        }
        mFooterAdapter = new FooterAdapter(adapter);
        super.setAdapter(mFooterAdapter);
    }

    public void setFootItem(DefaultFootItem footItem) {
        mFootItem = footItem;
        if (mFooterAdapter != null) {
            // Adding or removing the footer changes the item count by one, so the whole list is
            // refreshed rather than a single row.
            mFooterAdapter.notifyDataSetChanged();
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    /**
     * More items may follow; the footer shows a spinner and loads when scrolled into view.
     */
    public void setLoadMore() {
        setState(STATE_LOAD_MORE);
    }

    /**
     * The footer shows a spinner; scrolling it into view asks for the page again.
     */
    public void setLoading() {
        setState(STATE_LOADING);
    }

    /**
     * Everything is loaded; the footer shows the given text.
     */
    public void setEnd(CharSequence endText) {
        mEndText = endText;
        setState(STATE_END);
    }

    /**
     * The list has no items; the footer shows the empty text.
     */
    public void setEmpty() {
        setState(STATE_EMPTY);
    }

    private void setState(int state) {
        mState = state;
        // Any state change allows loading again; see checkLoadMore for a listener that sets a
        // state from inside onLoadMore.
        mLoadMoreRequested = false;
        // The last position is the footer only while mFootItem is set. For example, ten inner
        // items give a count of eleven with the footer at position 10. Without a foot item the
        // last position is an inner item, so nothing is notified.
        if (mFooterAdapter != null && mFootItem != null) {
            mFooterAdapter.notifyItemChanged(mFooterAdapter.getItemCount() - 1);
        }
    }

    private CharSequence footerText() {
        // Load-more and loading share the loading text. The end state shows whatever setEnd was
        // given, which may be null.
        switch (mState) {
            case STATE_END:
                return mEndText;
            case STATE_EMPTY:
                return getContext().getString(R.string.loadmore_footer_empty);
            default:
                return getContext().getString(R.string.loadmore_footer_loading);
        }
    }

    private void checkLoadMore() {
        // No listener, no wrapper, no footer, or a call already made all mean there is nothing to
        // do.
        if (mOnLoadMoreListener == null || mFooterAdapter == null || mFootItem == null || mLoadMoreRequested) {
            return;
        }
        if (mState != STATE_LOAD_MORE && mState != STATE_LOADING) {
            return;
        }
        // An empty inner list never loads from here, so the caller must fetch the first page
        // itself.
        if (mFooterAdapter.getInnerItemCount() == 0) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        boolean footerVisible;
        // LinearLayoutManager and its subclasses compare the last visible position with the
        // footer's position. Any other manager counts the footer as visible once the view cannot
        // scroll further down.
        if (layoutManager instanceof LinearLayoutManager) {
            footerVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition()
                    == mFooterAdapter.getItemCount() - 1;
        } else {
            footerVisible = !canScrollVertically(1);
        }
        if (footerVisible) {
            // The flag is set before the call. A listener that calls setLoading or another state
            // setter clears it again at once, so the next qualifying scroll calls the listener
            // once more.
            mLoadMoreRequested = true;
            mOnLoadMoreListener.onLoadMore();
        }
    }

    private static class FooterViewHolder extends ViewHolder {
        FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Wraps the caller's adapter and appends the footer item while a foot item is set. Item
     * positions below the footer are the same in both adapters.
     */
    private class FooterAdapter extends Adapter<ViewHolder> {

        /**
         * View type of the footer row. The inner adapter must not return this value, or its
         * holders would be built by the foot item.
         */
        private static final int TYPE_FOOTER = -0x46544552;

        private final Adapter mInner;
        /**
         * Positions pass through unchanged because the footer sits after every inner item. Full
         * changes, insertions and removals clear mLoadMoreRequested; range changes and moves do
         * not.
         */
        private final AdapterDataObserver mObserver = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                mLoadMoreRequested = false;
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                mLoadMoreRequested = false;
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                mLoadMoreRequested = false;
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Moves are forwarded one item at a time. For example, 2 items moved from 3 to 7
                // become the moves 3 to 7 and 4 to 8.
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(fromPosition + i, toPosition + i);
                }
            }
        };

        FooterAdapter(Adapter inner) {
            mInner = inner;
            // Copies the inner adapter's stable-id setting, which has to be fixed before
            // super.setAdapter registers its own observer. The footer answers NO_ID.
            setHasStableIds(inner.hasStableIds());
            mInner.registerAdapterDataObserver(mObserver);
        }

        void release() {
            mInner.unregisterAdapterDataObserver(mObserver);
        }

        int getInnerItemCount() {
            return mInner.getItemCount();
        }

        private boolean isFooter(int position) {
            // With three inner items the footer is position 3; without a foot item no position is
            // the footer.
            return mFootItem != null && position == mInner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return mInner.getItemCount() + (mFootItem != null ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (isFooter(position)) {
                return TYPE_FOOTER;
            }
            return mInner.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {
            if (isFooter(position)) {
                return NO_ID;
            }
            return mInner.getItemId(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                return new FooterViewHolder(mFootItem.onCreateView(parent));
            }
            return mInner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            // The footer ignores payloads and is rebound in full from the current state and text.
            if (holder instanceof FooterViewHolder) {
                mFootItem.onBindData(holder.itemView, mState, footerText());
                return;
            }
            mInner.onBindViewHolder(holder, position, payloads);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (holder instanceof FooterViewHolder) {
                mFootItem.onBindData(holder.itemView, mState, footerText());
                return;
            }
            mInner.onBindViewHolder(holder, position);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewRecycled(ViewHolder holder) {
            // Footer holders are never handed to the inner adapter, because they are not of its
            // own holder type.
            if (!(holder instanceof FooterViewHolder)) {
                mInner.onViewRecycled(holder);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean onFailedToRecycleView(ViewHolder holder) {
            if (holder instanceof FooterViewHolder) {
                // Returning false tells RecyclerView not to reuse a footer view it could not
                // recycle.
                return false;
            }
            return mInner.onFailedToRecycleView(holder);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewAttachedToWindow(ViewHolder holder) {
            if (!(holder instanceof FooterViewHolder)) {
                mInner.onViewAttachedToWindow(holder);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (!(holder instanceof FooterViewHolder)) {
                mInner.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            // Attach and detach go straight to the inner adapter, so it sees the real
            // RecyclerView.
            mInner.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            mInner.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
