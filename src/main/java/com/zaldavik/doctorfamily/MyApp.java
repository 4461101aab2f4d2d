package com.zaldavik.doctorfamily;

import android.app.Application;

import com.zaldavik.doctorfamily.entity.LoginEntity;
import com.zaldavik.doctorfamily.network.Constant;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.rong.MyConnectionStatusListener;
import com.zaldavik.doctorfamily.rong.MyConversationClickListener;
import com.zaldavik.doctorfamily.rong.MyReceiveMessageListener;
import com.zaldavik.doctorfamily.rong.MySendMessageListener;

import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.RongIM;

/**
 * The application: holds the app-wide context and the logged-in user, prepares the HTTP client
 * at start and starts the IM and push SDKs once the user has accepted the privacy
 * policy (initSDK).
 */
public class MyApp extends Application {
    public static MyApp sMyApp;
    /**
     * The user of the last password login.
     */
    public static LoginEntity.ResultBean userbean;

    private boolean mSdkInitialized = false;

    @Override
    public void onCreate() {
        super.onCreate();
        sMyApp = this;
        HttpManager.init(this);
    }

    /**
     * Starts the third-party SDKs and registers the IM listeners. Runs once; later calls do
     * nothing.
     */
    public synchronized void initSDK() {
        if (mSdkInitialized) {
            return;
        }
        mSdkInitialized = true;

        RongIM.init(this, Constant.RONGKEY);
        RongIM.setOnReceiveMessageListener(new MyReceiveMessageListener());
        RongIM.getInstance().setSendMessageListener(new MySendMessageListener());
        RongIM.setConnectionStatusListener(new MyConnectionStatusListener());
        RongIM.setConversationClickListener(new MyConversationClickListener());

        JPushInterface.init(this);
    }
}
