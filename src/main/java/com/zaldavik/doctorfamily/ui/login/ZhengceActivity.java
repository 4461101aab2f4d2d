package com.zaldavik.doctorfamily.ui.login;

import android.os.Bundle;

import com.zaldavik.doctorfamily.ui.YinsiActivity;

/**
 * 隐私权政策 opened from the login screen: the privacy page of YinsiActivity, read-only (no
 * agree / disagree bar, back only).
 */
public class ZhengceActivity extends YinsiActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // YinsiActivity hides its agree / disagree bar when isLogin is false.
        getIntent().putExtra("isLogin", false);
        super.onCreate(savedInstanceState);
    }
}
