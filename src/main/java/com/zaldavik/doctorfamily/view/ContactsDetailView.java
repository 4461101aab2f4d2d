package com.zaldavik.doctorfamily.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.zaldavik.doctorfamily.utils.CircleImageView;

/**
 * Exposes the contact detail widgets and the plain values (ids, phone, QR code) the presenter
 * needs, without it reading the intent.
 */
public interface ContactsDetailView {
    Activity activity();   //上下文环境
    Switch islock();//黑名单   (我自己创建的)
    ImageView detectionLock();//体检报告
    ImageView healthlock();//健康档案
    ImageView informationlock();//宝贝交友

    Button Revisenotes();//修改备注
    Button addFriend();//加好友
    Button sendMsg();//发送信息

    /**
     * The intent that opened the screen, for any value not already exposed as a string.
     */
    Intent startIntent();//传递的值
    Context context();//   上下文环境

    //加自己的封装类
    Button delFriend();
    Button agree();
    Button disagree();
    String Rongid();//融云id

    //---------------------------------
    TextView name();//昵称
    TextView sex();//性别
    TextView age();//年龄
    String tel();//手机号
    String qrcode();//二维码
    String id();//好友id   点击值

    CircleImageView circleImg();
    String clickType(); //点击的新朋友和宝贝交友
    String posttype();//3333 表示我要加我自己表示我要被加   4444     5555
}
