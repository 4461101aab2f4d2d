package com.zaldavik.doctorfamily.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A plain color block as scroll bar. A height of 0 makes the bar as tall as the tab.
 */
public class ColorBar implements ScrollBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;
    private final Gravity gravity;

    public ColorBar(Context context, int color, int height, Gravity gravity) {
        this.height = height;
        this.gravity = gravity;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public int getHeight(int tabHeight) {
        return height == 0 ? tabHeight : Math.min(height, tabHeight);
    }

    @Override
    public int getWidth(int tabWidth) {
        return tabWidth;
    }

    @Override
    public Gravity getGravity() {
        return gravity;
    }

    @Override
    public void draw(Canvas canvas, int left, int top, int right, int bottom) {
        canvas.drawRect(left, top, right, bottom, paint);
    }
}
