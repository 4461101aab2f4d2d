package com.zaldavik.doctorfamily.utils;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

/**
 * Removes the WebView cookies (used on logout).
 */
public class ClearCookie {

    @SuppressWarnings("deprecation")
    public static void clearCookie(Context context) {
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.removeAllCookies(null);
                cookieManager.flush();
            } else {
                CookieSyncManager.createInstance(context.getApplicationContext());
                cookieManager.removeAllCookie();
                CookieSyncManager.getInstance().sync();
            }
        } catch (RuntimeException e) {
            // No WebView provider on this device: there are no cookies to clear.
            LogUtil.e("clearCookie: " + e);
        }
    }
}
