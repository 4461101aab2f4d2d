/*
 * Hosts a live page made of a web view, a tab pager and a message field, and LivePresenterImpl
 * does the work. init reads the id extra, sets up the toolbar and input mode, and creates the
 * presenter, which gets every view and the id through the LiveView getters. A SetLiveTitleEvent on
 * the default bus replaces the toolbar title. The web view is paused and resumed with the activity
 * and destroyed on back or destroy. onDestroy also stores isLive as false.
 */
package com.zaldavik.doctorfamily.ui.summary;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseToolbarActivity;
import com.zaldavik.doctorfamily.eventbus.SetLiveTitleEvent;
import com.zaldavik.doctorfamily.presenter.LivePresenterImpl;
import com.zaldavik.doctorfamily.utils.SharePrefUtil;
import com.zaldavik.doctorfamily.view.LiveView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LiveActivity extends BaseToolbarActivity implements LiveView {

    WebView webViewLive;
    ProgressBar webviewProgressBar;
    EditText etLive;
    Button btsendLive;
    TextView mTvLivecontent;
    /**
     * Stays empty unless the launching intent has an id extra.
     */
    String id = "";
    TabLayout tablayoutLive;
    ViewPager viewpagerLive;


    @Override
    public void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        if (getIntent().getStringExtra("id") != null) {
            id = getIntent().getStringExtra("id");
        }

        setToolbarCenterTitle(getString(R.string.live));
        setToolbarNavigationIcon(R.drawable.btback_orange);
        setTopLeft(new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        //解决软键盘会挡住输入内容
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The presenter is created last, after id has been read, so id() already returns the
        // extra's value. The instance is not stored here.
        new LivePresenterImpl(LiveActivity.this).initData();
    }

    /**
     * Depends on the register in init and the unregister in onDestroy staying paired. Without the
     * unregister, the bus keeps delivering titles to a finished activity.
     */
    @Subscribe
    public void setLiveTitle(SetLiveTitleEvent event) {
        setToolbarCenterTitle(event.getTitle());
    }


    @Override
    public WebView webView() {
        return webViewLive;
    }

    @Override
    public ProgressBar progerssbar() {
        return webviewProgressBar;
    }

    @Override
    public TabLayout tablayout() {
        return tablayoutLive;
    }

    @Override
    public ViewPager viewPager() {
        return viewpagerLive;
    }

    @Override
    public EditText editText() {
        return etLive;
    }

    @Override
    public Button btSend() {
        return btsendLive;
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public TextView mTvLivecontent() {
        return mTvLivecontent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.liveactivity;
    }

    @Override
    protected void onPause() {
        // WebView.onPause and onResume exist from API 11. The null check covers the time after
        // back has destroyed and cleared the view.
        if (Build.VERSION.SDK_INT >= 11 && webViewLive != null) {
            webViewLive.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (Build.VERSION.SDK_INT >= 11 && webViewLive != null) {
            webViewLive.onResume();
        }

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Written on every destroy, so isLive is false once this screen is gone.
        SharePrefUtil.saveBoolean(this, "isLive", false);
        if (webViewLive != null) {
            webViewLive.destroy();
        }
        webViewLive = null;
        EventBus.getDefault().unregister(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back destroys and clears the web view before finishing. Because the field is then null,
        // onPause and onDestroy skip it, so the view is not destroyed twice.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webViewLive != null) {
                webViewLive.destroy();
            }
            webViewLive = null;
            finish();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public Context context() {
        return this;
    }

    @Override
    public FragmentActivity fragmentActivity() {
        return this;
    }
}
