// Stand-in for MPAndroidChart 3.0.x (not served): com.github.mikephil.charting.components.Description,
// the text the chart draws right-aligned at its bottom right corner, or at a set position.
package com.github.mikephil.charting.components;

import android.graphics.PointF;

public class Description extends ComponentBase {

    private String mText = "";
    private PointF mPosition;

    public Description() {
        mTextSize = 8f;
    }

    public void setText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }

    /**
     * Draws the text (right-aligned) at this pixel position instead of the bottom right corner.
     */
    public void setPosition(float x, float y) {
        mPosition = new PointF(x, y);
    }

    /**
     * The position given to setPosition, or null when none was set.
     */
    public PointF getPosition() {
        return mPosition;
    }
}
