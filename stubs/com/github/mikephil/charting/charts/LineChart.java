// Stand-in for MPAndroidChart 3.0.x (not served): com.github.mikephil.charting.charts.LineChart.
// A plain View that keeps the data, axes, legend, description and settings it is given (readable
// through the getters) and draws the chart itself: the entries are scaled into the content area
// (the view minus its offsets) between the x axis bounds and the left axis bounds. It draws grid
// lines, limit lines, axis lines and labels, the lines with their circles and value labels, the
// border and the description. A visible x range smaller than the data is scrolled by dragging or
// by moveViewToX. It does not zoom, highlight or draw a legend.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Rebuilds the axis bounds from the current data on every draw, touch and range query, then paints
 * grid, limit lines, lines, axes, border and description in that order. Unlike MPAndroidChart,
 * whose charts extend ViewGroup and draw through separate renderer objects, this is a plain View
 * that does all of its drawing itself.
 */
public class LineChart extends View {

    /** Room around the content area when no view-port offsets are set, in dp. */
    private static final float BASE_OFFSET = 10f;
    /** Axis label text size, in dp. */
    private static final float AXIS_TEXT_SIZE = 10f;
    /** Gap between an axis and its labels, in dp. */
    private static final float LABEL_GAP = 4f;

    private volatile LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private Description mDescription = new Description();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();

    private String mNoDataText = "No chart data available";
    private int mNoDataTextColor = Color.GRAY;
    private boolean mDrawGridBackground = false;
    private int mGridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean mDrawBorders = false;
    private int mBorderColor = Color.BLACK;
    /** In dp. */
    private float mBorderWidth = 1f;
    private boolean mPinchZoomEnabled = false;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mHighlightPerTapEnabled = true;
    /** In dp. */
    private float mExtraLeftOffset = 0f;
    /** In dp. */
    private float mExtraRightOffset = 0f;
    private boolean mCustomViewPortEnabled = false;
    /** Custom view-port offsets, in pixels. */
    private float mOffsetLeft, mOffsetTop, mOffsetRight, mOffsetBottom;
    private volatile float mVisibleXRangeMaximum = Float.MAX_VALUE;
    /** Left edge of the visible x range; NaN means the start of the x axis. */
    private volatile float mLowestVisibleX = Float.NaN;
    private float mPhaseX = 1f;
    private float mPhaseY = 1f;
    private ValueAnimator mAnimatorX;
    private ValueAnimator mAnimatorY;
    private float mLastTouchX;

    // Per-draw transform: visible x range and the content area.
    private float mDrawLowX;
    private float mDrawRangeX;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // ---- data and components ----

    /**
     * Keeps the data for the next draw. Does not redraw by itself, so it may be called off the
     * main thread; call invalidate (or postInvalidate) afterwards.
     */
    public void setData(LineData data) {
        // Only the reference is stored. MPAndroidChart's setData also recalculates the axis bounds
        // and offsets right away, while here the bounds are worked out again from the data on each
        // draw, touch and range query.
        mData = data;
    }

    public LineData getData() {
        return mData;
    }

