package com.zaldavik.doctorfamily.banner;

import android.graphics.Canvas;

/**
 * The bar that FixedIndicatorView draws under, over or behind the selected tab and slides along
 * while the pages scroll.
 */
public interface ScrollBar {

    /**
     * Where the bar sits in the tab: along its top or bottom edge, or centred behind the tab's
     * content.
     */
    enum Gravity {
        TOP, BOTTOM, CENTENT_BACKGROUND
    }

    /**
     * Bar height for a tab of the given height.
     */
    int getHeight(int tabHeight);

    /**
     * Bar width for a tab of the given width.
     */
    int getWidth(int tabWidth);

    Gravity getGravity();

    /**
     * Draws the bar into the given rectangle of the indicator's canvas.
     */
    void draw(Canvas canvas, int left, int top, int right, int bottom);
}
