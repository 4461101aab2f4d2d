/*
 * Declares, without implementation, the calls a contact detail model offers: filling a contact's
 * views, deleting a contact, editing a note, opening screens or a private chat, answering a
 * request and adding a friend. Each call takes the caller's Activity or Context plus the ids and
 * widgets to act on.
 */
package com.zaldavik.doctorfamily.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.zaldavik.doctorfamily.utils.CircleImageView;

public interface ContactsDetailModel {


    /**
     * Receives every widget it fills as a parameter instead of holding its own, so callers must
     * pass views that are already inflated.
     */
    void initData(Context context, String friend_id, CircleImageView headImgae, TextView name, TextView sex, TextView age, ImageView healthlock, ImageView informationlock, ImageView detectionLok, Switch localSwitch, String QRCcontent, String dataname, String extraParam, Button addfriend, Button delectuser, Button sendmsg, Button revisenotes);

    void delectContact(Activity activity, String userid, String rongID);

    void showRevisenotes(Activity activity, TextView textView, String friendid);

    void startIntent(Activity activity, String fatherId, Context context, Intent intent, String clickType);

    void startPrivateChat(Context context, TextView textView, String userid);

    void Agree(String type, String openDataPrivilege, Button sendmsg, Button agree, Button disAgree, Activity activity);

    void addFriend(String friendname, String remarkname, boolean Verification, Activity activity);

}
