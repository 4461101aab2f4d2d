// Stand-in for the RongCloud IMLib SDK (not served here): the IM client of this process. It
// connects with a token issued by the backend ("rong:" + userId, see RongStubServer), reports its
// connection status, hands messages delivered to the signed-in user to the receive listener, and
// reads and changes that user's conversations in the in-memory IM service. Callbacks run on the
// main thread, after the call returns.
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

public class RongIMClient {

    /**
     * This stub has only these five codes. The SDK's ErrorCode has many more, so a check for any
     * other code never matches here.
     */
    public enum ErrorCode {
        UNKNOWN(-1, "unknown"),
        IPC_DISCONNECT(-2, "not connected"),
        PARAMETER_ERROR(33003, "parameter error"),
        NOT_IN_DISCUSSION(21406, "not in discussion"),
        NOT_IN_GROUP(22406, "not in group");

        private final int code;
        private final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }
    }

    /**
     * This stub has only two connection errors, while the SDK reports many more connection
     * failures.
     */
    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT(31004),
        RC_CONN_TOKEN_EXPIRE(31020);

        private final int code;

        ConnectionErrorCode(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS,
        DATABASE_OPEN_ERROR
    }

    public abstract static class ConnectCallback {
        /** Connected; userId is the signed-in user's IM id. */
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus code);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED,
            CONNECTING,
            DISCONNECTED,
            KICKED_OFFLINE_BY_OTHER_CLIENT,
            NETWORK_UNAVAILABLE,
            TOKEN_INCORRECT
        }

        void onChanged(ConnectionStatus status);
    }

    public interface OnReceiveMessageListener {
        /** A message delivered to the signed-in user; left is how many queued ones follow. */
        boolean onReceived(Message message, int left);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();

    private static OnReceiveMessageListener receiveMessageListener;
    private static ConnectionStatusListener connectionStatusListener;

    private String currentUserId;
    /** False when the token carried no "...:" user id; the first setCurrentUserInfo id is then taken. */
    private boolean userIdFromToken;
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private String quietStartTime;
    private int quietSpanMinutes;

    private RongIMClient() {
        // Messages, kicks and resets arrive through listener calls from RongStubServer in the same
        // process, with no network connection to RongCloud servers.
        RongStubServer.addListener(new RongStubServer.Listener() {
            @Override
            public void onMessage(String userId, Message message, boolean delivered, int left) {
                if (delivered && userId.equals(currentUserId) && receiveMessageListener != null) {
                    receiveMessageListener.onReceived(message, left);
                }
            }

            @Override
            public void onConversationChanged(String userId, Conversation.ConversationType type, String targetId) {
            }

            @Override
            public void onKicked(String userId) {
                if (userId.equals(currentUserId)) {
                    currentUserId = null;
                    setStatus(ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
                }
            }

            @Override
            public void onReset() {
                currentUserId = null;
                status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
                receiveMessageListener = null;
                connectionStatusListener = null;
            }
        });
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    /**
     * Connects as the token's user. An empty or invalidated token fails with
     * RC_CONN_TOKEN_INCORRECT. Connecting again as the same user just succeeds again.
     */
    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        final RongIMClient client = INSTANCE;
        // The token is checked locally by RongStubServer. In RongCloud IMLib the token comes from
        // the RongCloud server API and is verified by RongCloud's servers during connect.
        if (!RongStubServer.isTokenValid(token)) {
            RongStubServer.postToMain(new Runnable() {
                @Override
                public void run() {
                    client.setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
                    if (callback != null) {
                        callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
                    }
                }
            });
            return client;
        }
        final String userId = RongStubServer.userIdOfToken(token);
        final boolean sameUser = userId.equals(client.currentUserId)
                && (client.status == ConnectionStatusListener.ConnectionStatus.CONNECTED
                || client.status == ConnectionStatusListener.ConnectionStatus.CONNECTING);
        if (!sameUser) {
            if (client.currentUserId != null) {
                RongStubServer.setOnline(client.currentUserId, false);
            }
            client.currentUserId = userId;
            client.userIdFromToken = token.indexOf(':') >= 0;
            client.status = ConnectionStatusListener.ConnectionStatus.CONNECTING;
        }
        RongStubServer.postToMain(new Runnable() {
            @Override
            public void run() {
                if (!sameUser) {
                    client.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
                }
                if (callback != null) {
                    callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                }
                if (!sameUser) {
                    client.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                }
                if (callback != null) {
                    callback.onSuccess(client.currentUserId);
                }
                if (client.currentUserId != null) {
                    RongStubServer.setOnline(client.currentUserId, true);
                }
            }
        });
        return client;
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus newStatus) {
        status = newStatus;
        if (connectionStatusListener != null) {
            connectionStatusListener.onChanged(newStatus);
        }
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    /** The signed-in user's IM id, or null when not connected. */
    public String getCurrentUserId() {
        return currentUserId;
    }

    /**
     * Stand-in: the kit tells the client the signed-in user's own info. When the token carried no
     * user id, the first id given here becomes the current user id.
     */
    public void adoptCurrentUserId(String userId) {
        if (!userIdFromToken && userId != null && currentUserId != null && !userId.equals(currentUserId)) {
            RongStubServer.setOnline(currentUserId, false);
            currentUserId = userId;
            userIdFromToken = true;
            RongStubServer.setOnline(userId, true);
        }
    }

    /** Signs out: no more messages are handed over until the next connect. */
    public void logout() {
        if (currentUserId != null) {
            RongStubServer.setOnline(currentUserId, false);
        }
        currentUserId = null;
        if (status != ConnectionStatusListener.ConnectionStatus.DISCONNECTED) {
            setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        }
    }

    // ---------------------------------------------------------------- conversations and messages

    public void getConversationList(final ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        if (currentUserId == null) {
            fail(callback, ErrorCode.IPC_DISCONNECT);
            return;
        }
        succeed(callback, RongStubServer.getConversations(currentUserId, types));
    }

    public void getConversation(Conversation.ConversationType type, String targetId, ResultCallback<Conversation> callback) {
        if (currentUserId == null) {
            fail(callback, ErrorCode.IPC_DISCONNECT);
            return;
        }
        succeed(callback, RongStubServer.getConversation(currentUserId, type, targetId));
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        if (currentUserId == null || targetId == null) {
            fail(callback, currentUserId == null ? ErrorCode.IPC_DISCONNECT : ErrorCode.PARAMETER_ERROR);
            return;
        }
        succeed(callback, RongStubServer.removeConversation(currentUserId, type, targetId));
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        if (currentUserId == null || targetId == null) {
            fail(callback, currentUserId == null ? ErrorCode.IPC_DISCONNECT : ErrorCode.PARAMETER_ERROR);
            return;
        }
        RongStubServer.deleteMessages(currentUserId, type, targetId);
        succeed(callback, Boolean.TRUE);
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        if (currentUserId == null || messageIds == null || messageIds.length == 0) {
            fail(callback, currentUserId == null ? ErrorCode.IPC_DISCONNECT : ErrorCode.PARAMETER_ERROR);
            return;
        }
        succeed(callback, RongStubServer.deleteMessages(currentUserId, messageIds));
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        if (currentUserId == null) {
            fail(callback, ErrorCode.IPC_DISCONNECT);
            return;
        }
        RongStubServer.clearUnread(currentUserId, type, targetId);
        succeed(callback, Boolean.TRUE);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop, ResultCallback<Boolean> callback) {
        if (currentUserId == null || targetId == null) {
            fail(callback, currentUserId == null ? ErrorCode.IPC_DISCONNECT : ErrorCode.PARAMETER_ERROR);
            return;
        }
        RongStubServer.setTop(currentUserId, type, targetId, isTop);
        succeed(callback, Boolean.TRUE);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        if (currentUserId == null || targetId == null || status == null) {
            fail(callback, currentUserId == null ? ErrorCode.IPC_DISCONNECT : ErrorCode.PARAMETER_ERROR);
            return;
        }
        RongStubServer.setNotificationStatus(currentUserId, type, targetId, status);
        succeed(callback, status);
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        if (currentUserId == null) {
            fail(callback, ErrorCode.IPC_DISCONNECT);
            return;
        }
        Conversation conversation = RongStubServer.getConversation(currentUserId, type, targetId);
        succeed(callback, conversation == null
                ? Conversation.ConversationNotificationStatus.NOTIFY : conversation.getNotificationStatus());
    }

    /** Quiet hours: from startTime ("HH:mm:ss") for spanMinutes minutes each day. */
    public void setNotificationQuietHours(final String startTime, final int spanMinutes, final OperationCallback callback) {
        if (startTime == null || spanMinutes < 0 || spanMinutes > 1440) {
            if (callback != null) {
                RongStubServer.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(ErrorCode.PARAMETER_ERROR);
                    }
                });
            }
            return;
        }
        // The quiet hours are only kept in this object and read back by the two getters; nothing
        // here uses them to hold back notifications. In RongCloud IMLib they are stored with the
        // service, which suppresses notifications during that span.
        quietStartTime = startTime;
        quietSpanMinutes = spanMinutes;
        if (callback != null) {
            RongStubServer.postToMain(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    public String getNotificationQuietHoursStartTime() {
        return quietStartTime;
    }

    public int getNotificationQuietHoursSpanMinutes() {
        return quietSpanMinutes;
    }

    /** Stores an outgoing message in the signed-in user's conversation without sending it. */
    public Message insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                         io.rong.imlib.model.MessageContent content, long sentTime, ResultCallback<Message> callback) {
        if (currentUserId == null) {
            fail(callback, ErrorCode.IPC_DISCONNECT);
            return null;
        }
        Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(currentUserId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentStatus(sentStatus == null ? Message.SentStatus.SENT : sentStatus);
        message.setSentTime(sentTime);
        RongStubServer.store(currentUserId, message, false);
        succeed(callback, message);
        return message;
    }

    /** Stores an incoming message in the signed-in user's conversation (the receive listener is not called). */
    public Message insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                         Message.ReceivedStatus receivedStatus, io.rong.imlib.model.MessageContent content,
                                         long sentTime, ResultCallback<Message> callback) {
        if (currentUserId == null) {
            fail(callback, ErrorCode.IPC_DISCONNECT);
            return null;
        }
        Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(senderUserId);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setSentStatus(Message.SentStatus.SENT);
        message.setReceivedStatus(receivedStatus == null ? new Message.ReceivedStatus(0) : receivedStatus);
        message.setSentTime(sentTime);
        message.setReceivedTime(System.currentTimeMillis());
        RongStubServer.store(currentUserId, message, true);
        succeed(callback, message);
        return message;
    }

    /**
     * Sends a message as the signed-in user: it is stored (onAttached), then handed to the
     * receivers. Private messages go to the target user, group messages to the group's other
     * members; a sender outside the group gets NOT_IN_GROUP.
     */
    public void sendMessage(final Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        if (message == null || message.getContent() == null || message.getTargetId() == null
                || message.getConversationType() == null) {
            if (callback != null) {
                RongStubServer.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(message, ErrorCode.PARAMETER_ERROR);
                    }
                });
            }
            return;
        }
        message.setSenderUserId(currentUserId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(Message.SentStatus.SENDING);
        final ErrorCode error;
        if (currentUserId == null) {
            error = ErrorCode.IPC_DISCONNECT;
            message.setSentStatus(Message.SentStatus.FAILED);
        } else {
            RongStubServer.store(currentUserId, message, false);
            if (callback != null) {
                RongStubServer.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAttached(message);
                    }
                });
            }
            if (message.getContent() instanceof io.rong.message.ImageMessage) {
                io.rong.message.ImageMessage image = (io.rong.message.ImageMessage) message.getContent();
                if (image.getRemoteUri() == null) {
                    image.setRemoteUri(image.getLocalUri());
                }
            }
            // Delivery is a direct call into RongStubServer, so success or failure is known before
            // this method returns. RongCloud IMLib sends the message over the network and learns
            // the result later.
            error = RongStubServer.deliver(currentUserId, message);
            message.setSentStatus(error == null ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
        }
        if (callback != null) {
            RongStubServer.postToMain(new Runnable() {
                @Override
                public void run() {
                    if (error == null) {
                        callback.onSuccess(message);
                    } else {
                        callback.onError(message, error);
                    }
                }
            });
        }
    }

    private static <T> void succeed(final ResultCallback<T> callback, final T value) {
        if (callback == null) {
            return;
        }
        RongStubServer.postToMain(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(value);
            }
        });
    }

    private static void fail(final ResultCallback<?> callback, final ErrorCode error) {
        if (callback == null) {
            return;
        }
        RongStubServer.postToMain(new Runnable() {
            @Override
            public void run() {
                callback.onError(error);
            }
        });
    }
}
