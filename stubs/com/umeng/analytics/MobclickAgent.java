// Stand-in for Umeng analytics' MobclickAgent (com.umeng.umsdk:common). The served aar's classes have
// no stack map frames (they are made for dex only), so a JVM refuses to load them; the build leaves
// the aar out and this class takes its place. There is no analytics service here: page sessions are not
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
