package com.zaldavik.doctorfamily.PhotoPicker.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap to Base64 for uploads.
 */
public class Basetobitmap {
    private static final int QUALITY = 80;

    /**
     * The bitmap as a JPEG in Base64 without line breaks (callers add the
     * "data:image/jpg;base64," prefix); "" for a null bitmap.
     */
    public static String bitmapToBase64head(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
