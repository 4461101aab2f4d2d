/*
 * Handles taps in the conversation screen. Tapping a portrait whose user ID contains "C" opens the
 * doctor info screen. Tapping a call-ended message re-checks the call duration with the server
 * and, on success, redials the same target with the same media type. Returning true marks the
 * event as consumed, and false leaves it to the default handling.
 */
package com.zaldavik.doctorfamily.rong;

import android.content.Context;
import android.view.View;

import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.ui.question.DoctorInfoActivity;
import com.zaldavik.doctorfamily.utils.KLog;
import com.zaldavik.doctorfamily.utils.LogUtil;

import io.rong.callkit.RongCallKit;
import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class MyConversationClickListener implements RongIM.ConversationClickListener {
    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo userInfo, String targetId) {
        // The portrait URI must be non-null here because toString is called on it; IDs without "C"
        // return false and are not consumed.
        if (userInfo.getUserId().contains("C")) {
            DoctorInfoActivity.startDoctorInfoActivity(context, userInfo.getName(), userInfo.getPortraitUri().toString(), userInfo.getUserId());
            return true;
        }

        return false;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo userInfo, String targetId) {
        return false;
    }

    @Override
    public boolean onMessageClick(final Context context, View view, final Message message) {
        // The lock covers only creating and queuing the request; the redial happens later in the
        // asynchronous callback, outside it.
        synchronized (this) {
            if (message.getContent() instanceof CallSTerminateMessage) {
                HttpSubscriber<String> call_time = new HttpSubscriber<>(new OnResultCallBack<String>() {

                    @Override
                    public void onSuccess(String time) {

                        // Only AUDIO and VIDEO redial as a single call; any other media type does
                        // nothing even after a successful check.
                        switch (((CallSTerminateMessage)message.getContent()).getMediaType()) {
                            case AUDIO:
                                RongCallKit.startSingleCall(context, message.getTargetId(), RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO);
                                break;
                            case VIDEO:
                                RongCallKit.startSingleCall(context, message.getTargetId(), RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
                                break;
                            default:
                                break;
                        }

                    }

                    // Here message is the error string, shadowing the outer Message; the failure
                    // is only logged and no call starts.
                    @Override
                    public void onError(int code, String message) {
                        KLog.e("onError:" + message);
                    }
                });
                HttpManager.getInstance().getCheckDuration(call_time,message.getTargetId());
                LogUtil.e("onMessageClick");
                // True is returned as soon as the request is queued, so the default click handling
                // is skipped even if the check later fails.
                return true;
            }
            return false;
        }

    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String s, Message message) {
        LogUtil.e("onMessageLinkClick");
        return false;
    }
    private boolean canRecall = false;
}
