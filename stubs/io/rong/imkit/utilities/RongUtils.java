// Stand-in for the RongCloud IMKit SDK (not served here): the kit's small UI helpers.
package io.rong.imkit.utilities;

import android.content.res.Resources;

public class RongUtils {

    /** dp to pixels at the device's density, rounded. */
    public static int dip2px(float dpValue) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
