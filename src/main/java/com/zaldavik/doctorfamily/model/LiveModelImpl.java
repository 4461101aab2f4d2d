/*
 * Drives a live-course screen: it builds a pager with one detail tab and requests the course
 * detail. When the reply arrives, it keeps the ids it needs and loads the stream page into a
 * WebView. The send button turns the typed text into a private chat message to the course's target
 * user, with a JSON extra that carries the sender and the video id. initData must run before any
 * click, because it sets the edit field, the context and the listener. Until the detail reply
 * arrives, doctorId and video_id are still empty strings.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.adapter.SummaryViewPagerAdapter;
import com.zaldavik.doctorfamily.entity.ExtraEntity;
import com.zaldavik.doctorfamily.entity.LiveEntity;
import com.zaldavik.doctorfamily.eventbus.SetLiveTitleEvent;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.ui.summary.LiveAnthologyFragment;
import com.zaldavik.doctorfamily.ui.summary.LiveDetailFragment;
import com.zaldavik.doctorfamily.utils.SharePrefUtil;
import com.zaldavik.doctorfamily.utils.ToastUtils;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveModelImpl implements LiveModel, View.OnClickListener {
    private LiveDetailFragment mLiveDetailFragment;
    private LiveAnthologyFragment mLiveAnthologyFragment;
    /**
     * Parallel lists handed to the pager adapter: entry i of mStrings is the tab title for entry i
     * of mFragments.
     */
    private List<Fragment> mFragments = new ArrayList<Fragment>();
    private List<String> mStrings = new ArrayList<String>();
    private HttpSubscriber mHttpSubscriber;
    private EditText mEditText;
    private Context mContext;
    /**
     * These five fields are filled from the detail reply; they start as empty strings, so reads
     * made before the reply see empty text rather than null.
     */
    private String room_num = "";
    private String doctorId = "";
    private String video_id = "";
    private String is_mudu = "";
    private String play_url = "";

    /**
     * Makes this object the send button's listener, sets up the detail tab, then requests detail
     * for courseId with type "4". The WebView loads only after a successful reply; onError does
     * nothing, so a failed request leaves the page unloaded.
     */
    @Override
    public void initData(FragmentActivity activity, final Context mContext, final ProgressBar progressBar, final WebView webView, TabLayout tabLayout, ViewPager viewPager, EditText editText, Button bt, String courseId, final TextView contents) {
        this.mEditText = editText;
        this.mContext = mContext;
        bt.setOnClickListener(this);
        initTabLayout(activity, tabLayout, viewPager);
        mHttpSubscriber = new HttpSubscriber(new OnResultCallBack<LiveEntity.ResultBean>() {
            @Override
            public void onSuccess(LiveEntity.ResultBean o) {
                // The title event is posted only when the reply carries a title, so subscribers
                // are never handed a null title.
                if (null != o.getTitle()) {
                    SetLiveTitleEvent setLiveTitleEvent = new SetLiveTitleEvent();
                    setLiveTitleEvent.setTitle(o.getTitle());
                    EventBus.getDefault().post(setLiveTitleEvent);
                }
                if (null != o.getContents()) {
                    // The five leading spaces indent the first line of the shown text.
                    contents.setText("     " + o.getContents());
                }
                // These fields must be set before initWebView, which reads is_mudu, room_num and
                // play_url to choose the page.
                video_id = o.getId();
                room_num = o.getRoom_num();
                doctorId = o.getTarget_id();
                is_mudu = o.getIs_mudu();
                play_url = o.getPlay_url();
                initWebView(webView, progressBar);
            }

            @Override
            public void onError(int code, String message) {

            }
        });
        // The request is asynchronous: initData returns at once, and the fields above stay empty
        // until onSuccess runs.
        HttpManager.getInstance().coursedetail(mHttpSubscriber, courseId, "4");
    }

    /**
     * Adds one title and one fragment, so the pager shows a single tab; the lists are fields that
     * are only appended to, so a second call would add a duplicate pair.
     */
    private void initTabLayout(FragmentActivity activity, TabLayout tabLayout, ViewPager viewPager) {
        mStrings.add(activity.getString(R.string.detail));
        mLiveDetailFragment = new LiveDetailFragment();
        mLiveAnthologyFragment = new LiveAnthologyFragment();
        mFragments.add(mLiveDetailFragment);
        SummaryViewPagerAdapter vpAdapter = new SummaryViewPagerAdapter(activity.getSupportFragmentManager(), mFragments, mStrings);
        viewPager.setLayoutMode(ViewGroup.LAYOUT_MODE_OPTICAL_BOUNDS);
        viewPager.setLayoutMode(ViewGroup.LAYOUT_MODE_CLIP_BOUNDS);
        viewPager.setAdapter(vpAdapter);
        // With true, the tabs are rebuilt from the adapter's page titles whenever the adapter's
        // data changes.
        tabLayout.setupWithViewPager(viewPager, true);
        tabLayout.setTabsFromPagerAdapter(vpAdapter);
    }

    //    初始化webview
    private void initWebView(WebView webView, final ProgressBar progressBar) {
        // Clearing the cache and history first means a page from an earlier load is neither reused
        // nor reachable by going back.
        webView.clearCache(true);
        webView.clearHistory();
        webView.requestFocus();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(false);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing links
        // to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100: at 100 the bar is hidden, and below that it is
                // shown with the current value, so 40 draws the bar at 40.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
        // "1" selects the fixed live-room page, with room_num appended as its id; any other value
        // loads play_url exactly as received.
        if (is_mudu.equals("1")) {
            webView.loadUrl("http://mudu.tv/?c=activity&a=live&id=" + room_num);
        } else {
            webView.loadUrl(play_url);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Blank input is rejected: "" fails the first test, and "   " becomes "" once spaces
            // are removed. Only space characters are stripped, so text made only of tabs or line
            // breaks is still sent.
            case R.id.btsend_live:
//                发送评论
                if (mEditText.getText().toString().isEmpty() || mEditText.getText().toString().replace(" ", "").equals("")) {
                    ToastUtils.showToast(mContext.getString(R.string.pleaseFillinthequestion));
                } else {
                    sendMessage(mEditText.getText().toString());
                    // The field is cleared as soon as the text is handed off, before the send
                    // result is known.
                    mEditText.setText("");
                }
                break;
        }
    }

    /**
     * Addresses the message to doctorId as a private conversation. The JSON extra holds the
     * current chat user id, the saved "name" preference (empty if unset), conversation type "5"
     * and video_id.
     */
    private void sendMessage(String content) {
        TextMessage textMessage = TextMessage.obtain(content);
        final Message message = Message.obtain(doctorId, Conversation.ConversationType.PRIVATE, textMessage);
        ExtraEntity entity = new ExtraEntity();
        entity.setUser_id(RongIM.getInstance().getCurrentUserId());
        entity.setUser_name(SharePrefUtil.getString(mContext, "name", ""));
        entity.setConversation_type("5");
        entity.setVideo_id(video_id);
        String extra = new Gson().toJson(entity);
        textMessage.setExtra(extra);
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                // Runs once the message is stored locally and deletes that stored copy by its id,
                // so the text does not stay in the local message store; the result of the delete
                // is ignored.
                int[] ids = new int[1];
                ids[0] = message.getMessageId();
                RongIM.getInstance().deleteMessages(ids, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {

                    }
                });
            }

            @Override
            public void onSuccess(Message message) {
                ToastUtils.showToast(mContext.getString(R.string.sendSuccess));
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                // Every send error, whatever the errorCode, shows the same fixed message about
                // having no bound family doctor.
                ToastUtils.showToast("未绑定家庭医生，不能发表观点！");
            }
        });
    }
}
