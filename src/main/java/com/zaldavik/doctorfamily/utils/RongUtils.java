package com.zaldavik.doctorfamily.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.rong.imlib.model.Conversation;

import java.util.Locale;

/**
 * 融云
 */

public class RongUtils {
    /**
     * 进入会话
     * type 会话类型
     * targetId 对方id
     * name 对方昵称
     * portraitUriString 对方头像
     * title 标题
     */
    public static void startConversactionActivity(Context context, Conversation.ConversationType type, String targetId, String name, String portraitUriString, String title) {
        Uri uri = Uri.parse("rong://" +
                context.getApplicationInfo().processName).buildUpon()
                .appendPath("conversation")
                .appendPath(type.getName().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        context.startActivity(new Intent("android.intent.action.VIEW", uri));
    }
}
