/*
 * Fetches a URL from the server and, depending on the type returned with it, either shows two
 * image buttons or loads that URL in a WebView. getUrl runs from onResume, onStart, onStop,
 * setUserVisibleHint and every HdfEvent on the default EventBus. Its callback stores the URL in
 * the url field, and the button handlers load from that field later. The ivHuoqubingjihuo button
 * first requests getHdfCode and loads the page only on success; the ivYiyoujihuoma button loads it
 * directly. ButterKnife binds the views in onCreateView and nulls them in onDestroyView, so the
 * network callbacks check wvHdf before touching the UI.
 */
package com.zaldavik.doctorfamily.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseFragment;
import com.zaldavik.doctorfamily.entity.UrlResponse;
import com.zaldavik.doctorfamily.eventbus.HdfEvent;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.zaldavik.doctorfamily.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HdfFragment extends BaseFragment {

    Unbinder unbinder;
    ImageView ivHuoqubingjihuo;
    ImageView ivYiyoujihuoma;
    WebView wvHdf;
    ImageView tvBack;
    /**
     * Written by each successful getUrl response and read by both button paths. It stays null
     * until the first response arrives.
     */
    private String url;
    ImageView not_active;
    TextView notice;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so HdfEvent is delivered for the whole fragment
        // lifetime, including while the views are unbound.
        EventBus.getDefault().register(this);
        LogUtil.e("hdfActivity");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hdf, container, false);
        // Fills the view fields and must run before tvBack is used below. The returned Unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps back through the WebView's own history rather than leaving the fragment.
                wvHdf.goBack();
            }
        });
        return view;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hdf;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        getUrl();
    }

    /**
     * EventBus calls this for each posted HdfEvent, on the posting thread by default, and it
     * simply refetches the URL.
     */
    @Subscribe
    public void eventHdf(HdfEvent hdfEvent) {
        getUrl();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        getUrl();
    }

    @Override
    public void onStart() {
        super.onStart();
        getUrl();
        // Listeners are set again on every onStart, and each call replaces the previous listener.
        ivHuoqubingjihuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }

        });
        ivYiyoujihuoma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same WebView setup as the non-type-1 branch of getUrl, but it keeps the plain
                // WebViewClient and sets no chrome client. It hides not_active but leaves notice
                // as it is.
                wvHdf.clearHistory();
                wvHdf.requestFocus();
                wvHdf.getSettings().setJavaScriptEnabled(true);
                wvHdf.getSettings().setPluginState(WebSettings.PluginState.ON);
                wvHdf.getSettings().setDomStorageEnabled(true);
                wvHdf.getSettings().setAppCacheEnabled(false);
                wvHdf.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                wvHdf.setVerticalScrollBarEnabled(true);
                wvHdf.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
                // Loads every link inside the same WebView. Returning true stops the system from
                // handing the link to another app.
                wvHdf.setWebViewClient(new WebViewClient() {
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });
                wvHdf.setVisibility(View.VISIBLE);
                ivHuoqubingjihuo.setVisibility(View.GONE);
                ivYiyoujihuoma.setVisibility(View.GONE);
                not_active.setVisibility(View.GONE);
                wvHdf.loadUrl(url);
            }
        });

    }

    @Override
    public void onStop() {
        super.onStop();
        getUrl();
    }

    /**
     * Requests a UrlResponse.ResultBean. On success the callback first stores its URL, then shows
     * the buttons for type 1 or loads the page for any other type.
     */
    private void getUrl() {
        HttpSubscriber<UrlResponse.ResultBean> subscriber = new HttpSubscriber<>(new OnResultCallBack<UrlResponse.ResultBean>() {
            @Override
            public void onSuccess(UrlResponse.ResultBean t) {
                // Stored before the null check, so the button handlers get the newest URL even
                // when the response arrives after the views were unbound.
                url = t.getUrl();
                if (wvHdf == null) {
                    return;
                }
                LogUtil.e("getUrl:" + t.getType());
                // Type 1 hides the WebView and shows both image buttons, and the user's click
                // decides how to continue. Any other type skips the buttons and loads the page at
                // once.
                if (t.getType() == 1) {
                    wvHdf.setVisibility(View.GONE);
                    ivHuoqubingjihuo.setVisibility(View.VISIBLE);
                    ivYiyoujihuoma.setVisibility(View.VISIBLE);
                } else {
                    // Only this path hides notice. The button path leaves it visible.
                    not_active.setVisibility(View.GONE);
                    notice.setVisibility(View.GONE);
                    wvHdf.clearHistory();
                    wvHdf.requestFocus();
                    wvHdf.getSettings().setJavaScriptEnabled(true);
                    wvHdf.getSettings().setPluginState(WebSettings.PluginState.ON);
                    wvHdf.getSettings().setDomStorageEnabled(true);
                    wvHdf.getSettings().setAppCacheEnabled(false);
                    wvHdf.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                    wvHdf.setVerticalScrollBarEnabled(true);
                    wvHdf.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
                    wvHdf.setWebViewClient(new WebViewClient() {
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            view.loadUrl(url);
                            return true;
                        }
                    });
                    // Replaces the client set just above, so pages loaded from here get
                    // MyWebViewClient's tel: handling.
                    wvHdf.setWebViewClient(new MyWebViewClient());
                    wvHdf.setWebChromeClient(new MyWebChromeClient());
                    wvHdf.setVisibility(View.VISIBLE);
                    ivHuoqubingjihuo.setVisibility(View.GONE);
                    ivYiyoujihuoma.setVisibility(View.GONE);
                    wvHdf.loadUrl(url);
                }
            }

            @Override
            public void onError(int code, String errormsg) {
                // Failures are only logged, and the visible views keep their current state.
                LogUtil.e("code:" + code + ";errormsg:" + errormsg);
            }
        });
        HttpManager.getInstance().getUrl(subscriber);

    }


    /**
     * Requests getHdfCode and ignores the string it returns. On success it shows a toast and loads
     * the URL stored by the last getUrl response.
     */
    private void getCode() {
        HttpSubscriber<String> subscriber = new HttpSubscriber<>(new OnResultCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                // The toast comes before the null check, so it also appears when the views are
                // already unbound.
                ToastUtils.showToast("发送成功");
                if (wvHdf == null) {
                    return;
                }
                wvHdf.clearHistory();
                wvHdf.requestFocus();
                wvHdf.getSettings().setJavaScriptEnabled(true);
                wvHdf.getSettings().setPluginState(WebSettings.PluginState.ON);
                wvHdf.getSettings().setDomStorageEnabled(true);
                wvHdf.getSettings().setAppCacheEnabled(false);
                wvHdf.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                wvHdf.setVerticalScrollBarEnabled(true);
                wvHdf.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
                wvHdf.setWebViewClient(new WebViewClient() {
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });
                wvHdf.getSettings().setJavaScriptEnabled(true);
                wvHdf.setWebViewClient(new MyWebViewClient());
                wvHdf.setWebChromeClient(new MyWebChromeClient());
                wvHdf.setVisibility(View.VISIBLE);
                ivHuoqubingjihuo.setVisibility(View.GONE);
                ivYiyoujihuoma.setVisibility(View.GONE);
                // Uses url from the latest getUrl response, which is still null if none has
                // arrived yet.
                wvHdf.loadUrl(url);
            }

            // Errors are dropped silently, so both image buttons stay on screen.
            @Override
            public void onError(int code, String errormsg) {

            }
        });
        HttpManager.getInstance().getHdfCode(subscriber);

    }


    class MyWebViewClient extends WebViewClient {


        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            LogUtil.e(request.getUrl());
            // Matches "tel:" anywhere in the URL, not only at its start.
            if (request.getUrl().toString().contains("tel:")) {
                // Keeps the text after the last colon and puts the scheme back on it. For example,
                // "tel:400-123" gives lastIndexOf 3, substring "400-123", and the result is
                // "tel:400-123".
                Uri uri = Uri.parse("tel:" + request.getUrl().toString().substring(request.getUrl().toString().lastIndexOf(":") + 1));
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                // ACTION_DIAL only opens the dialer with the number filled in. It does not place
                // the call.
                startActivity(intent);
            } else {
                view.loadUrl(request.getUrl().toString());
            }

            // Returns true in both branches, so the WebView never follows a link by itself.
            return true;
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }
    }

    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate. Without it the default bus would keep a reference to
        // this fragment.
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all bound view fields, which is why the async callbacks return early when wvHdf is
        // null.
        unbinder.unbind();
    }


}
