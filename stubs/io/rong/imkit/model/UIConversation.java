// Stand-in for the RongCloud IMKit SDK (not served here): one row of the conversation list - a
// conversation with its display title (from the info cache), a one-line summary of its latest
// message, unread count and how the unread state is shown.
package io.rong.imkit.model;

import android.content.Context;

import com.zaldavik.doctorfamily.R;

import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.CommandNotificationMessage;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class UIConversation {

    public enum UnreadRemindType {
        /** No unread mark. */
        NO_REMIND,
        /** A dot, no count. */
        REMIND_ONLY,
        /** The unread count. */
        REMIND_WITH_COUNTING
    }

    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private String title;
    private final String content;
    private final int unreadCount;
    private final long time;
    private final boolean top;
    private UnreadRemindType unreadType;

    public UIConversation(Context context, Conversation conversation) {
        conversationType = conversation.getConversationType();
        targetId = conversation.getTargetId();
        content = getContentSummary(context, conversation.getLatestMessage());
        unreadCount = conversation.getUnreadMessageCount();
        time = conversation.getSentTime();
        top = conversation.isTop();
        unreadType = conversation.getNotificationStatus() == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB
                ? UnreadRemindType.REMIND_ONLY : UnreadRemindType.REMIND_WITH_COUNTING;
        refreshTitle();
    }

    /** Re-reads the title from the user/group info cache (the target id when unknown). */
    public void refreshTitle() {
        String name = null;
        if (conversationType == Conversation.ConversationType.GROUP
                || conversationType == Conversation.ConversationType.DISCUSSION) {
            Group group = RongUserInfoManager.getInstance().getGroupInfo(targetId);
            name = group == null ? null : group.getName();
        } else {
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(targetId);
            name = user == null ? null : user.getName();
        }
        title = name == null || name.isEmpty() ? targetId : name;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getConversationTargetId() {
        return targetId;
    }

    public String getUIConversationTitle() {
        return title;
    }

    public String getConversationContent() {
        return content;
    }

    public int getUnReadMessageCount() {
        return unreadCount;
    }

    public long getUIConversationTime() {
        return time;
    }

    public boolean isTop() {
        return top;
    }

    public UnreadRemindType getUnReadType() {
        return unreadType;
    }

    public void setUnreadType(UnreadRemindType type) {
        unreadType = type;
    }

    /** A one-line summary of a message body ("" for none). */
    public static String getContentSummary(Context context, MessageContent content) {
        if (content == null) {
            return "";
        }
        // Summaries here come from a fixed list of content classes, and any other type gets the
        // generic notification text. RongCloud IMKit asks the message provider registered for each
        // content type instead, so custom types can show their own summary there.
        if (content instanceof TextMessage) {
            String text = ((TextMessage) content).getContent();
            return text == null ? "" : text;
        }
        if (content instanceof ImageMessage) {
            return context.getString(R.string.rc_stub_content_image);
        }
        if (content instanceof VoiceMessage) {
            return context.getString(R.string.rc_stub_content_voice) + " " + ((VoiceMessage) content).getDuration() + "\"";
        }
        if (content instanceof RichContentMessage) {
            String title = ((RichContentMessage) content).getTitle();
            return context.getString(R.string.rc_stub_content_rich) + (title == null ? "" : " " + title);
        }
        if (content instanceof CallSTerminateMessage) {
            String extra = ((CallSTerminateMessage) content).getExtra();
            return context.getString(R.string.rc_stub_content_call) + (extra == null ? "" : " " + extra);
        }
        if (content instanceof GroupNotificationMessage) {
            String message = ((GroupNotificationMessage) content).getMessage();
            return message == null ? context.getString(R.string.rc_stub_content_notification) : message;
        }
        if (content instanceof CommandNotificationMessage) {
            return "";
        }
        return context.getString(R.string.rc_stub_content_notification);
    }
}
