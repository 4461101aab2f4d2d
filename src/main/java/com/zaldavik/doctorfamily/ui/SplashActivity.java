/*
 * Shows a splash background and after 200 ms opens MainActivity if the stored "login" flag is
 * true, otherwise YinsiActivity. For a logged-in user it first initialises the SDK and connects to
 * RongIM with the stored token. A connect failure calls getRongToken, which fetches a token at
 * most once per activity instance, saves it and connects again. A successful RongIM.connect posts
 * a LoginEvent.
 */
package com.zaldavik.doctorfamily.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldavik.doctorfamily.MyApp;
import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.eventbus.LoginEvent;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.ui.main.MainActivity;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.zaldavik.doctorfamily.utils.SharePrefUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class SplashActivity extends AppCompatActivity {
    @BindView(R.id.splash_linearlayout)
    LinearLayout splashLinearlayout;

    /**
     * Set on the first token fetch, so later connect failures return early instead of fetching and
     * reconnecting in a loop.
     */
    private boolean mTokenRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashactivity);
        ButterKnife.bind(this);
        splashLinearlayout.setBackgroundResource(R.drawable.splash);

        // The flag defaults to false when it was never saved, which sends the user to
        // YinsiActivity.
        boolean hasLogin = SharePrefUtil.getBoolean(this, "login", false);
        Intent intent = null;
        if (hasLogin) {
            MyApp.sMyApp.initSDK();
            initRong(this);
            intent = new Intent(this, MainActivity.class);
        } else {
            intent = new Intent(this, YinsiActivity.class);
        }
        start(intent);
    }

    public void start(Intent intent) {
        // The task runs on the timer's own thread. It starts the next screen, finishes the splash
        // and cancels the timer so its thread ends after this single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                startActivity(intent);
                SplashActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                SplashActivity.this.finish();
                timer.cancel();
            }
        }, 200);
    }

    private void initRong(Context context) {
        // The token is null if none was ever saved, and it is passed to connect unchanged.
        String token = SharePrefUtil.getString(this, "rong_token", null);
        boolean isLogin = SharePrefUtil.getBoolean(this, "login", false);
        if (isLogin)
            rongConnect(token);
    }

    public void rongConnect(String newToken) {
        LogUtil.e("login:开始连接rongim");

        // The first failure in either connect fetches a new token, and a successful fetch connects again.
        RongIM.connect(newToken, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String v) {
                LogUtil.e("login" + v);
                LoginEvent loginEvent = new LoginEvent();
                loginEvent.setLogin(true);
                EventBus.getDefault().post(loginEvent);
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                LogUtil.e("loginerrorCode" + errorCode);
                getRongToken();
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus code) {

            }
        });


        // The same token is connected a second time through RongIMClient. Both failure callbacks
        // call getRongToken, and mTokenRequested limits them to a single fetch.
        RongIMClient.connect(newToken, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {

            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                LogUtil.e("loginonTokenIncorrect");
                getRongToken();
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus code) {

            }

        });
    }

    public void getRongToken() {
        if (mTokenRequested) {
            return;
        }
        mTokenRequested = true;
        HttpSubscriber<String> mHttpObserver = new HttpSubscriber<>(new OnResultCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                // The fetched token is saved first, so the next launch's initRong reads it.
                SharePrefUtil.saveString(SplashActivity.this.getApplicationContext(), "rong_token", s);
                LogUtil.e("login:token received");
                // This reconnect runs both connects again. If they fail, getRongToken now returns
                // at once.
                rongConnect(s);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        HttpManager.getInstance().userrongtoken(mHttpObserver);
    }
}
