// Stand-in for the UMeng share SDK (com.umeng.socialize, not served): holds the application
// context. It is set by UMShareAPI.get(Context); before that, the running application is used.
package com.umeng.socialize.utils;

import android.content.Context;

import java.lang.reflect.Method;

public class ContextUtil {

    private static Context sContext;

    public static synchronized void setContext(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The application context, or null if it cannot be found.
     */
    public static synchronized Context getContext() {
        if (sContext == null) {
            sContext = currentApplication();
        }
        return sContext;
    }

    /**
     * The application's package name; "" when no context is known.
     */
    public static String getPackageName() {
        Context context = getContext();
        return context == null ? "" : context.getPackageName();
    }

    private static Context currentApplication() {
        try {
            Method method = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
            return (Context) method.invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
