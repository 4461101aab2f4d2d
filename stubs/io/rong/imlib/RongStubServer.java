// Stand-in for the RongCloud IM server (not served here): the in-memory IM service behind the
// io.rong.* stand-ins, one per process (static). It issues and checks tokens ("rong:" + userId),
// keeps every user's conversations and messages, keeps group membership, delivers a sent message
// to the receivers' stores and to their listeners (queued while a receiver is offline), and lets
// the app's backend replacement or a test join/quit groups, send as another user, or kick a user.
// Listeners are called on the main thread.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RongStubServer {

    /** Tokens look like "rong:" + userId. */
    public static final String TOKEN_PREFIX = "rong:";

    /** Hears every change of every user's store (main thread). */
    public interface Listener {
        /**
         * A message was added to userId's store. delivered is true when it came from another
         * user through the service (not for the user's own sent or locally inserted messages);
         * left is how many delivered messages are still queued behind it.
         */
        void onMessage(String userId, Message message, boolean delivered, int left);

        /**
         * A conversation of userId was removed, cleared, read, pinned or muted; type and targetId
         * are null when userId just came online (any conversation may have changed).
         */
        void onConversationChanged(String userId, Conversation.ConversationType type, String targetId);

        /** userId was signed in elsewhere (see kick). */
        void onKicked(String userId);

        /** Everything was cleared (see reset). */
        void onReset();
    }

    private static final class UserStore {
        final LinkedHashMap<String, Conversation> conversations = new LinkedHashMap<>();
        final Map<String, List<Message>> messages = new HashMap<>();
        final List<Message> pending = new ArrayList<>();
    }

    private static final Object LOCK = new Object();
    private static final Map<String, UserStore> USERS = new HashMap<>();
    private static final Map<String, LinkedHashSet<String>> GROUPS = new HashMap<>();
    private static final Set<String> INVALID_TOKENS = new HashSet<>();
    private static final Set<String> ONLINE = new HashSet<>();
    private static final List<Listener> LISTENERS = new CopyOnWriteArrayList<>();
    private static int nextMessageId = 1;

    private RongStubServer() {
    }

    // ---------------------------------------------------------------- tokens

    /** The token the backend hands out for userId. */
    public static String issueToken(String userId) {
        return TOKEN_PREFIX + userId;
    }

    /** Makes connect with this token fail with RC_CONN_TOKEN_INCORRECT. */
    public static void invalidateToken(String token) {
        synchronized (LOCK) {
            INVALID_TOKENS.add(token);
        }
    }

    /** A token is valid unless empty or invalidated. */
    public static boolean isTokenValid(String token) {
        if (token == null || token.trim().isEmpty()) {
            return false;
        }
        synchronized (LOCK) {
            return !INVALID_TOKENS.contains(token);
        }
    }

    /** The user id a token stands for: the part after the last ':' (the whole token if it has none). */
    public static String userIdOfToken(String token) {
        int index = token.lastIndexOf(':');
        return index >= 0 ? token.substring(index + 1) : token;
    }

    // ---------------------------------------------------------------- groups

    public static void joinGroup(String groupId, Collection<String> userIds) {
        synchronized (LOCK) {
            LinkedHashSet<String> members = GROUPS.get(groupId);
            if (members == null) {
                members = new LinkedHashSet<>();
                GROUPS.put(groupId, members);
            }
            for (String userId : userIds) {
                if (userId != null && !userId.isEmpty()) {
                    members.add(userId);
                }
            }
        }
    }

    public static void quitGroup(String groupId, Collection<String> userIds) {
        synchronized (LOCK) {
            LinkedHashSet<String> members = GROUPS.get(groupId);
            if (members != null) {
                members.removeAll(userIds);
            }
        }
    }

    public static void dismissGroup(String groupId) {
        synchronized (LOCK) {
            GROUPS.remove(groupId);
        }
    }

    public static List<String> getGroupMembers(String groupId) {
        synchronized (LOCK) {
            LinkedHashSet<String> members = GROUPS.get(groupId);
            return members == null ? new ArrayList<String>() : new ArrayList<>(members);
        }
    }

    public static boolean isGroupMember(String groupId, String userId) {
        synchronized (LOCK) {
            LinkedHashSet<String> members = GROUPS.get(groupId);
            return members != null && members.contains(userId);
        }
    }

    private static boolean isGroupType(Conversation.ConversationType type) {
        return type == Conversation.ConversationType.GROUP || type == Conversation.ConversationType.DISCUSSION;
    }

    // ---------------------------------------------------------------- presence

    public static void addListener(Listener listener) {
        if (!LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void removeListener(Listener listener) {
        LISTENERS.remove(listener);
    }

    public static boolean isOnline(String userId) {
        synchronized (LOCK) {
            return ONLINE.contains(userId);
        }
    }

    /** Marks userId on- or offline. Going online hands the messages queued meanwhile to the listeners. */
    public static void setOnline(String userId, boolean online) {
        final List<Message> queued = new ArrayList<>();
        synchronized (LOCK) {
            if (!online) {
                ONLINE.remove(userId);
                return;
            }
            ONLINE.add(userId);
            UserStore store = USERS.get(userId);
            if (store != null) {
                queued.addAll(store.pending);
                store.pending.clear();
            }
        }
        dispatchChange(userId, null, null);
        for (int i = 0; i < queued.size(); i++) {
            dispatchMessage(userId, queued.get(i), true, queued.size() - 1 - i);
        }
    }

    /** Simulates userId signing in on another device: its client is told and goes offline. */
    public static void kick(final String userId) {
        setOnline(userId, false);
        postToMain(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : LISTENERS) {
                    listener.onKicked(userId);
                }
            }
        });
    }

    /**
     * Returns the IM service and the kit to the state of a fresh process (e.g. between tests):
     * clears all users, messages, groups and tokens, signs the client out and drops the
     * listeners, providers and extension modules the app registered.
     */
    public static void reset() {
        synchronized (LOCK) {
            USERS.clear();
            GROUPS.clear();
            INVALID_TOKENS.clear();
            ONLINE.clear();
            nextMessageId = 1;
        }
        for (Listener listener : LISTENERS) {
            listener.onReset();
        }
    }

    // ---------------------------------------------------------------- messaging

    /**
     * Sends content from fromUserId to targetId (a user, or a group for GROUP) as if that user's
     * client had sent it, e.g. the app's server or another user in a test. Returns the sender's
     * stored copy; its sent status tells whether it went out.
     */
    public static Message sendAs(String fromUserId, Conversation.ConversationType type, String targetId, MessageContent content) {
        Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(fromUserId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(Message.SentStatus.SENDING);
        store(fromUserId, message, false);
        RongIMClient.ErrorCode error = deliver(fromUserId, message);
        message.setSentStatus(error == null ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
        return message;
    }

    /**
     * Hands a message the sender already stored to its receivers: the target user for private
     * chats, every other member for groups. Returns null on success, else why it failed.
     */
    static RongIMClient.ErrorCode deliver(String fromUserId, Message sent) {
        Conversation.ConversationType type = sent.getConversationType();
        List<String> receivers = new ArrayList<>();
        if (isGroupType(type)) {
            if (!isGroupMember(sent.getTargetId(), fromUserId)) {
                return type == Conversation.ConversationType.GROUP
                        ? RongIMClient.ErrorCode.NOT_IN_GROUP : RongIMClient.ErrorCode.NOT_IN_DISCUSSION;
            }
            receivers.addAll(getGroupMembers(sent.getTargetId()));
        } else {
            receivers.add(sent.getTargetId());
        }
        for (String receiver : receivers) {
            if (receiver.equals(fromUserId)) {
                continue;
            }
            Message copy = new Message();
            copy.setConversationType(type);
            copy.setTargetId(isGroupType(type) ? sent.getTargetId() : fromUserId);
            copy.setSenderUserId(fromUserId);
            copy.setMessageDirection(Message.MessageDirection.RECEIVE);
            copy.setSentStatus(Message.SentStatus.SENT);
            copy.setReceivedStatus(new Message.ReceivedStatus(0));
            copy.setSentTime(sent.getSentTime());
            copy.setReceivedTime(System.currentTimeMillis());
            copy.setContent(sent.getContent());
            copy.setExtra(sent.getExtra());
            boolean online;
            synchronized (LOCK) {
                addToStore(receiver, copy, true);
                online = ONLINE.contains(receiver);
                if (!online) {
                    storeOf(receiver).pending.add(copy);
                }
            }
            if (online) {
                dispatchMessage(receiver, copy, true, 0);
            }
        }
        return null;
    }

    /** Adds a message (own sent one or a local insert) to userId's store and tells the listeners. */
    static Message store(String userId, Message message, boolean countUnread) {
        synchronized (LOCK) {
            addToStore(userId, message, countUnread);
        }
        dispatchMessage(userId, message, false, 0);
        return message;
    }

    private static void addToStore(String userId, Message message, boolean countUnread) {
        UserStore store = storeOf(userId);
        message.setMessageId(nextMessageId++);
        String key = key(message.getConversationType(), message.getTargetId());
        List<Message> list = store.messages.get(key);
        if (list == null) {
            list = new ArrayList<>();
            store.messages.put(key, list);
        }
        list.add(message);
        Conversation conversation = store.conversations.get(key);
        if (conversation == null) {
            conversation = new Conversation(message.getConversationType(), message.getTargetId());
            store.conversations.put(key, conversation);
        }
        conversation.setLatestMessage(message.getContent());
        conversation.setLatestMessageId(message.getMessageId());
        conversation.setSenderUserId(message.getSenderUserId());
        conversation.setSentTime(message.getSentTime());
        if (countUnread && !message.getReceivedStatus().isRead()) {
            conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
        }
    }

    private static UserStore storeOf(String userId) {
        UserStore store = USERS.get(userId);
        if (store == null) {
            store = new UserStore();
            USERS.put(userId, store);
        }
        return store;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return (type == null ? "" : type.getName()) + "/" + targetId;
    }

    // ---------------------------------------------------------------- reading and changing a store

    /** userId's messages in one conversation, oldest first. */
    public static List<Message> getMessages(String userId, Conversation.ConversationType type, String targetId) {
        synchronized (LOCK) {
            UserStore store = USERS.get(userId);
            List<Message> list = store == null ? null : store.messages.get(key(type, targetId));
            return list == null ? new ArrayList<Message>() : new ArrayList<>(list);
        }
    }

    /** userId's conversations of the given types (all types if none), pinned first, then newest first. */
    public static List<Conversation> getConversations(String userId, Conversation.ConversationType... types) {
        List<Conversation> result = new ArrayList<>();
        synchronized (LOCK) {
            UserStore store = USERS.get(userId);
            if (store == null) {
                return result;
            }
            for (Conversation conversation : store.conversations.values()) {
                if (types == null || types.length == 0 || contains(types, conversation.getConversationType())) {
                    result.add(conversation.copy());
                }
            }
        }
        Collections.sort(result, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                if (a.isTop() != b.isTop()) {
                    return a.isTop() ? -1 : 1;
                }
                return Long.compare(b.getSentTime(), a.getSentTime());
            }
        });
        return result;
    }

    private static boolean contains(Conversation.ConversationType[] types, Conversation.ConversationType type) {
        for (Conversation.ConversationType t : types) {
            if (t == type) {
                return true;
            }
        }
        return false;
    }

    /** A copy of one conversation of userId, or null. */
    public static Conversation getConversation(String userId, Conversation.ConversationType type, String targetId) {
        synchronized (LOCK) {
            UserStore store = USERS.get(userId);
            Conversation conversation = store == null ? null : store.conversations.get(key(type, targetId));
            return conversation == null ? null : conversation.copy();
        }
    }

    /** Takes the conversation off userId's list (its messages stay). Returns whether it was there. */
    static boolean removeConversation(String userId, Conversation.ConversationType type, String targetId) {
        boolean removed;
        synchronized (LOCK) {
            UserStore store = USERS.get(userId);
            removed = store != null && store.conversations.remove(key(type, targetId)) != null;
        }
        dispatchChange(userId, type, targetId);
        return removed;
    }

    /** Deletes all of userId's messages in one conversation. */
    static void deleteMessages(String userId, Conversation.ConversationType type, String targetId) {
        synchronized (LOCK) {
            UserStore store = USERS.get(userId);
            if (store == null) {
                return;
            }
            String key = key(type, targetId);
            store.messages.remove(key);
            Conversation conversation = store.conversations.get(key);
            if (conversation != null) {
                conversation.setLatestMessage(null);
                conversation.setLatestMessageId(0);
                conversation.setUnreadMessageCount(0);
            }
        }
        dispatchChange(userId, type, targetId);
    }

    /** Deletes userId's messages with these ids. Returns whether any was found. */
    static boolean deleteMessages(String userId, int[] ids) {
        Set<String> changed = new LinkedHashSet<>();
        Map<String, Conversation.ConversationType> types = new HashMap<>();
        Map<String, String> targets = new HashMap<>();
        synchronized (LOCK) {
            UserStore store = USERS.get(userId);
            if (store == null || ids == null) {
                return false;
            }
            for (Map.Entry<String, List<Message>> entry : store.messages.entrySet()) {
                Iterator<Message> iterator = entry.getValue().iterator();
                while (iterator.hasNext()) {
                    Message message = iterator.next();
                    for (int id : ids) {
                        if (message.getMessageId() == id) {
                            iterator.remove();
                            changed.add(entry.getKey());
                            types.put(entry.getKey(), message.getConversationType());
                            targets.put(entry.getKey(), message.getTargetId());
                            break;
                        }
                    }
                }
                if (changed.contains(entry.getKey())) {
                    Conversation conversation = store.conversations.get(entry.getKey());
                    if (conversation != null) {
                        List<Message> left = entry.getValue();
                        Message last = left.isEmpty() ? null : left.get(left.size() - 1);
                        conversation.setLatestMessage(last == null ? null : last.getContent());
                        conversation.setLatestMessageId(last == null ? 0 : last.getMessageId());
                    }
                }
            }
        }
        for (String key : changed) {
            dispatchChange(userId, types.get(key), targets.get(key));
        }
        return !changed.isEmpty();
    }

    /** Marks userId's messages in one conversation read. */
    static void clearUnread(String userId, Conversation.ConversationType type, String targetId) {
        synchronized (LOCK) {
            UserStore store = USERS.get(userId);
            if (store == null) {
                return;
            }
            String key = key(type, targetId);
            Conversation conversation = store.conversations.get(key);
            if (conversation == null || conversation.getUnreadMessageCount() == 0) {
                return;
            }
            conversation.setUnreadMessageCount(0);
            List<Message> list = store.messages.get(key);
            if (list != null) {
                for (Message message : list) {
                    message.getReceivedStatus().setRead();
                }
            }
        }
        dispatchChange(userId, type, targetId);
    }

    /** Pins or unpins; creates the conversation if userId has none yet. */
    static void setTop(String userId, Conversation.ConversationType type, String targetId, boolean top) {
        synchronized (LOCK) {
            conversationOf(userId, type, targetId).setTop(top);
        }
        dispatchChange(userId, type, targetId);
    }

    static void setNotificationStatus(String userId, Conversation.ConversationType type, String targetId,
                                      Conversation.ConversationNotificationStatus status) {
        synchronized (LOCK) {
            conversationOf(userId, type, targetId).setNotificationStatus(status);
        }
        dispatchChange(userId, type, targetId);
    }

    private static Conversation conversationOf(String userId, Conversation.ConversationType type, String targetId) {
        UserStore store = storeOf(userId);
        String key = key(type, targetId);
        Conversation conversation = store.conversations.get(key);
        if (conversation == null) {
            conversation = new Conversation(type, targetId);
            conversation.setSentTime(System.currentTimeMillis());
            store.conversations.put(key, conversation);
        }
        return conversation;
    }

    // ---------------------------------------------------------------- dispatch

    /** Runs r on the main thread (posted, never inline). */
    public static void postToMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static void dispatchMessage(final String userId, final Message message, final boolean delivered, final int left) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : LISTENERS) {
                    listener.onMessage(userId, message, delivered, left);
                }
            }
        });
    }

    private static void dispatchChange(final String userId, final Conversation.ConversationType type, final String targetId) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : LISTENERS) {
                    listener.onConversationChanged(userId, type, targetId);
                }
            }
        });
    }
}
