// Stand-in for AutoFlowLayout (com.example.library, not served): a flow layout that places the
// adapter's item views left to right, wrapping to a new row when a row is full, with optional
// spacing and a maximum number of rows. Clicking an item selects it (single or multiple choice)
// and reports it to the OnItemClickListener.
package com.example.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class AutoFlowLayout extends ViewGroup {

    private OnItemClickListener mOnItemClickListener;
    private int mMaxLines = Integer.MAX_VALUE;
    private boolean mMultiChecked;
    private int mHorizontalSpace;
    private int mVerticalSpace;
    /** Child indexes of each row shown, filled by onMeasure. */
    private final List<List<Integer>> mRows = new ArrayList<>();
    private final List<Integer> mRowHeights = new ArrayList<>();

    public AutoFlowLayout(Context context) {
        this(context, null);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the items with one view per adapter position (views are created now; later
     * changes to the adapter's list are not picked up until setAdapter is called again).
     */
    public void setAdapter(FlowAdapter adapter) {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final View view = adapter.getView(i);
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClicked(position, v);
                }
            });
            addView(view);
        }
    }

    private void onItemClicked(int position, View view) {
        if (mMultiChecked) {
            view.setSelected(!view.isSelected());
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setSelected(getChildAt(i) == view);
            }
        }
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(position, view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /** Removes every item view. */
    public void clearViews() {
        removeAllViews();
        mRows.clear();
        mRowHeights.clear();
    }

    /** Number of rows shown at the last layout. */
    public int getRowNumbers() {
        return mRows.size();
    }

    /** Largest number of items in one row at the last layout. */
    public int getColumnNumbers() {
        int columns = 0;
        for (List<Integer> row : mRows) {
            columns = Math.max(columns, row.size());
        }
        return columns;
    }

    /** At most this many rows are shown; items that do not fit are hidden. */
    public void setMaxLines(int maxLines) {
        mMaxLines = maxLines <= 0 ? Integer.MAX_VALUE : maxLines;
        requestLayout();
    }

    /** true: each click toggles its item; false: a click selects only that item. */
    public void setMultiChecked(boolean multiChecked) {
        mMultiChecked = multiChecked;
    }

    /** Space between items of a row, in dp. */
    public void setHorizontalSpace(int dp) {
        mHorizontalSpace = dpToPx(dp);
        requestLayout();
    }

    /** Space between rows, in dp. */
    public void setVerticalSpace(int dp) {
        mVerticalSpace = dpToPx(dp);
        requestLayout();
    }

    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        mRows.clear();
        mRowHeights.clear();
        List<Integer> row = null;
        int rowWidth = 0;
        int rowHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (row == null || (!row.isEmpty() && rowWidth + mHorizontalSpace + childWidth > available)) {
                if (row != null) {
                    mRowHeights.add(rowHeight);
                }
                if (mRows.size() >= mMaxLines) {
                    row = null;
                    break;
                }
                row = new ArrayList<>();
                mRows.add(row);
                rowWidth = childWidth;
                rowHeight = childHeight;
            } else {
                rowWidth += mHorizontalSpace + childWidth;
                rowHeight = Math.max(rowHeight, childHeight);
            }
            row.add(i);
            widest = Math.max(widest, rowWidth);
        }
        if (row != null) {
            mRowHeights.add(rowHeight);
        }
        int height = 0;
        for (int i = 0; i < mRowHeights.size(); i++) {
            height += mRowHeights.get(i) + (i > 0 ? mVerticalSpace : 0);
        }
        setMeasuredDimension(
                resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean[] shown = new boolean[getChildCount()];
        int top = getPaddingTop();
        for (int rowIndex = 0; rowIndex < mRows.size(); rowIndex++) {
            int left = getPaddingLeft();
            for (int index : mRows.get(rowIndex)) {
                View child = getChildAt(index);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childLeft = left + lp.leftMargin;
                int childTop = top + lp.topMargin;
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(),
                        childTop + child.getMeasuredHeight());
                left = childLeft + child.getMeasuredWidth() + lp.rightMargin + mHorizontalSpace;
                shown[index] = true;
            }
            top += mRowHeights.get(rowIndex) + mVerticalSpace;
        }
        // Items beyond the last row shown get no space.
        for (int i = 0; i < shown.length; i++) {
            if (!shown[i]) {
                getChildAt(i).layout(0, 0, 0, 0);
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
