package com.zaldavik.doctorfamily.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission requests with a callback. The activity must pass its
 * onRequestPermissionsResult on to {@link #onRequestPermissionsResult} (BaseActivity does).
 */
public class XPermissionUtils {

    public interface OnPermissionListener {
        void onPermissionGranted();

        /**
         * @param deniedPermissions the permissions refused
         * @param alwaysDenied      true when at least one was refused with "don't ask again"
         */
        void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied);
    }

    private static final SparseArray<OnPermissionListener> sListeners = new SparseArray<>();

    /**
     * Reports granted at once when every permission is already held (or before Android 6.0);
     * otherwise asks for the missing ones and reports when the user has answered.
     */
    public static void requestPermissions(Context context, int requestCode, String[] permissions,
                                          OnPermissionListener listener) {
        if (listener == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            listener.onPermissionGranted();
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        if (!(context instanceof Activity)) {
            listener.onPermissionDenied(missing.toArray(new String[0]), false);
            return;
        }
        synchronized (sListeners) {
            sListeners.put(requestCode, listener);
        }
        ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[0]), requestCode);
    }

    /**
     * Delivers the answer to the listener of requestCode, if any.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        OnPermissionListener listener;
        synchronized (sListeners) {
            listener = sListeners.get(requestCode);
            sListeners.remove(requestCode);
        }
        if (listener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        boolean alwaysDenied = false;
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                denied.add(permissions[i]);
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    alwaysDenied = true;
                }
            }
        }
        if (permissions.length > 0 && denied.isEmpty()) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied(denied.toArray(new String[0]), alwaysDenied);
        }
    }
}
