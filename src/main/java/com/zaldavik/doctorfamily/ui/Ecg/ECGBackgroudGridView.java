/*
 * Draws an ECG paper grid: bold boxes, thin boxes at a fifth of their size, and a black
 * calibration pulse on the vertical middle at the left edge. onMeasure derives the bold box size
 * from the physical screen width and writes it to static fields, so all instances share it, and
 * onDraw lays out every line from those statics. setZengyi picks the pulse height and triggers a
 * redraw.
 */
package com.zaldavik.doctorfamily.ui.Ecg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 绘制背景网格
 */
public class ECGBackgroudGridView extends View {
    //网格颜色
    private static final int GRID_COLOR = Color.parseColor("#FDB465");
    /**
     * Static and rewritten by onMeasure in portrait; 105 applies until a portrait measurement
     * replaces it.
     */
    private static float BOLD_BOX_SIZE = 105f;  //大格尺寸
    public static int DEAFAULT_HEIGHT = 800;
    public static final int DEAFAULT_WIDTH = 1440;
    private static final int DEAFAULT_ZENGYI=0;
    private static float THIN_BOX_SIZE = BOLD_BOX_SIZE / 5;
    private static final float BOLD_LINE = 1;
    private static final float THIN_LINE = 1;
    private float objectHeight;
    private int markerWidth = DEAFAULT_WIDTH;
    private int markerHeight = DEAFAULT_HEIGHT;
    private int zengyi = DEAFAULT_ZENGYI;
    private Paint paint = new Paint();
    private Path path = new Path();

    public ECGBackgroudGridView(Context context) {
        this(context, null);
    }

    public ECGBackgroudGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ECGBackgroudGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;  // 屏幕宽度（像素）
        int height = metric.heightPixels;  // 屏幕高度（像素）
        float density = metric.density;  // 屏幕密度（0.75 / 1.0 / 1.5）
        double x = Math.pow(metric.widthPixels / metric.xdpi, 2);
        // The US symbols keep '.' as the decimal separator, so parseDouble can read the rounded
        // text in any locale.
        DecimalFormat df = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.US));
        double w = Double.parseDouble(df.format(Math.sqrt(x)));
        // Example: 1080 px at an xdpi of 420 is 2.571 in, formatted as 2.6, so kuan is about 11.61
        // and BOLD_BOX_SIZE is about 1080 / 11.61, or 93 px.
        double kuan= w /0.224;
        // In landscape the box size is not recomputed and the previous static value stays.
        if(height>width) {
            BOLD_BOX_SIZE = (float) (width/kuan);
            THIN_BOX_SIZE = BOLD_BOX_SIZE / 5f;
            DEAFAULT_HEIGHT = (int) (BOLD_BOX_SIZE * 10);
        }
        markerWidth = width;
        // The view is screen-wide and 20 bold boxes tall whatever the measure specs say, which is
        // about 1860 px with the 93 px box.
        markerHeight = (int) (BOLD_BOX_SIZE * 20);
        setMeasuredDimension(markerWidth,markerHeight);

    }
    public void setZengyi(int zengyi) {
        this.zengyi = zengyi;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);
        //绘制大格线
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(BOLD_LINE);
        paint.setColor(GRID_COLOR);
        int i;
        // The bound is a float, so lines go up to the last whole box that fits: 1080 / 93 is about
        // 11.6, which draws lines for i = 0 to 11.
        for (i = 0; i <= markerWidth / BOLD_BOX_SIZE; i++) {
            path.moveTo(i * BOLD_BOX_SIZE, 0);
            path.lineTo(i * BOLD_BOX_SIZE, markerHeight);
        }
        for (i = 0; i <= markerHeight / BOLD_BOX_SIZE; i++) {
            path.moveTo(0, i * BOLD_BOX_SIZE);
            path.lineTo(markerWidth, i * BOLD_BOX_SIZE);
        }
        canvas.drawPath(path, paint);
        // The Path is shared, so it is cleared here; otherwise the bold lines would be drawn again
        // with the thin paint.
        path.reset();

        //绘制小格线
        paint.setStrokeWidth(THIN_LINE);
        paint.setColor(GRID_COLOR);
        // setColor also resets alpha, so the translucency has to be set after it.
        paint.setAlpha(120);
        for (i = 0; i <= markerWidth / THIN_BOX_SIZE; i++) {
            path.moveTo(i * THIN_BOX_SIZE, 0);
            path.lineTo(i * THIN_BOX_SIZE, markerHeight);
        }
        for (i = 0; i <= markerHeight / THIN_BOX_SIZE; i++) {
            path.moveTo(0, i * THIN_BOX_SIZE);
            path.lineTo(markerWidth, i * THIN_BOX_SIZE);
        }
        canvas.drawPath(path, paint);
        path.reset();

        //绘制定标方波
        paint.setColor(Color.BLACK);
        paint.setAlpha(255);
        paint.setStrokeWidth(2);
        objectHeight = getObjectHeight(zengyi);
        float me=markerHeight/2;
        path.moveTo(0, me);
        // The pulse rises at 1.5 thin boxes, stays up for 2 thin boxes and then returns to the
        // baseline until 5 thin boxes, one bold box in all.
        path.lineTo(THIN_BOX_SIZE * 1.5f, me);
        path.lineTo(THIN_BOX_SIZE * 1.5f, me - objectHeight);
        path.lineTo(THIN_BOX_SIZE * 3.5f, me - objectHeight);
        path.lineTo(THIN_BOX_SIZE * 3.5f, me);
        path.lineTo(THIN_BOX_SIZE * 5, me);
        canvas.drawPath(path, paint);
        path.reset();

    }

    /**
     * Maps the gain code to a pulse height: 1 is half a bold box, 2 is one box, 3 is two and 4 is
     * four; 0 and any other value give one box.
     */
    private float getObjectHeight(int zengyi) {
        switch (zengyi) {
            case 1:
                return BOLD_BOX_SIZE / 2;
            case 2:
                return 1 * BOLD_BOX_SIZE;
            case 3:
                return 2 * BOLD_BOX_SIZE;
            case 4:
                return 4 * BOLD_BOX_SIZE;
            default:
                return BOLD_BOX_SIZE;
        }
    }
}
