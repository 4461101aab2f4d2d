/*
 * Draws a chart-paper style grid with a black rectangular pulse on top, sized by markerWidth and
 * markerHeight. onMeasure reports those values as the size, and the setters redraw. onDraw reuses
 * one Path for three passes (bold lines, faint grid, pulse) and resets it after each so the next
 * pass starts at the origin.
 */
package com.zaldavik.doctorfamily.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class ValueMarker extends View {

    /**
     * 默认宽度
     */
    private static final int DEAFAULT_WIDTH = 100;

    /**
     * 默认高度
     */
    private static final int DEAFAULT_HEIGHT = 700;

    /**
     * 表格 大格子的大小
     */
    private static final float BOLD_BOX_SIZE = 100;

    /**
     * 表格 小格子的大小
     */
    private static final float THIN_BOX_SIZE = 20;

    /**
     * 标尺线的厚度
     */
    private static final float MARKER_LINE = 5;

    /**
     * 表格大框的厚度
     */
    private static final float BOLD_LINE = 4;

    /**
     * 表格单元格的厚度
     */
    private static final float THIN_LINE = 1.5f;

    /**
     * 绘制表格的颜色
     */
    private static final int GRID_COLOR = Color.parseColor("#FFBB33");

    /**
     * 标尺宽
     */
    private int markerWidth = DEAFAULT_WIDTH;

    /**
     * 标尺多高
     */
    private int markerHeight = DEAFAULT_HEIGHT;

    /**
     * 画笔
     */
    private Paint paint;

    /**
     * 画出正方形的画图轨迹
     */
    private Path path;

    public ValueMarker(Context context) {
        this(context, null);
    }

    public ValueMarker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ValueMarker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        path = new Path();
    }

    public int getMarkerWidth() {
        return markerWidth;
    }

    public void setMarkerWidth(int markerWidth) {
        this.markerWidth = markerWidth;
        invalidate();
    }

    public int getMarkerHeight() {
        return markerHeight;
    }

    public void setMarkerHeight(int markerHeight) {
        this.markerHeight = markerHeight;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure specs are ignored, so the parent's constraints do not change the size, which
        // defaults to 100 x 700 px.
        setMeasuredDimension(markerWidth, markerHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);
        int num;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(BOLD_LINE);
        paint.setColor(GRID_COLOR);
        // The path sits at the origin here, either fresh or just reset, so this draws the left
        // edge from (0,0) down to markerHeight.
        path.lineTo(0, markerHeight);
        //大格子
        for (num = 0; num < 8; num++) {
            // Eight bold lines fall at y = 0, 100, ... 700. The count is fixed, so it fits the
            // default 700 px height.
            path.moveTo(0, num * BOLD_BOX_SIZE);
            path.lineTo(markerWidth, num * BOLD_BOX_SIZE);
        }
        canvas.drawPath(path, paint);
        path.reset();
        paint.setStrokeWidth(THIN_LINE);
        paint.setColor(GRID_COLOR);
        // setColor resets alpha to the color's own opaque value, so setAlpha must come after it to
        // make the thin lines translucent.
        paint.setAlpha(120);
        for (num = 1; num < 35; num++) {
            path.moveTo(0, num * THIN_BOX_SIZE);
            // Every fifth thin line (y = 100, 200, ...) is skipped because a bold line already
            // lies there. The moveTo still runs but adds no segment.
            if ((num % 5) != 0) {
                path.lineTo(markerWidth, num * THIN_BOX_SIZE);
            }
        }
        for (num = 1; num < 5; num++) {
            path.moveTo(num * THIN_BOX_SIZE, 0);
            path.lineTo(num * THIN_BOX_SIZE, markerHeight);
        }
        canvas.drawPath(path, paint);
        path.reset();
        paint.setColor(Color.BLACK);
        paint.setAlpha(255);
        paint.setStrokeWidth(MARKER_LINE);
        // The pulse runs along y = 300, rises to y = 100 between x = 30 and x = 70, then returns,
        // giving a step 40 px wide and 200 px tall.
        path.moveTo(0, 300);
        path.lineTo(30, 300);
        path.lineTo(30, 100);
        path.lineTo(70, 100);
        path.lineTo(70, 300);
        path.lineTo(70, 300);
        path.lineTo(100, 300);
        canvas.drawPath(path, paint);
        path.reset();
    }
}
