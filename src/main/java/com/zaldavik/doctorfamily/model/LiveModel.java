/*
 * Contract for a live course screen: initData receives the activity, a web view with its progress
 * bar, tabs with a pager, an input field, a button, a course id and a text view.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

public interface LiveModel {
    void initData(FragmentActivity activity, Context mContext, ProgressBar progressBar, WebView webView, TabLayout tabLayout, ViewPager viewPager, EditText editText, Button bt, String courseId, TextView contents);
}