    /**
     * Removes the data and redraws, showing the no-data text.
     */
    public void clear() {
        mData = null;
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /**
     * null draws no description.
     */
    public void setDescription(Description description) {
        mDescription = description;
    }

    public Description getDescription() {
        return mDescription;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    // ---- appearance ----

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public String getNoDataText() {
        return mNoDataText;
    }

    public void setNoDataTextColor(int color) {
        mNoDataTextColor = color;
    }

    public int getNoDataTextColor() {
        return mNoDataTextColor;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public boolean isDrawGridBackgroundEnabled() {
        return mDrawGridBackground;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public boolean isDrawBordersEnabled() {
        return mDrawBorders;
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
    }

    public int getBorderColor() {
        return mBorderColor;
    }

    /**
     * Border width in dp.
     */
    public void setBorderWidth(float width) {
        mBorderWidth = width;
    }

    public float getBorderWidth() {
        return mBorderWidth;
    }

    // ---- touch settings: kept only, the stand-in neither zooms nor highlights ----

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return mPinchZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return mDoubleTapToZoomEnabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return mHighlightPerTapEnabled;
    }

    // ---- offsets and view port ----

    /**
     * Extra room left of the content area, in dp. Not used once setViewPortOffsets was called.
     */
    public void setExtraLeftOffset(float offset) {
        mExtraLeftOffset = offset;
    }

    public float getExtraLeftOffset() {
        return mExtraLeftOffset;
    }

    public void setExtraRightOffset(float offset) {
        mExtraRightOffset = offset;
    }

    public float getExtraRightOffset() {
        return mExtraRightOffset;
    }

    /**
     * Fixes the pixel offsets of the content area from the view edges; nothing else (labels, extra
     * offsets) then adds room.
     */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mCustomViewPortEnabled = true;
        mOffsetLeft = left;
        mOffsetTop = top;
        mOffsetRight = right;
        mOffsetBottom = bottom;
    }

    /**
     * Shows at most this many x units across the content area; the rest is reached by dragging or
     * moveViewToX. Does not redraw by itself, so it may be called off the main thread.
     */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
    }

    /**
     * Scrolls so that the visible range starts at this x value (kept within the x axis).
     */
    public void moveViewToX(float xValue) {
        mLowestVisibleX = xValue;
        postInvalidate();
    }

    /**
     * Scrolls back to the start of the x axis.
     */
    public void fitScreen() {
        mLowestVisibleX = Float.NaN;
        postInvalidate();
    }

    /**
     * The width of the visible x range: the whole x axis, or less when setVisibleXRangeMaximum
     * limits it. 0 without data.
     */
    public float getVisibleXRange() {
        LineData data = mData;
        if (!calcMinMax(data)) {
            return 0f;
        }
        return visibleXRange();
    }

    /**
     * The x value at the left edge of the content area. 0 without data.
     */
    public float getLowestVisibleX() {
        LineData data = mData;
        if (!calcMinMax(data)) {
            return 0f;
        }
        return lowestVisibleX(visibleXRange());
    }

    // ---- animation ----

    /**
     * Reveals the lines from left to right over durationMillis.
     */
    public void animateX(int durationMillis, Easing.EasingOption easing) {
        if (mAnimatorX != null) {
            mAnimatorX.cancel();
        }
        // The easing argument is ignored and every animation runs linearly. MPAndroidChart applies
        // the given easing curve; with Linear, the only option defined here, both give the same
        // result.
        mAnimatorX = startAnimator(durationMillis, true);
    }

    /**
     * Grows the lines up from the bottom of the y axis over durationMillis.
     */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        if (mAnimatorY != null) {
            mAnimatorY.cancel();
        }
        mAnimatorY = startAnimator(durationMillis, false);
    }

