/*
 * Converts dp to pixels and reads the screen width from the context's display metrics.
 */
package com.zaldavik.doctorfamily.utils;

import android.content.Context;

/**
 * Screen measures for sizing dialogs.
 */
public class Util {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds: 3 dp at density 1.5 gives 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
