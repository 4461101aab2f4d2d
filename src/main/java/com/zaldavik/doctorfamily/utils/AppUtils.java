/*
 * Finds the current process name by matching its pid against the running app processes, and
 * returns null when no entry matches.
 */
package com.zaldavik.doctorfamily.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class AppUtils {
    public static String getAppName(Context context) {
        int id = Process.myPid();
        String pName = null;
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appList = mActivityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : appList) {
            try {
                // The first matching entry wins, and its name is returned at once.
                if (info.pid == id) {
                    pName = info.processName;
                    return pName;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return pName;
    }
}
