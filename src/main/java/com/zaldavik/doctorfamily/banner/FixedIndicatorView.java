package com.zaldavik.doctorfamily.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs, one per page, that share the width equally. The scroll bar marks the selected tab
 * and follows the pager while it scrolls. Tabs come from the IndicatorViewPagerAdapter; a tab view
 * without layout params gets an equal share of the width and a thin default height.
 */
public class FixedIndicatorView extends LinearLayout {

    private static final int DEFAULT_TAB_HEIGHT_DP = 3;
    private static final int DEFAULT_TAB_MARGIN_DP = 2;

    private ScrollBar scrollBar;
    private int currentItem = 0;
    private float scrollOffset = 0f;

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setWillNotDraw(false);
    }

    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    /**
     * Rebuilds the tabs from the adapter, offering the old tab views for reuse.
     */
    void setTabs(IndicatorViewPager.IndicatorViewPagerAdapter adapter, int count) {
        List<View> oldTabs = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            oldTabs.add(getChildAt(i));
        }
        removeAllViews();
        for (int i = 0; i < count; i++) {
            View convertView = i < oldTabs.size() ? oldTabs.get(i) : null;
            View tab = adapter.getViewForTab(i, convertView, this);
            if (tab.getParent() != null) {
                continue;
            }
            if (tab.getLayoutParams() == null) {
                int margin = dp(DEFAULT_TAB_MARGIN_DP);
                LayoutParams params = new LayoutParams(0, dp(DEFAULT_TAB_HEIGHT_DP), 1f);
                params.setMargins(margin, margin, margin, margin);
                tab.setLayoutParams(params);
            }
            addView(tab);
        }
        if (currentItem >= count) {
            currentItem = 0;
        }
        setCurrentItem(currentItem);
    }

    void setCurrentItem(int position) {
        currentItem = position;
        scrollOffset = 0f;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        invalidate();
    }

    void onPageScrolled(int position, float offset) {
        currentItem = position;
        scrollOffset = offset;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        boolean background = scrollBar != null && scrollBar.getGravity() == ScrollBar.Gravity.CENTENT_BACKGROUND;
        if (background) {
            drawScrollBar(canvas);
        }
        super.dispatchDraw(canvas);
        if (scrollBar != null && !background) {
            drawScrollBar(canvas);
        }
    }

    private void drawScrollBar(Canvas canvas) {
        if (currentItem < 0 || currentItem >= getChildCount()) {
            return;
        }
        View tab = getChildAt(currentItem);
        float left = tab.getLeft();
        float width = tab.getWidth();
        // While scrolling towards the next tab, the bar moves and resizes between the two; from
        // the last tab it does not slide back across the row.
        if (scrollOffset > 0 && currentItem + 1 < getChildCount()) {
            View next = getChildAt(currentItem + 1);
            left += (next.getLeft() - tab.getLeft()) * scrollOffset;
            width += (next.getWidth() - tab.getWidth()) * scrollOffset;
        }
        int tabHeight = tab.getHeight();
        int barWidth = scrollBar.getWidth((int) width);
        int barHeight = scrollBar.getHeight(tabHeight);
        int barLeft = (int) (left + (width - barWidth) / 2f);
        int barTop;
        switch (scrollBar.getGravity()) {
            case TOP:
                barTop = tab.getTop();
                break;
            case BOTTOM:
                barTop = tab.getBottom() - barHeight;
                break;
            default:
                barTop = tab.getTop() + (tabHeight - barHeight) / 2;
                break;
        }
        scrollBar.draw(canvas, barLeft, barTop, barLeft + barWidth, barTop + barHeight);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
