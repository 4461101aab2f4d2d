/*
 * Only inflates the activity_web_view layout; any behavior comes from that layout's own views.
 */
package com.zaldavik.doctorfamily.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zaldavik.doctorfamily.R;

public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
    }
}
