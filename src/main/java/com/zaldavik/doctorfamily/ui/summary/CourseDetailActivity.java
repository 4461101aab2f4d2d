/*
 * Shows the coursedetailactivity layout; init does nothing further, so the screen has no data or
 * click handling of its own.
 */
package com.zaldavik.doctorfamily.ui.summary;

import android.os.Bundle;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseActivity;

public class CourseDetailActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.coursedetailactivity;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }
}
