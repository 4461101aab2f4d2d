/*
 * Exposes the live screen's widgets to outside code. These are tabs over a pager, a message field
 * with a send button, a web view with a progress bar, and a course detail label. It also exposes
 * the hosting FragmentActivity, a context and an id.
 */
package com.zaldavik.doctorfamily.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

public interface LiveView {
    TabLayout tablayout();
    ViewPager viewPager();
    EditText editText();
    Button btSend();
    /**
     * WebView and ProgressBar are exposed together, so loading progress can be shown beside the
     * page.
     */
    WebView webView();
    ProgressBar progerssbar();  //加载进度条
    FragmentActivity fragmentActivity();
    Context context();
    String id();
    TextView mTvLivecontent();//课程详情

}
