/*
 * Runs the login screen. Both login paths check the phone number and the password or code locally,
 * disable the login button, show a loading dialog and send a request. A successful reply is saved
 * to preferences, and its chat token is used to connect to RongIM. Only after that connection
 * succeeds does the code save the profile fields, set the current chat user, start MainActivity,
 * post a LoginEvent and register the JPush alias. A failed login request or chat connection closes
 * the dialog and re-enables the button. The callbacks read shared fields (mContext, mPhone,
 * mResultBean, loginButton), which always hold the values from the most recent login call.
 */
package com.zaldavik.doctorfamily.model;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArraySet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.zaldavik.doctorfamily.MyApp;
import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.entity.LoginEntity;
import com.zaldavik.doctorfamily.eventbus.LoginEvent;
import com.zaldavik.doctorfamily.network.Constant;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.ui.login.LoginActivity;
import com.zaldavik.doctorfamily.ui.login.RegegistrAndForgetActivity;
import com.zaldavik.doctorfamily.ui.main.MainActivity;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.zaldavik.doctorfamily.utils.SealUserInfoManager;
import com.zaldavik.doctorfamily.utils.SharePrefUtil;
import com.zaldavik.doctorfamily.utils.StringUtil;
import com.zaldavik.doctorfamily.utils.TimeCount;
import com.zaldavik.doctorfamily.utils.ToastUtils;
import com.zaldavik.doctorfamily.widget.LoadDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class LoginActivityModelImpl implements LoginActivityModel {
    /**
     * Holds the reply of the latest successful login; connect reads it, so it must be set before
     * connect runs.
     */
    private LoginEntity.ResultBean mResultBean;
    private HttpSubscriber mHttpObserver;
    private String mPhone = "";
    private Context mContext;
    /**
     * Countdown shown on the code button; each successful code request replaces it with a fresh
     * one.
     */
    private TimeCount timeCount;
    /**
     * Each login request resets this to false, and a successful getRongToken sets it to true, so
     * the token refetch runs at most once per attempt.
     */
    private boolean isGetRongToken = false;
    /**
     * Button from the latest login call; the callbacks re-enable it after a failure, so it must be
     * set before a request is sent.
     */
    private Button loginButton;
    private final static int MSG_SET_ALIAS = 1001;
    /**
     * Built at field initialisation, so it delivers messages on the looper of the thread that
     * creates this object.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    // The retry reads the alias again from the "jpush_id" preference and passes
                    // null tags; the alias stored in the message object is not used.
                    JPushInterface.resumePush(mContext);
                    JPushInterface.setAliasAndTags(mContext, SharePrefUtil.getString(mContext, "jpush_id", ""), null, mAliasCallback);
                    break;
                // A message with what == 1 shows a fixed account-problem toast.
                case 1:
                    ToastUtils.showToast("账号存在异常，请联系客服");
                    break;
            }
            return true;
        }
    });

    //    极光推送设置别名的回调
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tag) {
            // Code 0 only logs. Code 6002 schedules MSG_SET_ALIAS 60000 ms later, so each such
            // result leads to one retry. Any other code is ignored.
            switch (code) {
                case 0:
                    LogUtil.e("设置成功");
                    break;
                case 6002:
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
            }
        }
    };

    //    登录
    @Override
    public void login(Context context, String phone, String pwd, int type, LoginActivity loginActivity, Button bt) {
        // These fields are stored before validation, so they change even when a check fails.
        this.loginButton = bt;
        this.mContext = context;
        mPhone = phone;
        // The checks run in order and stop at the first failure. For example, a 10-digit number
        // gets the correct-number toast before the password is examined, and a 5-character
        // password is rejected by the length check.
        if (phone.isEmpty()) {
            ToastUtils.showToast(context.getString(R.string.Pleaseenterthecellphonenumber));
        } else if (phone.length() != 11) {
            ToastUtils.showToast(context.getString(R.string.Pleaseenterthecorrectcellphonenumber));
        } else if (!StringUtil.isChinaPhoneLegal(phone)) {
            ToastUtils.showToast(context.getString(R.string.Pleaseenterthecorrectcellphonenumber));
        } else if (pwd.isEmpty()) {
            ToastUtils.showToast(context.getString(R.string.Pleaseinputapassword));
        } else if (pwd.length() < 6) {
            ToastUtils.showToast(context.getString(R.string.Pleaseenterthecorrectcellpassword));
        } else {
            // Disabled here so the request cannot be sent twice; mLogin's callbacks enable it
            // again.
            bt.setClickable(false);
            mLogin(context, phone, pwd, loginActivity);
        }
    }

    //    登录请求
    private void mLogin(final Context context, String phone, String pwd, LoginActivity loginActivity) {
        // Clearing the flag allows this attempt one token refetch.
        isGetRongToken = false;
        LoadDialog.show(context);
        mHttpObserver = new HttpSubscriber(new OnResultCallBack<LoginEntity.ResultBean>() {
            @Override
            public void onSuccess(LoginEntity.ResultBean userinfo) {
                // The button is enabled again as soon as the HTTP reply succeeds, before the chat
                // connection finishes; the dialog stays open until connect ends.
                loginButton.setClickable(true);
                mResultBean = userinfo;
                // Only the password path stores the user in MyApp.userbean.
                MyApp.userbean = userinfo;
                SharePrefUtil.saveString(mContext, "token", mResultBean.getToken());
                SharePrefUtil.saveString(mContext, "userId", mResultBean.getUser_id());
                SharePrefUtil.saveString(mContext, "rong_token", mResultBean.getRong_token());
                // connect reads mResultBean, which is set just above.
                connect(userinfo.getRong_token());
            }

            @Override
            public void onError(int code, String message) {
                LogUtil.e(code + "code" + message);
                LoadDialog.dismiss(context);
                loginButton.setClickable(true);
            }
        });
        HttpManager.getInstance().Login(mHttpObserver, phone, pwd);
    }

    //    切换登录选项
    @Override
    public void smsLogin(Context context, LinearLayout linear, EditText code, int i, TextView tv) {
        // When i is 1, the layout is shown, the edit field is hidden and the label changes; any
        // other value does the reverse.
        if (i == 1) {
            tv.setText(context.getString(R.string.Loginwiththeaccountpassword));
            linear.setVisibility(View.VISIBLE);
            code.setVisibility(View.GONE);
        } else {
            tv.setText(context.getString(R.string.LoginusingSMSauthenticationcode));
            code.setVisibility(View.VISIBLE);
            linear.setVisibility(View.GONE);
        }
    }

    //    注册按钮
    @Override
    public void regegistrnewusers(LoginActivity loginActivity) {
        try {
            // Both this method and unPassword open the same screen, told apart only by the "type"
            // extra: "regegistr" here and "forget" there. An exception from starting the screen is
            // logged, not rethrown.
            Intent intentReegistr = new Intent(loginActivity, RegegistrAndForgetActivity.class);
            intentReegistr.putExtra("type", "regegistr");
            loginActivity.startActivity(intentReegistr);
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
    }

    //    忘记密码
    @Override
    public void unPassword(LoginActivity loginActivity) {
        try {
            Intent intentUnPassword = new Intent(loginActivity, RegegistrAndForgetActivity.class);
            intentUnPassword.putExtra("type", "forget");
            loginActivity.startActivity(intentUnPassword);
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
    }

    //    获取短信验证吗
    @Override
    public void getVerification(final Context context, String phone, final Button btGetverification) {
        // Uses the same phone checks as login; the code request is sent only when all of them
        // pass.
        if (phone.isEmpty()) {
            ToastUtils.showToast(context.getString(R.string.Pleaseenterthecellphonenumber));
        } else if (phone.length() != 11) {
            ToastUtils.showToast(context.getString(R.string.Pleaseenterthecorrectcellphonenumber));
        } else if (!StringUtil.isChinaPhoneLegal(phone)) {
            ToastUtils.showToast(context.getString(R.string.Pleaseenterthecorrectcellphonenumber));
        } else {
            mHttpObserver = new HttpSubscriber(new OnResultCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    // The countdown starts only after the server accepts the request, ticking
                    // every 1000 ms for Constant.TIMECOUNT on the given button. A failed request
                    // is ignored and leaves the button as it was.
                    timeCount = new TimeCount(context, Constant.TIMECOUNT, 1000, btGetverification);
                    timeCount.start();
                    ToastUtils.showToast(context.getString(R.string.Pleasepayattentiontotextmessages));
                }

                @Override
                public void onError(int code, String message) {

                }
            });
            HttpManager.getInstance().messagecode(mHttpObserver, phone, "1");
        }
    }

    //    验证码登录
    @Override
    public void verificationcodeLogin(Context context, String phone, String code, Button loginButton) {
        // Stored before validation, because SMSLogin's error callback re-enables this button.
        this.loginButton = loginButton;
        if (phone.isEmpty()) {
            ToastUtils.showToast(context.getString(R.string.Pleaseenterthecellphonenumber));
        } else if (phone.length() != 11) {
            ToastUtils.showToast(context.getString(R.string.Pleaseenterthecorrectcellphonenumber));
        } else if (!StringUtil.isChinaPhoneLegal(phone)) {
            ToastUtils.showToast(context.getString(R.string.Pleaseenterthecorrectcellphonenumber));
        } else if (code.isEmpty()) {
            ToastUtils.showToast(context.getString(R.string.Pleaseentertheverificationcode));
        } else if (code.length() < 6) {
            // A code shorter than 6 characters, such as "12345", gets a toast; 6 or more
            // characters are sent to the server.
            ToastUtils.showToast(context.getString(R.string.Pleaseenterthecorrectcellverificationcode));
        } else {
            loginButton.setClickable(false);
            SMSLogin(context, phone, code);
        }
    }

    //    短信登录请求
    private void SMSLogin(final Context context, String phone, String code) {
        isGetRongToken = false;
        LoadDialog.show(context);
        // Unlike the password path, the context and phone are stored here, only after validation
        // has passed.
        this.mContext = context;
        this.mPhone = phone;
        mHttpObserver = new HttpSubscriber(new OnResultCallBack<LoginEntity.ResultBean>() {
            @Override
            public void onSuccess(LoginEntity.ResultBean resultBean) {
                // On this success path the button stays disabled; it is re-enabled only if the
                // request or the chat connection fails.
                mResultBean = resultBean;
                SharePrefUtil.saveString(mContext, "token", mResultBean.getToken());
                SharePrefUtil.saveString(mContext, "userId", mResultBean.getUser_id());
                SharePrefUtil.saveString(mContext, "rong_token", mResultBean.getRong_token());
                connect(resultBean.getRong_token());
            }

            @Override
            public void onError(int code, String message) {
                LoadDialog.dismiss(context);
                loginButton.setClickable(true);
            }
        });
        HttpManager.getInstance().codelogin(mHttpObserver, phone, code);
    }

    //    连接融云
    private void connect(final String rong_token) {
        // Connects only when the process name from getAppName equals the package name. In any
        // other process, or when getAppName returns null, this method does nothing.
        if (mContext.getApplicationInfo().packageName.equals(getAppName(mContext))) {
            LogUtil.e("login:" + "开始连接");
            RongIM.connect(rong_token, new RongIMClient.ConnectCallback() {
                //连接成功
                @Override
                public void onSuccess(String userid) {
                    // The preferences written here record the logged-in state; "tel" gets mPhone
                    // from the login call.
                    LoadDialog.dismiss(mContext);
                    LogUtil.e("loginuserid" + userid);
                    SealUserInfoManager.getInstance().openDB();
                    LogUtil.e(mResultBean.getUser_id() + "userId");
                    SharePrefUtil.saveBoolean(mContext, "login", true);
                    SharePrefUtil.saveString(mContext, "tel", mPhone);
                    SharePrefUtil.saveString(mContext, "token", mResultBean.getToken());
                    SharePrefUtil.saveString(mContext, "userId", mResultBean.getUser_id());
                    SharePrefUtil.saveString(mContext, "jpush_id", mResultBean.getJpush_id());
                    SharePrefUtil.saveString(mContext, "name", mResultBean.getName());
                    SharePrefUtil.saveString(mContext, "headimg", mResultBean.getHeadimg());
                    // The chat user info uses jpush_id as its id, with the name and avatar from
                    // the reply.
                    UserInfo userInfo = new UserInfo(mResultBean.getJpush_id(), mResultBean.getName(), Uri.parse(mResultBean.getHeadimg()));
                    RongIM.getInstance().setCurrentUserInfo(userInfo);
                    Intent intentMain = new Intent(mContext, MainActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets mContext start the activity even when it is not
                    // an Activity; CLEAR_TOP removes any activities above an existing
                    // MainActivity.
                    intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mContext.startActivity(intentMain);
                    LoginEvent loginEvent = new LoginEvent();
                    loginEvent.setLogin(true);
                    EventBus.getDefault().post(loginEvent);
                    setAlias(mResultBean.getJpush_id());
                }

                //连接失败
                @Override
                public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                    LogUtil.e("loginerrorCode:" + errorCode);
                    // Stops here: closes the loading dialog and lets the user try to log in again.
                    LoadDialog.dismiss(mContext);
                    loginButton.setClickable(true);
                }

                //数据库打开
                @Override
                public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus code) {
                }
            });
        }
    }

    //    重新获取融云Token
    private void getRongToken() {
        // The flag allows at most one refetch per attempt. The new token is saved under "token"
        // and passed straight to connect, and a failure re-enables the button and closes the
        // dialog.
        if (!isGetRongToken) {
            HttpSubscriber httpSubscriber = new HttpSubscriber(new OnResultCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    isGetRongToken = true;
                    SharePrefUtil.saveString(mContext, "token", s);
                    connect(s);
                }

                @Override
                public void onError(int code, String message) {
                    loginButton.setClickable(true);
                    LoadDialog.dismiss(mContext);
                }
            });
            HttpManager.getInstance().userrongtoken(httpSubscriber);
        }
    }

    //    设置极光id
    private void setAlias(String alias) {
        // A non-empty alias is registered with the single tag "admin", and an empty one with a
        // single empty tag; the results arrive in mAliasCallback.
        Set<String> tags = new ArraySet<>();
        if (!alias.equals("")) {
            tags.clear();
            tags.add("admin");
        } else {
            tags.add("");
        }
        JPushInterface.setAliasAndTags(mContext, alias, tags, mAliasCallback);
        JPushInterface.resumePush(mContext);
        LogUtil.e(alias);
    }

    /**
     * Walks the running processes to find the one whose pid equals this process's pid and returns
     * its name; it returns null when none matches.
     */
    public static String getAppName(Context context) {
        String processName = null;
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            // Each entry has its own try, so an error is printed and the loop moves on to the next
            // process.
            try {
                if (info.pid == android.os.Process.myPid()) {
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return processName;
    }
}
