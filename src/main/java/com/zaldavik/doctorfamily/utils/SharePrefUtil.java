/*
 * Every method here works on the same private preferences file, named by SP_NAME, so values
 * written by one screen can be read by any other. Saves return at once, and getters return
 * defValue when the key is absent.
 */
package com.zaldavik.doctorfamily.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and session values (token, userId, login, ...), all in one preferences file.
 */
public class SharePrefUtil {
    static final String SP_NAME = "config";

    private static SharedPreferences sp(Context context) {
        // The application context keeps this lookup free of any Activity's lifetime.
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so an
        // immediate getString already sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        // This throws ClassCastException if the key holds a value of another type.
        return sp(context).getInt(key, defValue);
    }
}
