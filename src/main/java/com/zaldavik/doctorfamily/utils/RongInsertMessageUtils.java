/*
 * Inserts chat history into RongIM private conversations. Each helper uses insertOutgoingMessage
 * for the user's own messages. It uses insertIncomingMessage for the other side's messages, with
 * targetId as both the conversation and the sender. Every timestamp goes through getStringToDate,
 * which reads "yyyy-MM-dd HH:mm:ss" text and falls back to the current time. Helpers that take a
 * whole Message unwrap its content and handle only text, image and voice content; any other
 * content inserts nothing. The two insertImage overloads that take a thumbnail URL first fetch it
 * through Glide on a new thread and then insert.
 */
package com.zaldavik.doctorfamily.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutionException;

public class RongInsertMessageUtils {

    /**
     * Side selectors for the int overloads of insertImage and insertVoice: LEFT inserts an
     * incoming message from targetId, RIGHT an outgoing one marked SENT, and any other value
     * inserts nothing.
     */
    public static final int LEFT = 1;
    public static final int RIGHT = 2;

    /**
     * 插入消息
     */
    public static void insertMessage(final String targetId, Message message, String time) {
        Message.ReceivedStatus receivedStatus = new Message.ReceivedStatus(1);
        // Every branch stores the message as SENT, whatever status the passed Message carries;
        // content other than text, image or voice matches no branch and nothing is inserted. The
        // message must be non-null, since getContent() is called on it directly.
        if (message.getContent() instanceof TextMessage) {//文本消息
            TextMessage textMessage = (TextMessage) message.getContent();
            RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, targetId,
                    Message.SentStatus.SENT, textMessage, getStringToDate(time, "yyyy-MM-dd HH:mm:ss"),
                    null);
        } else if (message.getContent() instanceof ImageMessage) {//图片消息
            ImageMessage imageMessage = (ImageMessage) message.getContent();
            RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, targetId,
                    Message.SentStatus.SENT, imageMessage, getStringToDate(time, "yyyy-MM-dd HH:mm:ss"),
                    null);
        } else if (message.getContent() instanceof VoiceMessage) {//语音消息
            VoiceMessage voiceMessage = (VoiceMessage) message.getContent();
            RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, targetId,
                    Message.SentStatus.SENT, voiceMessage, getStringToDate(time, "yyyy-MM-dd HH:mm:ss"),
                    null);
        }
    }

    /**
     * 插入发送方消息
     */
    public static void insertRightMessage(final String targetId, Message message, Message.SentStatus status, String time) {
        // Same content dispatch as insertMessage, but the caller's status is stored as given
        // instead of always SENT.
        if (message.getContent() instanceof TextMessage) {//文本消息
            TextMessage textMessage = (TextMessage) message.getContent();
            RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, targetId,
                    status, textMessage, getStringToDate(time, "yyyy-MM-dd HH:mm:ss"),
                    null);
        } else if (message.getContent() instanceof ImageMessage) {//图片消息
            ImageMessage imageMessage = (ImageMessage) message.getContent();
            RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, targetId,
                    status, imageMessage, getStringToDate(time, "yyyy-MM-dd HH:mm:ss"),
                    null);
        } else if (message.getContent() instanceof VoiceMessage) {//语音消息
            VoiceMessage voiceMessage = (VoiceMessage) message.getContent();
            RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, targetId,
                    status, voiceMessage, getStringToDate(time, "yyyy-MM-dd HH:mm:ss"),
                    null);
        }
    }

    /**
     * 插入图片消息
     */
    public static void insertImageMessage(final String targetId, ImageMessage message, Message.SentStatus status, String time) {
        RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, targetId,
                status, message, getStringToDate(time, "yyyy-MM-dd HH:mm:ss"),
                null);
    }

    /**
     * 插入语音消息
     */
    public static void insertVoiceMessage(final String targetId, VoiceMessage message, Message.SentStatus status, String time) {
        RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, targetId,
                status, message, getStringToDate(time, "yyyy-MM-dd HH:mm:ss"),
                null);
    }

    /**
     * 插入图片消息
     */
    public static void insertImage(final Context context, final int type, final String thumUri, final String imageUri, final String targetId, String time) {
        new Thread() {
            @Override
            public void run() {
                try {
                    ImageMessage imageMessage = ImageMessage.obtain(Uri.parse("file://" + Glide.with(context)
                            .load(thumUri).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get().getAbsolutePath()),
                            Uri.parse(imageUri), true);
                    // The side check runs only after the download, so an unknown type still
                    // fetches the thumbnail but then inserts nothing.
                    if (type == LEFT) {
                        Message.ReceivedStatus receivedStatus = new Message.ReceivedStatus(1);
                        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, targetId, targetId,
                                receivedStatus, imageMessage, getStringToDate(time, "yyyy-MM-dd HH:mm:ss"),
                                null);
                    } else if (type == RIGHT) {
                        RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, targetId,
                                Message.SentStatus.SENT, imageMessage, getStringToDate(time, "yyyy-MM-dd HH:mm:ss"),
                                null);
                    }
                } catch (ExecutionException e) {
                    // A failed download or an interrupt skips the insert entirely: the stack trace
                    // is printed and no message appears in the conversation.
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Catching InterruptedException clears the thread's interrupt flag, so it is
                    // set again here for any code that checks it later on this thread.
                    Thread.currentThread().interrupt();
                }
            }
        }.start();
    }

    /**
     * 插入语音消息
     */
    public static void insertVoice(final String targetId, final int type, Uri uri, int length, String time) {
        // Nothing is downloaded here, so unlike insertImage this runs on the caller's thread;
        // length is handed straight to VoiceMessage.obtain as its second argument.
        VoiceMessage voiceMessage = VoiceMessage.obtain(uri, length);
        if (type == LEFT) {
            Message.ReceivedStatus receivedStatus = new Message.ReceivedStatus(1);
            RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, targetId, targetId,
                    receivedStatus, voiceMessage, getStringToDate(time, "yyyy-MM-dd HH:mm:ss"),
                    null);
        } else if (type == RIGHT) {
            RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, targetId,
                    Message.SentStatus.SENT, voiceMessage, getStringToDate(time, "yyyy-MM-dd HH:mm:ss"),
                    null);
        }
    }

    /**
     * 插入一条文本消息
     */
    public static void insertLeftTextMessage(final String targetId, String content, Message.ReceivedStatus receivedStatus, String time) {
        // Unlike the image and voice helpers, which build their own ReceivedStatus, this one
        // stores the caller's receivedStatus; targetId is both the conversation and the sender.
        TextMessage textMessage = TextMessage.obtain(content);
        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, targetId, targetId,
                receivedStatus, textMessage, getStringToDate(time, "yyyy-MM-dd HH:mm:ss"),
                null);
    }

    /**
     * 插入一条文本消息
     */
    public static void insertRightTextMessage(final String targetId, String content, Message.SentStatus sentStatus, String time) {
        TextMessage textMessage = TextMessage.obtain(content);
        RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, targetId,
                sentStatus, textMessage, getStringToDate(time, "yyyy-MM-dd HH:mm:ss"),
                null);
    }

    /**
     * 插入一条发送方消息
     */
    public static void insertRightTextMessage(final String targetId, Message message, Message.SentStatus sentStatus, String time) {
        // This overload takes a Message and, like insertRightMessage, also handles image and voice
        // content with the caller's sentStatus.
        if (message.getContent() instanceof TextMessage) {//文本消息
            TextMessage textMessage = (TextMessage) message.getContent();
            RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, targetId,
                    sentStatus, textMessage, getStringToDate(time, "yyyy-MM-dd HH:mm:ss"),
                    null);
        } else if (message.getContent() instanceof ImageMessage) {//图片消息
            ImageMessage imageMessage = (ImageMessage) message.getContent();
            RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, targetId,
                    sentStatus, imageMessage, getStringToDate(time, "yyyy-MM-dd HH:mm:ss"),
                    null);
        } else if (message.getContent() instanceof VoiceMessage) {//语音消息
            VoiceMessage voiceMessage = (VoiceMessage) message.getContent();
            RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, targetId,
                    sentStatus, voiceMessage, getStringToDate(time, "yyyy-MM-dd HH:mm:ss"),
                    null);
        }
    }

    /**
     * 插入图片消息
     */
    public static void insertImage(final Context context, final String type, final String thumUri, final String imageUri, final String targetId, String time) {
        new Thread() {
            @Override
            public void run() {
                try {
                    // Same flow as the int overload: a blocking Glide download on a new thread,
                    // then an insert on the side chosen by type.
                    ImageMessage imageMessage = ImageMessage.obtain(Uri.parse("file://" + Glide.with(context)
                            .load(thumUri).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get().getAbsolutePath()),
                            Uri.parse(imageUri), true);
                    // type is compared case-sensitively with "left" and "right", so "Left" inserts
                    // nothing. A null type throws NullPointerException inside the worker thread,
                    // and neither catch below handles it.
                    if (type.equals("left")) {
                        Message.ReceivedStatus receivedStatus = new Message.ReceivedStatus(1);
                        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, targetId, targetId,
                                receivedStatus, imageMessage, getStringToDate(time, "yyyy-MM-dd HH:mm:ss"),
                                null);
                    } else if (type.equals("right")) {
                        RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, targetId,
                                Message.SentStatus.SENT, imageMessage, getStringToDate(time, "yyyy-MM-dd HH:mm:ss"),
                                null);
                    }
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                }
            }
        }.start();
    }

    /**
     * 插入图片消息
     */
    public static void insertImage(final Context context, final String type, File imageFile, final String targetId, String time) {
        // The same local file supplies both URIs, and nothing is downloaded, so this overload
        // inserts directly on the caller's thread.
        ImageMessage imageMessage = ImageMessage.obtain(Uri.parse("file://" + imageFile.getAbsolutePath()),
                Uri.parse("file://" + imageFile.getAbsolutePath()), true);
        if (type.equals("left")) {
            Message.ReceivedStatus receivedStatus = new Message.ReceivedStatus(1);
            RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, targetId, targetId,
                    receivedStatus, imageMessage,  getStringToDate(time, "yyyy-MM-dd HH:mm:ss"),
                    null);
        } else if (type.equals("right")) {
            RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, targetId,
                    Message.SentStatus.SENT, imageMessage, getStringToDate(time, "yyyy-MM-dd HH:mm:ss"),
                    null);
        }
    }

    /**
     * 字符串转毫秒时间戳
     */
    public static long getStringToDate(String time, String format){
        // A new formatter is built on each call with the default locale and time zone, so the same
        // text yields different millisecond values on devices set to different zones.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        // date starts as the current time, so both the empty-input shortcut and a parse failure
        // return the current time.
        Date date = new Date();
        // TextUtils.isEmpty treats both null and "" as empty.
        if (TextUtils.isEmpty(time)){//没有时间时使用当前时间
            return date.getTime();
        }
        try {
            // SimpleDateFormat is lenient by default, so a month of 13 rolls over into January of
            // the next year rather than failing. Text that does not fit the pattern, such as
            // "12:30" alone, throws ParseException and leaves date at the current time.
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime(); //返回毫秒为单位的时间戳
    }
}
