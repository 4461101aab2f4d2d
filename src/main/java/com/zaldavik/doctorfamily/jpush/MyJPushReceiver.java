package com.zaldavik.doctorfamily.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.zaldavik.doctorfamily.eventbus.SystemEventBus;

import cn.jpush.android.api.JPushInterface;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives the pushes JPush delivers and hands them to the main screen as a SystemEventBus: the
 * extras (JSON) carry category, type and article_id. A custom message is shown in the pop-up; a
 * notification is already shown by the SDK, so it only marks the message centre.
 */
public class MyJPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean message = JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction());
        if (!message && !JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            return;
        }
        SystemEventBus event = new Gson().fromJson(intent.getStringExtra(JPushInterface.EXTRA_EXTRA), SystemEventBus.class);
        if (event == null) {
            event = new SystemEventBus();
        }
        event.setBody(intent.getStringExtra(message ? JPushInterface.EXTRA_MESSAGE : JPushInterface.EXTRA_ALERT));
        event.setShow(message);
        EventBus.getDefault().post(event);
    }
}
