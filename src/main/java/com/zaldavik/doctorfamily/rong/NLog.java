/*
 * Wraps android.util.Log with a static switch. Every level method funnels into log, which returns
 * early unless setDebug(true) has been called, so output is off until then. Message objects are
 * joined with no separator, and a Throwable, when given, replaces them with its message and stack
 * trace.
 */
package com.zaldavik.doctorfamily.rong;

import android.util.Log;

public class NLog {

    private static boolean isDebug;

    /**
     * First argument is the throwable's message, second its stack trace, on separate lines.
     */
    private static final String LOG_FORMAT = "%1$s\n%2$s";

    public static void d(String tag, Object... objects) {
        log(Log.DEBUG, null, tag, objects);
    }


    public static void i(String tag, Object... objects) {
        log(Log.INFO, null, tag, objects);
    }

    public static void w(String tag, Object... objects) {
        log(Log.WARN, null, tag, objects);
    }


    public static void e(Throwable tr) {
        // Passes a null tag and no objects, so only the throwable text is printed.
        log(Log.ERROR, tr, null);
    }

    public static void e(String tag, Object... objects) {
        log(Log.ERROR, null, tag, objects);
    }

    public static void e(Throwable tr, String tag, Object... objects) {
        log(Log.ERROR, tr, tag, objects);
    }

    private static void log(int priority, Throwable tr, String tag, Object... objects) {
        if (!isDebug())
            return;

        StringBuilder sb = new StringBuilder();

        if (tr == null) {
            // Objects are appended via StringBuilder.append, so a null element prints as "null".
            if (objects != null && objects.length > 0) {
                for (Object msg : objects) {
                    sb.append(msg);
                }
            }
        } else {
            sb.append(String.format(LOG_FORMAT, tr.getMessage(), Log.getStackTraceString(tr)));
        }

        Log.println(priority, tag, sb.toString());
    }

    public static boolean isDebug() {
        return isDebug;
    }

    public static void setDebug(boolean isDebug) {
        NLog.isDebug = isDebug;
    }
}
