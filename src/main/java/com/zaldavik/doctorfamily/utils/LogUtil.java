package com.zaldavik.doctorfamily.utils;

/**
 * App logger. Messages carry the calling file, line and method and go to logcat in chunks
 * through BaseLog, so long JSON bodies are not cut off.
 */
public class LogUtil {
    private static final String DEFAULT_TAG = "LogUtil";
    private static final int TYPE_ERROR = 5;
    private static final int TYPE_ASSERT = 6;

    public static void e(Object msg) {
        BaseLog.printDefault(TYPE_ERROR, DEFAULT_TAG, callerLocation() + msg);
    }

    public static void e(String tag, Object msg) {
        BaseLog.printDefault(TYPE_ERROR, tag == null ? DEFAULT_TAG : tag, callerLocation() + msg);
    }

    public static void a(String msg) {
        BaseLog.printDefault(TYPE_ASSERT, DEFAULT_TAG, callerLocation() + msg);
    }

    /**
     * Logs msg under tag at the given level (1 verbose ... 6 assert), prefixed with the caller's
     * location when withLocation is set.
     */
    public static void printLog(boolean withLocation, int type, String tag, String msg) {
        String text = String.valueOf(msg);
        if (withLocation) {
            text = callerLocation() + text;
        }
        BaseLog.printDefault(type, tag == null ? DEFAULT_TAG : tag, text);
    }

    /**
     * "[ (File.java:12)#method ] " of the first stack frame outside the loggers.
     */
    static String callerLocation() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        for (StackTraceElement element : stack) {
            String className = element.getClassName();
            if (className.equals(LogUtil.class.getName()) || className.equals(KLog.class.getName())
                    || className.equals(Thread.class.getName()) || className.startsWith("dalvik.system.")) {
                continue;
            }
            return "[ (" + element.getFileName() + ":" + element.getLineNumber() + ")#" + element.getMethodName() + " ] ";
        }
        return "";
    }
}
