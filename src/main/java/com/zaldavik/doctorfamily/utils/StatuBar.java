/*
 * Lets an activity's content extend under the status bar while padding it down by the status bar's
 * height so nothing is hidden. getStatusBarHeight reads the platform's internal status_bar_height
 * dimension by reflection. setStatusBar applies that padding first and then sets window flags by
 * API level.
 */
package com.zaldavik.doctorfamily.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.zaldavik.doctorfamily.R;

import java.lang.reflect.Field;

/**
 * 设置状态栏的颜色  透明状态栏
 */
public class StatuBar {
    protected boolean useThemestatusBarColor = false;//是否使用特殊的标题栏背景颜色，android5.0以上可以设置状态栏背景色，如果不使用则使用透明色值
    protected boolean useStatusBarColor = true;//是否使用状态栏文字和图标为暗色，如果状态栏采用了白色系，则需要使状态栏和图标为暗色，android6.0以上可以设置
    private Activity mActivity;


    public StatuBar(Activity activity){
        this.mActivity = activity;
    }


    /**
     * 获取系统状态栏高度
     */
    public static int getStatusBarHeight(Context mContext) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0, sbar = 0;
        try {
            // If any reflection step throws, sbar stays 0, and the caller pads by nothing.
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            sbar = mContext.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return sbar;
    }

    public void setStatusBar() {
        //这样刚刚好
        mActivity.getWindow().getDecorView().findViewById(android.R.id.content).setPadding(0, getStatusBarHeight(mActivity), 0, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0以上 改变状态栏为透明 或者其他色值 可以使全屏效果
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets the layout extend under the status bar on
            // API 21 and up.
            mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (useThemestatusBarColor) {
                // With the flag true the bar uses the selectTable colour; it defaults to false,
                // which gives a transparent bar.
                mActivity.getWindow().setStatusBarColor(mActivity.getResources().getColor(R.color.selectTable));//设置状态栏色值
            } else {
                mActivity.getWindow().setStatusBarColor(Color.TRANSPARENT);//设置状态栏透明
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4以上 只能使用透明来模拟状态栏
            WindowManager.LayoutParams localLayoutParams = mActivity.getWindow().getAttributes();
            // API 19 and 20 cannot colour the bar, so a translucent status flag is added to the
            // existing ones.
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);//透明状态栏
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0以上可以改变状态栏和图标颜色
            // This call replaces the flags set above, keeping LAYOUT_FULLSCREEN, dropping
            // LAYOUT_STABLE and adding dark status bar icons.
            mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }
}
