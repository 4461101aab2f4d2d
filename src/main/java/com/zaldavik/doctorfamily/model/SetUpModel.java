/*
 * Declares the single setup call that hands the settings screen's context, six switches, two
 * buttons and an optional settings bean to the model.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.widget.Button;
import android.widget.Switch;

import com.zaldavik.doctorfamily.entity.MySetEntity;

public interface SetUpModel {
    void initSetUp(Context mcontext, Switch sw_voice, Switch sw_shock,
                   Switch sw_Notification, Switch sw_Systemnotification, Switch sw_Alldatanotificationsfriends,
                   Switch sw_Buddyanomalydetection,  Button bt_wipecache, Button bt_exit, MySetEntity.ResultBean mResultBean);
}
