package com.zaldavik.doctorfamily.PhotoPicker.utils;

import android.content.Context;

/**
 * Screen measures for the photo grid.
 */
public class OtherUtils {

    public static int dip2px(Context context, int dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }

    /**
     * Screen width in pixels.
     */
    public static int getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
