/*
 * Sets up the toolbar, then requests the agreement text once from HttpManager. tvAgreementContent
 * gets that text rendered as HTML, or the nodata string when the text is empty or the request
 * fails. The subscriber is kept in a field so onDestroy can cancel a request still in flight.
 */
package com.zaldavik.doctorfamily.ui.login;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseToolbarActivity;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;

/**
 * 用户协议: shows the user agreement text the server returns (HTML allowed). The text is cached,
 * so the page also opens offline once it has been loaded.
 */
public class XieYiActivity extends BaseToolbarActivity {

    TextView tvAgreementContent;
    private HttpSubscriber<String> mHttpSubscriber;

    @Override
    protected int getLayoutId() {
        return R.layout.agreementactivity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        tvAgreementContent = (TextView) findViewById(R.id.tv_agreement_content);
        setToolbarCenterTitle(getString(R.string.ui_user_agreement));
        setToolbarNavigationIcon(R.drawable.btback_orange);
        setTopLeft(new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // The text view has to be found before loadProtocol runs, because both callbacks write to
        // it.
        loadProtocol();
    }

    private void loadProtocol() {
        mHttpSubscriber = new HttpSubscriber<>(new OnResultCallBack<String>() {
            @Override
            public void onSuccess(String protocol) {
                // TextUtils.isEmpty covers both null and an empty string, so neither reaches
                // Html.fromHtml.
                if (TextUtils.isEmpty(protocol)) {
                    tvAgreementContent.setText(getString(R.string.nodata));
                } else {
                    tvAgreementContent.setText(Html.fromHtml(protocol));
                }
            }

            @Override
            public void onError(int code, String message) {
                tvAgreementContent.setText(getString(R.string.nodata));
            }
        });
        // false: a cached copy is used when there is one.
        HttpManager.getInstance().regprotocolWithCache(mHttpSubscriber, false);
    }

    @Override
    protected void onDestroy() {
        // mHttpSubscriber is null only if init never ran. Unsubscribing keeps a late response from
        // writing to this screen's views after destruction.
        if (mHttpSubscriber != null) {
            mHttpSubscriber.unSubscribe();
        }
        super.onDestroy();
    }
}
