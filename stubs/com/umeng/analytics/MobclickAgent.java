// Stand-in for Umeng analytics' MobclickAgent (com.umeng.umsdk:common). The served aar's class has
// no stack map frames (it is made for dex only), so a JVM refuses to load it; this class, earlier
// on the class path, takes its place. There is no analytics service here: page sessions are not
// recorded.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    private MobclickAgent() {
    }

    /** A page session starts (called from an activity's onResume). */
    public static void onResume(Context context) {
    }

    /** A page session ends (called from an activity's onPause). */
    public static void onPause(Context context) {
    }
}
