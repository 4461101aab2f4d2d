// Stand-in for the RongCloud IMKit SDK (not served here): the kit's entry point. It connects
// through RongIMClient (token "rong:" + userId), passes the app's listeners on, runs the app's
// OnSendMessageListener around every send, keeps the user/group info cache, forwards delivered
// messages to the extension modules, tells the kit's own views (conversation list, conversation)
// about store changes, and opens the conversation screen with an implicit VIEW intent on
//   rong://<context.getPackageName()>/conversation/<type name, lower case>?targetId=<id>&title=<title>
// which the app's ConversationActivity receives through its manifest intent filter.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongStubServer;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongIM {

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    /** Clicks in the conversation screen; returning true consumes the click. */
    public interface ConversationClickListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link, Message message);
    }

    public enum SentMessageErrorCode {
        UNKNOWN,
        NOT_IN_DISCUSSION,
        NOT_IN_GROUP,
        NOT_IN_CHATROOM,
        REJECTED_BY_BLACKLIST
    }

    public interface OnSendMessageListener {
        /** Called before sending; return the message to send (possibly changed) or null to not send it. */
        Message onSend(Message message);

        /** Called after sending; errorCode is null on success. */
        boolean onSent(Message message, SentMessageErrorCode errorCode);
    }

    /**
     * Stand-in only: how the kit's own views hear about changes of the signed-in user's store and
     * of the info cache (main thread).
     */
    public interface KitViewListener {
        void onMessage(Message message);

        void onConversationChanged(Conversation.ConversationType type, String targetId);

        void onInfoChanged();
    }

    private static final RongIM INSTANCE = new RongIM();

    private static Context appContext;
    private static ConversationClickListener conversationClickListener;

    private OnSendMessageListener sendMessageListener;
    private UserInfo currentUserInfo;
    private final List<KitViewListener> kitViewListeners = new CopyOnWriteArrayList<>();

    private RongIM() {
        // The client hears the service first, so the app's receive listener runs before the kit's views.
        RongIMClient.getInstance();
        RongStubServer.addListener(new RongStubServer.Listener() {
            @Override
            public void onMessage(String userId, Message message, boolean delivered, int left) {
                if (!userId.equals(getCurrentUserId())) {
                    return;
                }
                if (delivered) {
                    RongExtensionManager.getInstance().onReceivedMessage(message);
                }
                for (KitViewListener listener : kitViewListeners) {
                    listener.onMessage(message);
                }
            }

            @Override
            public void onConversationChanged(String userId, Conversation.ConversationType type, String targetId) {
                if (!userId.equals(getCurrentUserId())) {
                    return;
                }
                for (KitViewListener listener : kitViewListeners) {
                    listener.onConversationChanged(type, targetId);
                }
            }

            @Override
            public void onKicked(String userId) {
            }

            @Override
            public void onReset() {
                currentUserInfo = null;
                sendMessageListener = null;
                conversationClickListener = null;
                kitViewListeners.clear();
                RongUserInfoManager.getInstance().clear();
                RongUserInfoManager.getInstance().setUserInfoProvider(null, true);
                RongUserInfoManager.getInstance().setGroupInfoProvider(null, true);
                RongExtensionManager.getInstance().clear();
                RongExtensionManager.getInstance().registerExtensionModule(new DefaultExtensionModule());
            }
        });
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (RongExtensionManager.getInstance().getExtensionModules().isEmpty()) {
            RongExtensionManager.getInstance().registerExtensionModule(new DefaultExtensionModule());
        }
    }

    /**
     * The appKey is ignored in this stub, which only calls init(context); the real kit initializes
     * the SDK with the given app key.
     */
    public static void init(Context context, String appKey) {
        init(context);
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** The context given to init, or null before init. */
    public static Context getApplicationContext() {
        return appContext;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public static ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        RongUserInfoManager.getInstance().setUserInfoProvider(provider, isCacheUserInfo);
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        RongUserInfoManager.getInstance().setGroupInfoProvider(provider, isCacheGroupInfo);
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendMessageListener = listener;
    }

    // ---------------------------------------------------------------- user

    public String getCurrentUserId() {
        return RongIMClient.getInstance().getCurrentUserId();
    }

    /** The signed-in user's own name and portrait (also put into the info cache). */
    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
        if (userInfo != null) {
            RongIMClient.getInstance().adoptCurrentUserId(userInfo.getUserId());
            refreshUserInfoCache(userInfo);
        }
    }

    public UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
        notifyInfoChanged();
    }

    public void refreshGroupInfoCache(Group group) {
        RongUserInfoManager.getInstance().setGroupInfo(group);
        notifyInfoChanged();
    }

    private void notifyInfoChanged() {
        RongStubServer.postToMain(new Runnable() {
            @Override
            public void run() {
                for (KitViewListener listener : kitViewListeners) {
                    listener.onInfoChanged();
                }
            }
        });
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    // ---------------------------------------------------------------- screens

    public void startPrivateChat(Context context, String targetUserId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetUserId, title);
    }

    /** Opens a group chat; the signed-in user joins the group in the IM service. */
    public void startGroupChat(Context context, String targetGroupId, String title) {
        // Unlike the real kit, which only opens the screen and leaves group membership to the
        // app's server, this stub first joins the signed-in user to the group in its own service.
        String self = getCurrentUserId();
        if (self != null && !TextUtils.isEmpty(targetGroupId)) {
            RongStubServer.joinGroup(targetGroupId, Collections.singletonList(self));
        }
        startConversation(context, Conversation.ConversationType.GROUP, targetGroupId, title);
    }

    public void startConversation(Context context, Conversation.ConversationType conversationType, String targetId, String title) {
        if (context == null || conversationType == null || TextUtils.isEmpty(targetId)) {
            Log.e("RongIM", "startConversation: context, conversationType and targetId are required");
            return;
        }
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation")
                .appendPath(conversationType.getName().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title == null ? "" : title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // ---------------------------------------------------------------- conversations and messages

    public void getConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Conversation> callback) {
        RongIMClient.getInstance().getConversation(type, targetId, callback);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().removeConversation(type, targetId, callback);
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(type, targetId, callback);
    }

    public void deleteMessages(int[] messageIds, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(messageIds, callback);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, callback);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().setConversationToTop(type, targetId, isTop, callback);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        RongIMClient.getInstance().setConversationNotificationStatus(type, targetId, status, callback);
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        RongIMClient.getInstance().getConversationNotificationStatus(type, targetId, callback);
    }

    public void setNotificationQuietHours(String startTime, int spanMinutes, RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().setNotificationQuietHours(startTime, spanMinutes, callback);
    }

    public Message insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                         MessageContent content, long sentTime, RongIMClient.ResultCallback<Message> callback) {
        return RongIMClient.getInstance().insertOutgoingMessage(type, targetId, sentStatus, content, sentTime, callback);
    }

    public Message insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                         Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime,
                                         RongIMClient.ResultCallback<Message> callback) {
        return RongIMClient.getInstance().insertIncomingMessage(type, targetId, senderUserId, receivedStatus, content, sentTime, callback);
    }

    /**
     * Sends through the app's OnSendMessageListener: onSend may change the message or return null
     * (then nothing is sent and no callback runs); onSent follows with the outcome.
     */
    public void sendMessage(Message message, String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        final OnSendMessageListener listener = sendMessageListener;
        Message toSend = message;
        if (listener != null && message != null) {
            toSend = listener.onSend(message);
        }
        if (toSend == null) {
            return;
        }
        RongIMClient.getInstance().sendMessage(toSend, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message sent) {
                if (callback != null) {
                    callback.onAttached(sent);
                }
            }

            @Override
            public void onSuccess(Message sent) {
                if (listener != null) {
                    listener.onSent(sent, null);
                }
                if (callback != null) {
                    callback.onSuccess(sent);
                }
            }

            @Override
            public void onError(Message sent, RongIMClient.ErrorCode errorCode) {
                if (listener != null) {
                    listener.onSent(sent, sentErrorOf(errorCode));
                }
                if (callback != null) {
                    callback.onError(sent, errorCode);
                }
            }
        });
    }

    private static SentMessageErrorCode sentErrorOf(RongIMClient.ErrorCode errorCode) {
        if (errorCode == RongIMClient.ErrorCode.NOT_IN_GROUP) {
            return SentMessageErrorCode.NOT_IN_GROUP;
        }
        if (errorCode == RongIMClient.ErrorCode.NOT_IN_DISCUSSION) {
            return SentMessageErrorCode.NOT_IN_DISCUSSION;
        }
        return SentMessageErrorCode.UNKNOWN;
    }

    // ---------------------------------------------------------------- kit views

    public void addKitViewListener(KitViewListener listener) {
        if (!kitViewListeners.contains(listener)) {
            kitViewListeners.add(listener);
        }
    }

    public void removeKitViewListener(KitViewListener listener) {
        kitViewListeners.remove(listener);
    }
}
