package com.zaldavik.doctorfamily.utils;

import android.content.Context;

/**
 * Forgets the stored session and settings (used on logout).
 */
public class ClearAppSPData {

    public static void clearSP(Context context) {
        context.getApplicationContext().getSharedPreferences(SharePrefUtil.SP_NAME, Context.MODE_PRIVATE)
                .edit().clear().commit();
    }
}
