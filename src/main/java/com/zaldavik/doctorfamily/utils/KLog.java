package com.zaldavik.doctorfamily.utils;

/**
 * Short logger used by the IM code; writes error-level lines through BaseLog.
 */
public class KLog {
    private static final String TAG = "KLog";

    public static void e(Object msg) {
        BaseLog.printDefault(5, TAG, LogUtil.callerLocation() + msg);
    }
}
