/*
 * Exposes the settings screen's widgets to outside code. These are a clear-cache button, a logout
 * button and six notification switches. It also exposes a context, the MySetEntity.ResultBean of
 * settings and the concrete SetUpActivity.
 */
package com.zaldavik.doctorfamily.view;

import android.content.Context;
import android.widget.Button;
import android.widget.Switch;

import com.zaldavik.doctorfamily.entity.MySetEntity;
import com.zaldavik.doctorfamily.ui.DrawLeft.SetUpActivity;

public interface SetUpView {
    Button cleanCache();//清空缓存
    Button exit();//退出登录
    Switch swNotificationmessage();//通知消息
    Switch swSystemnotification();//系统通知
    Switch swVoice();//系统通知栏
    Switch swShock();//震动
    /**
     * Switch for notifications about all friends' data.
     */
    Switch swAlldatanotificationsfriends();
    Switch swBuddyanomalydetection();//好友异常检测
    Context context();
    //---------------

    MySetEntity.ResultBean setBean();
    /**
     * Returns the concrete activity.
     */
    SetUpActivity setUpActivity();
}
