/*
 * Logs a registered user into the RongIM chat service and, once connected, opens the main screen,
 * posts a login event and registers the user with JPush. The entry point is rongConnect. When
 * RongIM rejects the token as incorrect or expired, getRongToken fetches a new token over HTTP and
 * calls rongConnect again, and isGetRongToken allows this refetch only once. The handler is shared
 * by two paths: the delayed alias retry and the "account problem" toast shown after a second
 * rejection. mResultBean supplies the user id, name and avatar, and the passed button is made
 * clickable again on each failure path.
 */
package com.zaldavik.doctorfamily.ui.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArraySet;
import android.widget.Button;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.zaldavik.doctorfamily.entity.RegverifyCodeEntity;
import com.zaldavik.doctorfamily.eventbus.LoginEvent;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.ui.main.MainActivity;
import com.zaldavik.doctorfamily.utils.AppUtils;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.zaldavik.doctorfamily.utils.SealUserInfoManager;
import com.zaldavik.doctorfamily.utils.SharePrefUtil;
import com.zaldavik.doctorfamily.utils.ToastUtils;
import com.zaldavik.doctorfamily.widget.LoadDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class LoginUtils {
    private Context mContext;
    private Button mBt;
    /**
     * Becomes true only when a refetched token has arrived. After that a second token error shows
     * the "account problem" toast instead of fetching again, so the reconnect cannot loop.
     */
    private boolean isGetRongToken = false;
    private RegverifyCodeEntity.ResultBean mResultBean;

    private final int MSG_SET_ALIAS = 1001;
    /**
     * Handler(Callback) binds to the looper of the constructing thread, so LoginUtils must be
     * constructed on a thread that has a Looper.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    // The alias carried in msg.obj is ignored here. The alias is read again from
                    // the "jpush_id" preference, which PerfectInfoActivity saves before it starts
                    // connecting.
                    JPushInterface.setAliasAndTags(mContext,
                            SharePrefUtil.getString(mContext, "jpush_id", ""),
                            null,
                            mAliasCallback);
                    break;
                // Posted from onError when the refetched token is also rejected.
                case 1:
                    ToastUtils.showToast("账号存在异常，请联系客服");
                    break;
            }
            return true;
        }
    });

    public LoginUtils(Context context, Button btn, RegverifyCodeEntity.ResultBean mResultBean) {
        this.mContext = context;
        this.mBt = btn;
        this.mResultBean = mResultBean;
    }

    /**
     * 融云登录
     *
     * @param token
     */
    public void rongConnect(String token) {
        LogUtil.e("login:开始连接rongim");
        // Connects only when the package name equals AppUtils.getAppName's result. Otherwise the
        // method returns without connecting and without dismissing the loading dialog.
        if (mContext.getApplicationInfo().packageName.equals(AppUtils.getAppName(mContext))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onSuccess(String userid) {
                    LoadDialog.dismiss(mContext);
                    LogUtil.e("loginuserid" + userid);
                    SealUserInfoManager.getInstance().openDB();
                    SharePrefUtil.saveBoolean(mContext, "login", true);
                    // The jpush_id, not the RongIM userid passed to this callback, is used as the
                    // id of the current user's info.
                    UserInfo userInfo = new UserInfo(mResultBean.getJpush_id(), mResultBean.getName(), Uri.parse(mResultBean.getHeadimg()));
                    RongIM.getInstance().setCurrentUserInfo(userInfo);
                    Intent mIntent = new Intent(mContext, MainActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets the start work even when mContext is not an
                    // Activity. FLAG_ACTIVITY_CLEAR_TOP removes any activities that sit above an
                    // existing MainActivity.
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mContext.startActivity(mIntent);
                    LoginEvent loginEvent = new LoginEvent();
                    loginEvent.setLogin(true);
                    EventBus.getDefault().post(loginEvent);
                    // The alias is registered last, after navigation and the login event. Its
                    // result arrives asynchronously in mAliasCallback.
                    setAlias(mResultBean.getJpush_id());
                }

                @Override
                public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                    // Only token errors lead to a refetch. Every other error code is just logged
                    // and the dialog is dismissed.
                    if (errorCode == RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT || errorCode == RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_EXPIRE) {
                        LogUtil.e("loginonTokenIncorrect");
                        // On the first token error the token is fetched again. The fetch sets
                        // isGetRongToken before reconnecting, so a second rejection takes the else
                        // branch.
                        if (!isGetRongToken) {
                            getRongToken();
                        } else {
                            Message msg = Message.obtain();
                            msg.what = 1;
                            mHandler.sendMessage(msg);
                            // Lets the user press the button again after a final failure.
                            mBt.setClickable(true);
                            LogUtil.e("loginonTokenIncorrect");
                            LoadDialog.dismiss(mContext);
                        }
                    }
                    LogUtil.e("loginerrorCode" + errorCode);
                    // Runs on every error path, including just after getRongToken starts its
                    // asynchronous request. So the dialog closes while the new token is still
                    // being fetched.
                    LoadDialog.dismiss(mContext);
                }

                @Override
                public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

                }

            });
        }

    }


    /**
     * Once a token has arrived this becomes a no-op. A success feeds the new token straight back
     * into rongConnect.
     */
    public void getRongToken() {
        if (!isGetRongToken) {
            HttpSubscriber httpSubscriber = new HttpSubscriber(new OnResultCallBack<String>() {
                @Override
                public void onSuccess(String bean) {
                    // Set before reconnecting, so if this token is rejected too, the error path
                    // does not fetch again.
                    isGetRongToken = true;
                    rongConnect(bean);
                }

                @Override
                public void onError(int type, String e) {
                    // A failed fetch only restores the button and closes the dialog. No reconnect
                    // is attempted.
                    mBt.setClickable(true);
                    LoadDialog.dismiss(mContext);
                }
            });
            HttpManager.getInstance().userrongtoken(httpSubscriber);
        }
    }

    /**
     * alias must be non-null because equals is called on it. A non-empty alias is registered with
     * the tag set {"admin"}, and an empty alias with the set {""}.
     */
    private void setAlias(String alias) {
        Set<String> tags = new ArraySet<>();
        if (!alias.equals("")) {
            tags.clear();
            tags.add("admin");
        } else {
            tags.add("");
        }
        JPushInterface.setAliasAndTags(mContext, alias, tags, mAliasCallback);
        LogUtil.e(alias);
    }

    //设置别名
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // Code 0 is only logged. Code 6002 schedules a retry. Every other code is ignored, so
            // no retry happens for it.
            switch (code) {
                case 0:
                    LogUtil.e("设置成功");
                    break;
                case 6002:
                    //延迟重新设置
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
            }
        }
    };
}
