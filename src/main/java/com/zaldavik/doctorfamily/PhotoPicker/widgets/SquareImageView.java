/*
 * Image view that is always measured as a square, with a side fixed at construction from the
 * screen width so that three fit across a row.
 */
package com.zaldavik.doctorfamily.PhotoPicker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zaldavik.doctorfamily.PhotoPicker.utils.OtherUtils;

public class SquareImageView extends ImageView {

    Context mContext;
    int mWidth;

    public SquareImageView(Context context){
        this(context, null);
    }

    public SquareImageView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mWidth = (OtherUtils.getWidthInPx(mContext) - OtherUtils.dip2px(context, 4)) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        // Both measure specs are ignored, so layout parameters and padding never change the size.
        setMeasuredDimension(mWidth, mWidth);
    }

}
