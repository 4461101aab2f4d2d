/*
 * Gives page JavaScript two calls, one to close and one to share, and turns each into an EventBus
 * event, so subscribers elsewhere react without the page reaching them directly.
 */
package com.zaldavik.doctorfamily.entity;

import android.webkit.JavascriptInterface;

import com.zaldavik.doctorfamily.eventbus.ShareDialogEvent;
import com.zaldavik.doctorfamily.eventbus.WebViewFinishEvent;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public class WebViewHelp {

    @JavascriptInterface
    public void finish() {
        EventBus.getDefault().post(new WebViewFinishEvent());
    }

    @JavascriptInterface
    public void share(String arg) {
        LogUtil.e(arg + "  ");
        // arg must be a JSON object string; malformed text makes Gson throw, and an empty string
        // yields null, which then fails at getTitle.
        ShareEntity shareEntity = new Gson().fromJson(arg, ShareEntity.class);
        ShareDialogEvent shareDialogEvent = new ShareDialogEvent();
        shareDialogEvent.setTitle(shareEntity.getTitle());
        shareDialogEvent.setUrl(shareEntity.getUrl());
        shareDialogEvent.setContent(shareEntity.getContent());
        shareDialogEvent.setImgurl(shareEntity.getImgurl());
        EventBus.getDefault().post(shareDialogEvent);
    }
}
