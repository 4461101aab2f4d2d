// Stand-in for SuspensionIndexBar (com.mcxtzhang.indexlib, not served): a RecyclerView item
// decoration that draws a section title bar above the first item of each section (items with the
// same suspension tag in a row), and keeps the current section's title pinned at the top of the
// list, pushed up by the next title.
package com.mcxtzhang.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import java.util.List;

/**
 * Items are matched to rows by layout position, so the list must be in adapter order with one
 * entry per row. getItemOffsets leaves a gap of the title height above each row that starts a
 * section, and onDraw paints the title into that gap. onDrawOver, only under a
 * LinearLayoutManager, paints the first visible row's title at the top padding. When the next row
 * starts a new section and the first row's bottom rises above the title's bottom, the pinned title
 * moves up by that gap, as a negative shift.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    private static final int TITLE_BACKGROUND = 0xFFEEEEEE;
    private static final int TITLE_TEXT_COLOR = 0xFF666666;

    private List<? extends ISuspensionInterface> mDatas;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTitleHeight;
    private final int mTitlePaddingLeft;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        this.mDatas = datas;
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                context.getResources().getDisplayMetrics());
        mTitlePaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
    }

    /** The items, in adapter order. Returns this decoration so calls can be chained. */
    public SuspensionDecoration setmDatas(List<? extends ISuspensionInterface> datas) {
        this.mDatas = datas;
        return this;
    }

    /** Whether the item at this position starts a section, so a title is drawn above it. */
    private boolean startsSection(int position) {
        if (mDatas == null || position < 0 || position >= mDatas.size()) {
            return false;
        }
        ISuspensionInterface item = mDatas.get(position);
        if (!item.isShowSuspension() || item.getSuspensionTag() == null) {
            return false;
        }
        if (position == 0) {
            return true;
        }
        return !item.getSuspensionTag().equals(mDatas.get(position - 1).getSuspensionTag());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if (startsSection(position)) {
            outRect.set(0, mTitleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (startsSection(position)) {
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, bottom - mTitleHeight, right, bottom, mDatas.get(position).getSuspensionTag());
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager) || mDatas == null) {
            return;
        }
        int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (position < 0 || position >= mDatas.size()) {
            return;
        }
        ISuspensionInterface item = mDatas.get(position);
        if (!item.isShowSuspension() || item.getSuspensionTag() == null) {
            return;
        }
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(position);
        int top = parent.getPaddingTop();
        int shift = 0;
        // The next section's title pushes the pinned one up when it reaches it.
        if (holder != null && position + 1 < mDatas.size()
                && !item.getSuspensionTag().equals(mDatas.get(position + 1).getSuspensionTag())) {
            int childBottom = holder.itemView.getBottom();
            if (childBottom < top + mTitleHeight) {
                shift = childBottom - (top + mTitleHeight);
            }
        }
        c.save();
        c.translate(0, shift);
        drawTitle(c, parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                top + mTitleHeight, item.getSuspensionTag());
        c.restore();
    }

    private void drawTitle(Canvas c, int left, int top, int right, int bottom, String tag) {
        mPaint.setColor(TITLE_BACKGROUND);
        c.drawRect(left, top, right, bottom, mPaint);
        mPaint.setColor(TITLE_TEXT_COLOR);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float baseline = (top + bottom) / 2f - (fm.ascent + fm.descent) / 2f;
        c.drawText(tag, left + mTitlePaddingLeft, baseline, mPaint);
    }
}
