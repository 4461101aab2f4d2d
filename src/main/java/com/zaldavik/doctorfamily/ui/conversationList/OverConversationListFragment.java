/*
 * Narrows RongIM's stock conversation list by filtering on target id. A load keeps only
 * conversations whose target id contains neither "C" nor "chunyu" and is not the current user's
 * id. Incoming messages whose target id contains "F", "C" or "chunyu" skip the parent's refresh
 * handling, and shouldUpdateConversation also rejects the current user's id. Everything else falls
 * through to the ConversationListFragment behaviour.
 */
package com.zaldavik.doctorfamily.ui.conversationList;

import android.content.Context;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OverConversationListFragment extends ConversationListFragment {

    /**
     * Replaced with a fresh list on each successful load and then handed to the callback.
     */
    private List<Conversation> customConversationList = new ArrayList();

    @Override
    public void onEventMainThread(Message message) {
        Conversation.ConversationType conversationType = message.getConversationType();
        String targetId = message.getTargetId();
        // contains is a case-sensitive substring test: "C12" and "xFy" match, but "c12" does not
        // and goes to the parent handler.
        if (targetId.contains("F") || targetId.contains("C")||targetId.contains("chunyu")) {
            ;// 这些会话不刷新列表
        } else {
            super.onEventMainThread(message);
        }
    }

    @Override
    public void getConversationList(Conversation.ConversationType[] types, final IHistoryDataResultCallback<List<Conversation>> callback, boolean isGather) {
        // The lookup is asynchronous, so the result arrives later through the library callback,
        // not as a return value.
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                // When either the callback or the list is null, nothing is delivered, not even an
                // empty result.
                if (callback != null && conversations != null) {
                    customConversationList = new ArrayList();
                    Iterator iterator = conversations.iterator();
                    while (iterator.hasNext()) {
                        Conversation conversation = (Conversation) iterator.next();
                        // For example, with a current user id of "u7" the list [u7, C3, d9]
                        // becomes [d9]. The "F" test used for messages is not applied here, so a
                        // target id containing "F" stays in the list.
                        if (conversation.getTargetId().contains("C") ||
                                conversation.getTargetId().equals(RongIM.getInstance().getCurrentUserId())||conversation.getTargetId().contains("chunyu")) {
                            continue;
                        } else {
                            customConversationList.add(conversation);
                        }
                    }
                    // Always delivers a list, which may be empty once every entry has been
                    // filtered out.
                    callback.onResult(customConversationList);
                }
            }
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // The library's error code is dropped; the caller only learns that loading failed.
                if (callback != null) {
                    callback.onError();
                }

            }
        }, types);

    }

    @Override
    public boolean shouldUpdateConversation(Message message, int position) {
        // Unlike getConversationList, this test also rejects ids that contain "F".
        String targetId = message.getTargetId();
        if (targetId.contains("F") || targetId.contains("C")
                || targetId.equals(RongIM.getInstance().getCurrentUserId())||targetId.contains("chunyu")) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public ConversationListAdapter onResolveAdapter(Context context) {
        // Returns the parent's adapter unchanged.
        return super.onResolveAdapter(context);
    }
}
