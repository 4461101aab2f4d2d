/*
 * Shows an HTML page in a WebView, chosen by the "type" extra and filled in with the "id" extra,
 * the stored userId and token, and, for "live", the "title" extra. On the default EventBus it
 * handles WebViewFinishEvent by hiding the keyboard and closing, and ShareDialogEvent by opening
 * ShareDialog with any null field replaced by an empty string. A WebViewHelp object is exposed to
 * page scripts under the name "android". The lifecycle methods forward to the analytics agent and
 * UMShareAPI, and to the WebView's pause, resume and destroy.
 */
package com.zaldavik.doctorfamily.ui.summary;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.entity.WebViewHelp;
import com.zaldavik.doctorfamily.eventbus.ShareDialogEvent;
import com.zaldavik.doctorfamily.eventbus.WebViewFinishEvent;
import com.zaldavik.doctorfamily.utils.CertifiUtils;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.zaldavik.doctorfamily.utils.ShareDialog;
import com.zaldavik.doctorfamily.utils.SharePrefUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WebViewActivity extends Activity {
    private String id;
    private String userId;
    private String token;
    private String type;
    private String live_name;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.webview_progressBar)
    ProgressBar webviewProgressBar;
    /**
     * onKeyDown sets this to true on the first key press, and nothing in this class resets it.
     */
    private boolean keyPressed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webviewactivity);
        ButterKnife.bind(this);
        // Registered before init runs and unregistered in onDestroy, so events are handled only
        // while the activity exists.
        EventBus.getDefault().register(this);
        init();
    }

    @Subscribe
    public void webViewFinish(WebViewFinishEvent web) {
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
//隐藏软键盘
        imm.hideSoftInputFromWindow(webview.getWindowToken(), 0);
        finish();
    }

    @Subscribe
    public void showShareDialog(ShareDialogEvent share) {
        // Each of the four fields is read the same way: a null value becomes "", so ShareDialog
        // never receives null.
        String title = "";
        if (share.getTitle() != null) {
            title = share.getTitle();
        } else {
            title = "";
        }
        String content = "";
        if (share.getContent() != null) {
            content = share.getContent();
        } else {
            content = "";
        }
        String imgurl = "";
        if (share.getImgurl() != null) {
            imgurl = share.getImgurl();
        } else {
            imgurl = "";
        }
        String shareurl = "";
        if (share.getUrl() != null) {
            shareurl = share.getUrl();
        } else {
            shareurl = "";
        }


        new ShareDialog.Builder(this)
                .setActivity(this)
                .setUrl(shareurl)
                .setContent(content)
                .setImgUrl(imgurl)
                .setTitle(title)
                .show();
    }

    public void init() {

        // Each extra overwrites its field only when present; otherwise the field stays null.
        if (getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
            LogUtil.e(type + "type");
        }
        if (getIntent().getStringExtra("id") != null) {
            id = getIntent().getStringExtra("id");
            LogUtil.e(id + "id");
        }
        if (getIntent().getStringExtra("title") != null) {
            live_name = getIntent().getStringExtra("title");
        }


        // Both default to an empty string when nothing is stored, and are then sent in the query
        // as empty values.
        userId = SharePrefUtil.getString(this, "userId", "");
        token = SharePrefUtil.getString(this, "token", "");
        // The page is configured and loaded only when both type and id arrived. Otherwise the
        // WebView stays blank, with only the progress client below attached.
        if (type != null && id != null) {
            WebSettings settings = webview.getSettings();
            settings.setJavaScriptEnabled(true);
            // Scripts can reach this object only because JavaScript is enabled on the line above.
            webview.addJavascriptInterface(new WebViewHelp(), "android");
            settings.setSupportZoom(true);
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedSslError(WebView view,
                                               final SslErrorHandler handler,
                                               SslError error) {
                    // CertifiUtils decides, from the handler, the page URL and this activity,
                    // whether to proceed or cancel.
                    CertifiUtils.OnCertificateOfVerification(handler, view.getUrl(), WebViewActivity.this);
                }
            });
            webview.setWebChromeClient(new WebChromeClient());
            webview.getSettings().setBlockNetworkImage(false);
            if (Build.VERSION.SDK_INT >= 21) {
                // This setting exists only from API 21, hence the version check.
                webview.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            // Matching is exact and case-sensitive, and an unmatched type loads nothing. For
            // example, type "video" with id "7" loads the Tel_info page with id=7 followed by the
            // userId and tokenId parameters. The logged URLs leave out the token.
            if (type.equals("Course")) {
                webview.loadUrl("https://admin.clinic-portal.example/Public/userPhone_h5/subject_info.html?" + "id=" + id + "&userId=" + userId + "&tokenId=" + token);
                LogUtil.e("https://admin.clinic-portal.example/Public/userPhone_h5/subject_info.html?" + "id=" + id + "&userId=" + userId);
            } else if (type.equals("video")) {
                webview.loadUrl("https://admin.clinic-portal.example/Public/userPhone_h5/Tel_info.html?" + "id=" + id + "&userId=" + userId + "&tokenId=" + token);
                LogUtil.e("https://admin.clinic-portal.example/Public/userPhone_h5/Tel_info.html?" + "id=" + id + "&userId=" + userId);
            } else if (type.equals("imageandtext")) {
                webview.loadUrl("https://admin.clinic-portal.example/Public/userPhone_h5/news_detali.html?" + "id=" + id + "&userId=" + userId + "&tokenId=" + token);
            } else if (type.equals("InquiryRoom")) {
                webview.loadUrl("https://admin.clinic-portal.example/Public/userPhone_h5/room.html?" + "id=" + id + "&userId=" + userId + "&tokenId=" + token);
            } else if (type.equals("live")) {
                // The live page uses different parameter names (live_id, user_id), and the title
                // is URL-encoded because it is free text.
                webview.loadUrl("https://admin.clinic-portal.example/Public/userPhone_h5/feedback.html?" + "live_id=" + id + "&user_id=" + userId + "&tokenId=" + token + "&live_name=" + Uri.encode(live_name));
                LogUtil.e("https://admin.clinic-portal.example/Public/userPhone_h5/feedback.html?" + "live_id=" + id + "&user_id=" + userId + "&live_name=" + live_name);

            }
        }


        // Replaces any chrome client set above, so this one is the one in effect. The bar is shown
        // and updated while progress is below 100 and hidden at 100.
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    webviewProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    webviewProgressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    webviewProgressBar.setProgress(newProgress);//设置进度值
                }
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed to UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        // The null check covers the case where onBackPressed has already destroyed the WebView and
        // set it to null.
        if (Build.VERSION.SDK_INT >= 11 && webview != null) {
            webview.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (Build.VERSION.SDK_INT >= 11) {
            if (webview != null) {
                webview.onResume();
            }
            super.onResume();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        keyPressed = true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity退出的时候调用
        if (webview != null) {
            // Destroying releases the WebView's resources; the field is set to null so the
            // lifecycle methods' null checks skip it afterwards.
            webview.destroy();
        }
        webview = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // super already finishes the activity. The WebView is destroyed here as well, and
        // onDestroy's null check then skips a second destroy.
        super.onBackPressed();
        //在activity退出的时候调用
        if (webview != null) {
            webview.destroy();
        }
        webview = null;
        finish();
    }


}
