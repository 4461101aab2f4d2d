/*
 * An ImageView whose height follows its measured width at the aspect ratio passed to setInitSize.
 * It uses normal ImageView measuring until both sizes are positive.
 */
package com.zaldavik.doctorfamily.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * 功能：自定义的按比例拉伸imageview
 */

public class ScaleImageView extends ImageView {
    private int initWidth;
    private int initHeight;

    public ScaleImageView(Context context) {
        this(context, null);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 拉伸图片，必须要调用这个方法把图片原宽和高传过来
     *
     * @param initWidth  原图的宽
     * @param initHeight 原图的高
     */
    public void setInitSize(int initWidth, int initHeight) {
        // This does not request a new layout, so values set after the view has been laid out take
        // effect only on the next measure pass.
        this.initWidth = initWidth;
        this.initHeight = initHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (initWidth > 0 && initHeight > 0) {
            int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
            // Worked example: initWidth 400 and initHeight 300 give v = 0.75, so an offered width
            // of 1080 measures 810 high. A width of 0 keeps the offered height instead.
            float v = (float) initHeight / initWidth;
            setMeasuredDimension(widthSize,widthSize>0?(int) (widthSize*v): heightSize);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
