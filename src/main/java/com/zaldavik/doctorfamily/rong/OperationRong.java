/*
 * Static helpers for RongIM conversation settings: pinning to top, do-not-disturb, and binding
 * both to two switches. bindSwitches first reads the conversation to show its current state, then
 * attaches listeners that call the two setters on each toggle. Both setters show a failure toast
 * on error and do nothing visible on success.
 */
package com.zaldavik.doctorfamily.rong;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CompoundButton;

import com.zaldavik.doctorfamily.utils.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class OperationRong {
    public static void setConversationTop(Context context, Conversation.ConversationType conversationType, final String
            targetId, boolean b)
    {
        // Returns quietly when the id is empty or RongIM has no instance, so no request is made
        // and no toast is shown.
        if (TextUtils.isEmpty(targetId) || RongIM.getInstance() == null)
            return;

        RongIM.getInstance().setConversationToTop(conversationType, targetId, b, new RongIMClient.ResultCallback<Boolean>
                () {

            @Override
            public void onSuccess(Boolean aBoolean) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                ToastUtils.showToast("设置失败");
            }

        });
    }
    public static void setConverstionNotif(Context context,Conversation.ConversationType  conversationType, final String
            targetId, boolean b)
    {
        Conversation.ConversationNotificationStatus status;
        // true maps to DO_NOT_DISTURB and false to NOTIFY, matching a checked "do not disturb"
        // switch.
        if (b){
            status= Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
        }else {
            status= Conversation.ConversationNotificationStatus.NOTIFY;
        }

        RongIM.getInstance().setConversationNotificationStatus(conversationType, targetId, status, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {

            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {

                } else if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.NOTIFY) {

                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // The switch that triggered the call is left as the user set it; only the toast
                // reports the failure.
                ToastUtils.showToast("设置失败");

            }
        });
    }

    /**
     * Shows a conversation's pin and do-not-disturb state on two switches, then saves each change
     * the user makes; the listeners come after the state, so showing it does not send it back.
     */
    public static void bindSwitches(final Context context, final Conversation.ConversationType conversationType,
                                    final String targetId, final CompoundButton top, final CompoundButton notDisturb) {
        RongIM.getInstance().getConversation(conversationType, targetId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                // A null conversation leaves both switches in whatever checked state they already
                // had.
                if (conversation != null) {
                    top.setChecked(conversation.isTop());
                    notDisturb.setChecked(conversation.getNotificationStatus() == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
                }
                attach();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // Listeners are attached even when the read fails, so the switches still save
                // changes.
                attach();
            }

            // setOnCheckedChangeListener holds a single listener, so calling bindSwitches again
            // replaces the earlier listeners rather than adding more.
            private void attach() {
                top.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Each toggle sends its request at once, with no batching or undo.
                        setConversationTop(context, conversationType, targetId, isChecked);
                    }
                });
                notDisturb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        setConverstionNotif(context, conversationType, targetId, isChecked);
                    }
                });
            }
        });
    }
}
