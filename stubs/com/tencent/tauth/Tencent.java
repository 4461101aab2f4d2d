// Stand-in for the Tencent QQ open SDK (com.tencent.tauth, not served): the app only tells the SDK
// that the user has granted the privacy permission; the flag is kept here.
package com.tencent.tauth;

public class Tencent {

    private static volatile boolean sPermissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        sPermissionGranted = granted;
    }

    /** Stand-in only: the value last passed to setIsPermissionGranted. */
    public static boolean isPermissionGranted() {
        return sPermissionGranted;
    }
}
