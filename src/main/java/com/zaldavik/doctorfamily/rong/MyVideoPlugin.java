/*
 * Gates the video-call action behind a server check. A click asks HttpManager.getCheckDuration
 * about the conversation's target id. The stock VideoPlugin click runs only when that request
 * succeeds, so on error no call starts.
 */
package com.zaldavik.doctorfamily.rong;

import android.support.v4.app.Fragment;

import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;

import io.rong.callkit.VideoPlugin;
import io.rong.imkit.RongExtension;

public class MyVideoPlugin extends VideoPlugin {
    private boolean Video =false;
    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        HttpSubscriber<String> mHttpSubscriber= new HttpSubscriber<>(new OnResultCallBack<String>() {
            @Override
            public void onSuccess(String model) {
                // Calls the parent's onClick from inside the callback, with the click's fragment
                // and extension captured.
                MyVideoPlugin.super.onClick(currentFragment, extension);
            }

            @Override
            public void onError(int code, String message) {

            }
        });
        HttpManager.getInstance().getCheckDuration(mHttpSubscriber,extension.getTargetId());
    }


}
