/*
 * Shows app-wide toasts through one shared Toast, created on first use from MyApp.sMyApp and then
 * reused by changing its text. Both methods share oldMsg and the timestamps, so repeating the last
 * message re-shows the same toast instead of stacking a new one.
 */
package com.zaldavik.doctorfamily.utils;

import android.widget.Toast;

import com.zaldavik.doctorfamily.MyApp;

public class ToastUtils {
    private static String oldMsg;
    private static Toast toast = null;
    private static long oneTime=0;
    private static long twoTime=0;

    /**
     * s must not be null. Text containing "404" or "host" becomes a fixed network-error message,
     * else text containing "timeout" becomes a fixed timeout message.
     */
    public static void showToast(String s) {
        if (s.contains("404") || s.contains("host"))
            s = "网络错误,请重试!";
        else if (s.contains("timeout"))
            s = "请求超时";
        if (toast == null) {
            toast = Toast.makeText(MyApp.sMyApp, s, Toast.LENGTH_SHORT);
            toast.show();
            oneTime=System.currentTimeMillis();
        } else {
            twoTime=System.currentTimeMillis();
            if (s.equals(oldMsg)) {
                if(twoTime-oneTime>0){
                    toast.show();
                }
            } else {
                oldMsg = s;
                toast.setText(s);
                toast.show();
            }
        }
        oneTime=twoTime;
    }

    /**
     * Only a first call sets the long duration, because later calls reuse the toast with the
     * duration it was created with.
     */
    public static void showLongToast(String s) {
        if (toast == null) {
            toast = Toast.makeText(MyApp.sMyApp, s, Toast.LENGTH_LONG);
            toast.show();
            oneTime=System.currentTimeMillis();
        } else {
            twoTime=System.currentTimeMillis();
            if (s.equals(oldMsg)) {
                if(twoTime-oneTime>1){
                    toast.show();
                }
            } else {
                oldMsg = s;
                toast.setText(s);
                toast.show();
            }
        }
        oneTime=twoTime;
    }
}