    private ValueAnimator startAnimator(int durationMillis, final boolean xPhase) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(0, durationMillis));
        // The only easing option is Linear.
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float phase = (Float) animation.getAnimatedValue();
                if (xPhase) {
                    mPhaseX = phase;
                } else {
                    mPhaseY = phase;
                }
                postInvalidate();
            }
        });
        if (xPhase) {
            mPhaseX = 0f;
        } else {
            mPhaseY = 0f;
        }
        animator.start();
        return animator;
    }

    // ---- touch: drag scrolls a limited visible range ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LineData data = mData;
        if (!calcMinMax(data)) {
            return super.onTouchEvent(event);
        }
        float range = visibleXRange();
        float fullRange = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        float contentWidth = mViewPortHandler.contentWidth();
        if (range >= fullRange || contentWidth <= 0f) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = event.getX();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mLastTouchX;
                mLastTouchX = event.getX();
                mLowestVisibleX = lowestVisibleX(range) - dx / contentWidth * range;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return true;
        }
    }

    // ---- drawing ----

    /**
     * Derives the axis bounds from the data. False when there is nothing to show.
     */
    private boolean calcMinMax(LineData data) {
        if (data == null || data.getEntryCount() == 0) {
            return false;
        }
        mXAxis.calculate(data.getXMin(), data.getXMax());
        mAxisLeft.calculate(data.getYMin(), data.getYMax());
        mAxisRight.calculate(data.getYMin(), data.getYMax());
        return true;
    }

    private float visibleXRange() {
        float fullRange = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        return Math.min(fullRange, mVisibleXRangeMaximum);
    }

    private float lowestVisibleX(float range) {
        float min = mXAxis.getAxisMinimum();
        float max = mXAxis.getAxisMaximum() - range;
        float low = mLowestVisibleX;
        if (Float.isNaN(low)) {
            return min;
        }
        return Math.max(min, Math.min(max, low));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        LineData data = mData;
        if (!calcMinMax(data)) {
            drawNoData(canvas, density);
            return;
        }
        mTextPaint.setTextSize(AXIS_TEXT_SIZE * density);
        float[] leftLabels = labelValues(mAxisLeft, mAxisLeft.getAxisMinimum(), mAxisLeft.getAxisMaximum());
        float[] rightLabels = labelValues(mAxisRight, mAxisRight.getAxisMinimum(), mAxisRight.getAxisMaximum());
        computeOffsets(density, leftLabels, rightLabels);
        RectF content = mViewPortHandler.getContentRect();
        if (content.width() <= 0f || content.height() <= 0f) {
            return;
        }
        mDrawRangeX = visibleXRange();
        mDrawLowX = lowestVisibleX(mDrawRangeX);
        float[] xLabels = labelValues(mXAxis, mDrawLowX, mDrawLowX + mDrawRangeX);

        if (mDrawGridBackground) {
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setColor(mGridBackgroundColor);
            canvas.drawRect(content, mFillPaint);
        }
        drawGrid(canvas, density, xLabels, leftLabels, rightLabels);
        // Limit lines are painted before the data, so the lines cover them. MPAndroidChart by
        // default draws limit lines over the data and draws them behind only when an axis is set
        // to do so.
        drawLimitLines(canvas, density);
        drawData(canvas, data, density);
        drawAxes(canvas, density, xLabels, leftLabels, rightLabels);
        if (mDrawBorders) {
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setColor(mBorderColor);
            mLinePaint.setStrokeWidth(mBorderWidth * density);
            canvas.drawRect(content, mLinePaint);
        }
        drawDescription(canvas, density);
    }

    private void drawNoData(Canvas canvas, float density) {
        if (mNoDataText == null || mNoDataText.isEmpty()) {
            return;
        }
        mTextPaint.setTextSize(12f * density);
        mTextPaint.setColor(mNoDataTextColor);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
    }

    private void computeOffsets(float density, float[] leftLabels, float[] rightLabels) {
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        if (mCustomViewPortEnabled) {
            mViewPortHandler.restrainViewPort(mOffsetLeft, mOffsetTop, mOffsetRight, mOffsetBottom);
            return;
        }
        float base = BASE_OFFSET * density;
        float gap = LABEL_GAP * density;
        float left = base + mExtraLeftOffset * density;
        float right = base + mExtraRightOffset * density;
        float top = base;
        float bottom = base;
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            left += maxLabelWidth(mAxisLeft, leftLabels) + gap;
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()) {
            right += maxLabelWidth(mAxisRight, rightLabels) + gap;
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float labelHeight = mTextPaint.getTextSize() + gap;
            // Any position other than BOTTOM puts the labels above the content area.
            // MPAndroidChart also has positions that draw labels on both sides or inside the
            // content area.
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom += labelHeight;
            } else {
                top += labelHeight;
            }
        }
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
    }

    private float maxLabelWidth(AxisBase axis, float[] values) {
        float max = 0f;
        for (float value : values) {
            String text = axis.getValueFormatter().getFormattedValue(value, axis);
            if (text != null) {
                max = Math.max(max, mTextPaint.measureText(text));
            }
        }
        return max;
    }

    /**
     * Axis values that get a label and grid line between min and max. Forced labels spread
     * exactly getLabelCount() values over the range; otherwise the step is a round number near
     * range / count (1, 2 or 5 times a power of ten), never below the granularity when that is on.
     */
    private float[] labelValues(AxisBase axis, float min, float max) {
        if (!axis.isEnabled() || !(axis.isDrawLabelsEnabled() || axis.isDrawGridLinesEnabled())) {
            return new float[0];
        }
        int count = axis.getLabelCount();
        float range = max - min;
        if (range <= 0f || Float.isInfinite(range) || Float.isNaN(range)) {
            return new float[]{min};
        }
        if (axis.isForceLabelsEnabled()) {
            float[] values = new float[count];
            float step = range / (count - 1);
            for (int i = 0; i < count; i++) {
                values[i] = min + step * i;
            }
            return values;
        }
        double rawStep = range / count;
        double magnitude = Math.pow(10, Math.floor(Math.log10(rawStep)));
        double ratio = rawStep / magnitude;
        double step;
        if (ratio > 5) {
            step = 10 * magnitude;
        } else if (ratio > 2) {
            step = 5 * magnitude;
        } else if (ratio > 1) {
            step = 2 * magnitude;
        } else {
            step = magnitude;
        }
        if (axis.isGranularityEnabled() && step < axis.getGranularity()) {
            step = axis.getGranularity();
        }
        double first = Math.ceil(min / step) * step;
        int n = 0;
        while (first + n * step <= max + step * 1e-6 && n < 100) {
            n++;
        }
        float[] values = new float[n];
        for (int i = 0; i < n; i++) {
            double value = first + i * step;
            // Avoids labels such as "-0".
            values[i] = Math.abs(value) < step * 1e-6 ? 0f : (float) value;
        }
        return values;
    }

    private float toPixelX(float x) {
        RectF content = mViewPortHandler.getContentRect();
        return content.left + (x - mDrawLowX) / mDrawRangeX * content.width();
    }

    private float toPixelY(float y, YAxis axis) {
        RectF content = mViewPortHandler.getContentRect();
        float range = axis.getAxisMaximum() - axis.getAxisMinimum();
        return content.bottom - (y - axis.getAxisMinimum()) / range * content.height();
    }

    private boolean insideX(float px) {
        RectF content = mViewPortHandler.getContentRect();
        return px >= content.left - 0.5f && px <= content.right + 0.5f;
    }

    private void drawGrid(Canvas canvas, float density, float[] xLabels, float[] leftLabels, float[] rightLabels) {
        RectF content = mViewPortHandler.getContentRect();
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(density);
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            mLinePaint.setColor(mXAxis.getGridColor());
            for (float x : xLabels) {
                float px = toPixelX(x);
                if (insideX(px)) {
                    canvas.drawLine(px, content.top, px, content.bottom, mLinePaint);
                }
            }
        }
        YAxis[] axes = {mAxisLeft, mAxisRight};
        float[][] labels = {leftLabels, rightLabels};
        for (int i = 0; i < axes.length; i++) {
            if (axes[i].isEnabled() && axes[i].isDrawGridLinesEnabled()) {
                mLinePaint.setColor(axes[i].getGridColor());
                for (float y : labels[i]) {
                    float py = toPixelY(y, axes[i]);
                    canvas.drawLine(content.left, py, content.right, py, mLinePaint);
                }
            }
        }
    }

    private void drawLimitLines(Canvas canvas, float density) {
        RectF content = mViewPortHandler.getContentRect();
        mLinePaint.setStyle(Paint.Style.STROKE);
        for (LimitLine line : mXAxis.getLimitLines()) {
            if (!line.isEnabled()) {
                continue;
            }
            // Only the line itself is drawn. MPAndroidChart also draws the limit line's label text
            // and any dash effect set on it.
            float px = toPixelX(line.getLimit());
            if (insideX(px)) {
                mLinePaint.setColor(line.getLineColor());
                mLinePaint.setStrokeWidth(line.getLineWidth() * density);
                canvas.drawLine(px, content.top, px, content.bottom, mLinePaint);
            }
        }
        YAxis[] axes = {mAxisLeft, mAxisRight};
        for (YAxis axis : axes) {
            for (LimitLine line : axis.getLimitLines()) {
                if (!line.isEnabled()) {
                    continue;
                }
                float py = toPixelY(line.getLimit(), axis);
                if (py >= content.top - 0.5f && py <= content.bottom + 0.5f) {
                    mLinePaint.setColor(line.getLineColor());
                    mLinePaint.setStrokeWidth(line.getLineWidth() * density);
                    canvas.drawLine(content.left, py, content.right, py, mLinePaint);
                }
            }
        }
    }

    /**
     * Draws every data set against the left axis, in entry order. With an x animation running only
     * entries up to the current phase of the x range are drawn; a y animation scales each value's
     * distance from the bottom of the axis.
     */
    private void drawData(Canvas canvas, LineData data, float density) {
        RectF content = mViewPortHandler.getContentRect();
        float axisMin = mAxisLeft.getAxisMinimum();
        float dataXMin = data.getXMin();
        float maxX = dataXMin + mPhaseX * (data.getXMax() - dataXMin);
        float highX = mDrawLowX + mDrawRangeX;
        // Every set is scaled against the left axis. MPAndroidChart plots a set against the right
        // axis when that set's axis dependency says so.
        for (int setIndex = 0; setIndex < data.getDataSetCount(); setIndex++) {
            ILineDataSet set = data.getDataSetByIndex(setIndex);
            int count = set.getEntryCount();
            if (count == 0) {
                continue;
            }
            // Lines, clipped to the content area.
            canvas.save();
            canvas.clipRect(content);
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setColor(set.getColor());
            mLinePaint.setStrokeWidth(set.getLineWidth() * density);
            mPath.reset();
            boolean started = false;
            Entry previous = null;
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                if (e.getX() > maxX) {
                    break;
                }
                // Segments wholly left or right of the visible range are skipped.
                boolean visible = e.getX() >= mDrawLowX && e.getX() <= highX;
                boolean crossing = previous != null
                        && Math.min(previous.getX(), e.getX()) <= highX
                        && Math.max(previous.getX(), e.getX()) >= mDrawLowX;
                if (visible || crossing) {
                    if (!started && previous != null) {
                        mPath.moveTo(toPixelX(previous.getX()), toPixelY(phasedY(previous, axisMin), mAxisLeft));
                        started = true;
                    }
                    float px = toPixelX(e.getX());
                    float py = toPixelY(phasedY(e, axisMin), mAxisLeft);
                    if (started) {
                        mPath.lineTo(px, py);
                    } else {
                        mPath.moveTo(px, py);
                        started = true;
                    }
                }
                previous = e;
            }
            canvas.drawPath(mPath, mLinePaint);
            canvas.restore();

            // Circles and value labels, for the points inside the visible range.
            boolean circles = set.isDrawCirclesEnabled();
            boolean values = set.isDrawValuesEnabled();
            if (!circles && !values) {
                continue;
            }
            IValueFormatter formatter = set.getValueFormatter();
            float radius = set.getCircleRadius() * density;
            float holeRadius = set.getCircleHoleRadius() * density;
            mTextPaint.setTextSize(set.getValueTextSize() * density);
            // Value labels are always black here. MPAndroidChart draws them in the data set's
            // value text color.
            mTextPaint.setColor(Color.BLACK);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                if (e.getX() > maxX) {
                    break;
                }
                if (e.getX() < mDrawLowX || e.getX() > highX) {
                    continue;
                }
                float px = toPixelX(e.getX());
                float py = toPixelY(phasedY(e, axisMin), mAxisLeft);
                if (circles) {
                    mFillPaint.setStyle(Paint.Style.FILL);
                    mFillPaint.setColor(set.getCircleColor(i));
                    canvas.drawCircle(px, py, radius, mFillPaint);
                    if (holeRadius > 0f && holeRadius < radius) {
                        // The hole is always white here. MPAndroidChart fills it with the data
                        // set's circle hole color, which is white by default.
                        mFillPaint.setColor(Color.WHITE);
                        canvas.drawCircle(px, py, holeRadius, mFillPaint);
                    }
                }
                if (values) {
                    String text = formatter.getFormattedValue(e.getY(), e, setIndex, mViewPortHandler);
                    if (text != null) {
                        float offset = (circles ? radius : 0f) + LABEL_GAP * density;
                        canvas.drawText(text, px, py - offset, mTextPaint);
                    }
                }
            }
        }
    }

    private float phasedY(Entry e, float axisMin) {
        return axisMin + (e.getY() - axisMin) * mPhaseY;
    }

    private void drawAxes(Canvas canvas, float density, float[] xLabels, float[] leftLabels, float[] rightLabels) {
        RectF content = mViewPortHandler.getContentRect();
        float gap = LABEL_GAP * density;
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(density);
        mTextPaint.setTextSize(AXIS_TEXT_SIZE * density);
        // Axis labels of all three axes are always dark gray here. MPAndroidChart draws each
        // axis's labels in that axis's own text color.
        mTextPaint.setColor(Color.DKGRAY);
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        if (mXAxis.isEnabled()) {
            float lineY = bottom ? content.bottom : content.top;
            if (mXAxis.isDrawAxisLineEnabled()) {
                mLinePaint.setColor(mXAxis.getAxisLineColor());
                canvas.drawLine(content.left, lineY, content.right, lineY, mLinePaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                float baseline = bottom ? lineY + gap + mTextPaint.getTextSize() : lineY - gap;
                for (float x : xLabels) {
                    float px = toPixelX(x);
                    if (!insideX(px)) {
                        continue;
                    }
                    String text = mXAxis.getValueFormatter().getFormattedValue(x, mXAxis);
                    if (text == null) {
                        continue;
                    }
                    if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                        float half = mTextPaint.measureText(text) / 2f;
                        px = Math.max(half, Math.min(getWidth() - half, px));
                    }
                    canvas.drawText(text, px, baseline, mTextPaint);
                }
            }
        }
        YAxis[] axes = {mAxisLeft, mAxisRight};
        float[][] labels = {leftLabels, rightLabels};
        for (int i = 0; i < axes.length; i++) {
            YAxis axis = axes[i];
            if (!axis.isEnabled()) {
                continue;
            }
            float lineX = i == 0 ? content.left : content.right;
            if (axis.isDrawAxisLineEnabled()) {
                mLinePaint.setColor(axis.getAxisLineColor());
                canvas.drawLine(lineX, content.top, lineX, content.bottom, mLinePaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                mTextPaint.setTextAlign(i == 0 ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float textX = i == 0 ? lineX - gap : lineX + gap;
                for (float y : labels[i]) {
                    String text = axis.getValueFormatter().getFormattedValue(y, axis);
                    if (text != null) {
                        canvas.drawText(text, textX, toPixelY(y, axis) + mTextPaint.getTextSize() / 3f, mTextPaint);
                    }
                }
            }
        }
    }

    /**
     * Right-aligned at the set position, or at the bottom right of the content area moved in by
     * the description's offsets.
     */
    private void drawDescription(Canvas canvas, float density) {
        Description description = mDescription;
        if (description == null || !description.isEnabled()
                || description.getText() == null || description.getText().isEmpty()) {
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        mTextPaint.setTextSize(description.getTextSize() * density);
        // The description is always black here. MPAndroidChart draws it in the description's text
        // color.
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        PointF position = description.getPosition();
        float x;
        float y;
        if (position != null) {
            x = position.x;
            y = position.y;
        } else {
            x = content.right - description.getXOffset() * density;
            y = content.bottom - description.getYOffset() * density;
        }
        canvas.drawText(description.getText(), x, y, mTextPaint);
    }
}
