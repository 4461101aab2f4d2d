/*
 * Wraps the audio call plugin so that a click first asks the server, through getCheckDuration with
 * the conversation's target ID, whether a call may start. The inherited click behaviour runs only
 * when that request reports success.
 */
package com.zaldavik.doctorfamily.rong;

import android.support.v4.app.Fragment;

import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;

import io.rong.callkit.AudioPlugin;
import io.rong.imkit.RongExtension;

public class MyAudioPlugin extends AudioPlugin {
     private boolean Audio=false;
    /** 处理点击事件：先检查通话时长，检查成功后再交给父类处理。
     * @param currentFragment 当前Fragment。
     * @param extension 用于获取目标ID。
     */
    @Override
    public void onClick(final Fragment currentFragment, final RongExtension extension) {

        // The callback runs after the request returns, so the parent's onClick is deferred until
        // then rather than called at once.
        HttpSubscriber<String> call_time = new HttpSubscriber<>(new OnResultCallBack<String>() {
            @Override
            public void onSuccess(String o) {
                MyAudioPlugin.super.onClick(currentFragment,extension);
            }

            // A failed check is dropped here, so no call starts.
            @Override
            public void onError(int code, String message) {
            }
        });

        HttpManager.getInstance().getCheckDuration(call_time,extension.getTargetId());



    }
}
