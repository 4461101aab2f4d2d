/*
 * Extends the messaging conversation-list adapter so that discussion conversations show an unread
 * reminder only, with all other row rendering left to the base adapter.
 */
package com.zaldavik.doctorfamily.rong;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;

public class ConversationListAdapterEx extends ConversationListAdapter {
    public ConversationListAdapterEx(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, int i, ViewGroup viewGroup) {
        return super.newView(context, i, viewGroup);
    }

    @Override
    protected void bindView(View v, int position, UIConversation data) {
        // Null data and non-discussion conversations reach super unchanged. The unread type is set
        // before super binds so the row is drawn with it.
        if (data != null && data.getConversationType().equals(Conversation.ConversationType.DISCUSSION))//讨论组消息免打扰
            data.setUnreadType(UIConversation.UnreadRemindType.REMIND_ONLY);
        super.bindView(v, position, data);
    }
}
