/*
 * Shows a user's report page in a full-screen WebView, chosen by the "userId" extra or else the
 * "other_user_id" extra. onCreate enables JavaScript and exposes a WebViewHelp object to the page
 * under the name "android". It then loads the page with the user id and a random number in the
 * query. The activity registers on the default EventBus, so a posted WebViewFinishEvent closes it.
 * onDestroy destroys the WebView and unregisters from the bus.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.entity.WebViewHelp;
import com.zaldavik.doctorfamily.eventbus.WebViewFinishEvent;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HealthAssessmentReportActivity extends AppCompatActivity {


    WebView wvHealthassessmentreport;

    /**
     * Holds whichever extra was used; it is not read again after the load.
     */
    private String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.healthassessmentreportactivity);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        wvHealthassessmentreport.getSettings().setJavaScriptEnabled(true);
        // The random number differs on each load, so repeated opens for the same user request
        // different URLs; nextInt can be negative, in which case the value carries a minus sign.
        Random random = new Random();
        wvHealthassessmentreport.addJavascriptInterface(new WebViewHelp(), "android");
        // userId wins when both extras are present; if neither is present nothing is loaded and
        // the WebView stays blank.
        if (getIntent().getStringExtra("userId") != null) {
            userId = getIntent().getStringExtra("userId");
            wvHealthassessmentreport.loadUrl("https://admin.health.example/Public/userPhone_h5/HealthImg.html?userId=" + userId + "&number=" + random.nextInt());
        } else if (getIntent().getStringExtra("other_user_id") != null) {
            userId = getIntent().getStringExtra("other_user_id");
            wvHealthassessmentreport.loadUrl("https://admin.health.example/Public/userPhone_h5/HealthImg.html?userId=" + userId + "&number=" + random.nextInt());
        }
    }

    /**
     * Receives every WebViewFinishEvent posted to the default bus while this activity is
     * registered, and closes the activity.
     */
    @Subscribe
    public void webViewFinish(WebViewFinishEvent webViewFinishEvent) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is nulled after destroy so the destroyed WebView is neither reused nor kept
        // referenced.
        if (wvHealthassessmentreport != null) {
            wvHealthassessmentreport.destroy();
        }
        wvHealthassessmentreport = null;
        // Pairs with the register call in onCreate; without it the bus would keep a reference to
        // the finished activity.
        EventBus.getDefault().unregister(this);
    }
}
