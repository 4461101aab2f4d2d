package com.zaldavik.doctorfamily.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.zaldavik.doctorfamily.utils.XPermissionUtils;

/**
 * Template for the plain activities: sets the layout named by getLayoutId(), binds the views and
 * then hands over to init().
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Subclasses with a committed ViewBinding rely on this; those that bind again in init()
        // just get a second, equivalent binding.
        ButterKnife.bind(this);
        init(savedInstanceState);
    }

    /**
     * Layout resource of the screen.
     */
    protected abstract int getLayoutId();

    /**
     * Runs once the layout is set and the views are bound.
     */
    public abstract void init(Bundle savedInstanceState);

    /**
     * Colours the status bar. 0 makes it transparent.
     */
    public void setStateColor(Activity activity, int color) {
        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /**
     * Permission results of XPermissionUtils requests made from this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        XPermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
