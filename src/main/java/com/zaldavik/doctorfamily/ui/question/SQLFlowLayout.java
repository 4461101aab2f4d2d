/*
 * Custom ViewGroup that flows its children into rows. onMeasure and onLayout walk the visible
 * children with the same break rule: a child starts a new row when it would push a non-empty row
 * past the width inside the padding. onMeasure adds up the row heights and keeps the widest row.
 * onLayout collects each row and hands it to layoutLine, which places the row from the left
 * padding or centres it. Every child must carry MarginLayoutParams, which the generate and check
 * overrides ensure.
 */
package com.zaldavik.doctorfamily.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out in rows, starting a new row when the next child does not fit. Child
 * margins separate the items. The display mode sets how each row is aligned: DISPLAY_MODE_LEFT
 * (the default) packs rows to the left, DISPLAY_MODE_CENTER centres them.
 */
public class SQLFlowLayout extends ViewGroup {

    public static final int DISPLAY_MODE_LEFT = 0;
    public static final int DISPLAY_MODE_CENTER = 1;

    private int mDisplayMode = DISPLAY_MODE_LEFT;

    public SQLFlowLayout(Context context) {
        super(context);
    }

    public SQLFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SQLFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Any value other than DISPLAY_MODE_CENTER lays rows out to the left. A relayout is requested
     * only when the mode actually changes.
     */
    public void setDefaultDisplayMode(int displayMode) {
        if (mDisplayMode != displayMode) {
            mDisplayMode = displayMode;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit there is never a row break, so all children sit on one row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int widest = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // No width is counted as used, so each child may measure up to the full width minus
            // the padding and its own margins.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 test puts a child wider than the whole row on a row of its own,
            // instead of leaving an empty row before it. For example, with maxLineWidth 300 and
            // children 120, 120 and 100 wide including margins, the third child makes 340, so it
            // wraps: the rows are 240 and 100 wide, and widest is 240.
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                widest = Math.max(widest, lineWidth);
                totalHeight += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // The last row is never closed inside the loop, so it is counted here. With no visible
        // children, both values stay 0.
        widest = Math.max(widest, lineWidth);
        totalHeight += lineHeight;

        // EXACTLY takes the given size. Otherwise the width is the widest row plus padding, capped
        // by the limit under AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY
                ? widthSize
                : widest + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(Math.max(width, getSuggestedMinimumWidth()), Math.max(height, getSuggestedMinimumHeight()));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the final width, and the rows below break by the same rule as in onMeasure.
        int maxLineWidth = r - l - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        List<View> line = new ArrayList<>();
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                layoutLine(line, lineWidth, maxLineWidth, top);
                top += lineHeight;
                line.clear();
                lineWidth = 0;
                lineHeight = 0;
            }
            line.add(child);
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // Flushes the last row; for an empty list, layoutLine places nothing.
        layoutLine(line, lineWidth, maxLineWidth, top);
    }

    private void layoutLine(List<View> line, int lineWidth, int maxLineWidth, int top) {
        int left = getPaddingLeft();
        // Centring only shifts rows narrower than the space, so a single oversized child stays at
        // the left padding. For example, with 300 of space a 240-wide row starts 30 further in.
        if (mDisplayMode == DISPLAY_MODE_CENTER && lineWidth < maxLineWidth) {
            left += (maxLineWidth - lineWidth) / 2;
        }
        for (View child : line) {
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childLeft = left + lp.leftMargin;
            int childTop = top + lp.topMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            // Advances by the child's full margin box, so the margins of neighbours add up rather
            // than overlap.
            left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // onMeasure and onLayout cast every child's params to MarginLayoutParams, so other types
        // are rejected here and replaced through generateLayoutParams.
        return p instanceof MarginLayoutParams;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Lets children declared in XML set layout_margin attributes.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        // Plain params get zero margins, while margin params keep theirs.
        return new MarginLayoutParams(p);
    }
}
