package com.zaldavik.doctorfamily.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.zaldavik.doctorfamily.utils.CircleImageView;

/**
 * Screen logic is kept behind this interface. Views, activities and strings are passed in as
 * arguments rather than looked up, so each method works on whatever widgets the caller hands over.
 */
public interface ContactsDetailModel {


    void initData(Context context, String headPortraitUrl, CircleImageView ivHeadPortrait, TextView tvName, TextView tvPhoneNumber, TextView tvSix, ImageView ivSix, ImageView ivLevel, ImageView ivSta, Switch sw, String name, String userName, String remark, Button travelling, Button healthTest, Button addContacts, Button startPrivateChat);

    void delectContact(Activity activity, String id, String targetUserId);

    void showRevisenotes(Activity activity, TextView tvName, String targetUserId);

    void startIntent(Activity activity, String friendId, Context ct, Intent intent, String name);

    void startPrivateChat(Context context, TextView tv, String targetId);

    void Agree(String token, String userId, Button add, Button agree, Button ignore, Activity activity);

    void addFriend(String cache, String targetId, boolean isFriend, Activity activity);

}
