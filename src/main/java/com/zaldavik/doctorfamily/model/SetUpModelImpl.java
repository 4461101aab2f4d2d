/*
 * Drives the settings screen. initSetUp stores the switches and sets each one from a given bean
 * or, when none is given, from a server request. Clicking a switch records its type code and sends
 * its new state to the server. A failed request flips the switch back; a successful one also
 * updates RongIM quiet hours for sound, or the saved flag and JPush tags for system messages.
 * Logout and clear-cache each ask for confirmation first. All JPush tag calls share one callback
 * that retries through the handler.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArraySet;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.entity.MySetEntity;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.ui.login.LoginActivity;
import com.zaldavik.doctorfamily.utils.ClearAppSPData;
import com.zaldavik.doctorfamily.utils.ClearCookie;
import com.zaldavik.doctorfamily.utils.DateUtils;
import com.zaldavik.doctorfamily.utils.DefultUserAlertDialog;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.zaldavik.doctorfamily.utils.SharePrefUtil;
import com.zaldavik.doctorfamily.utils.ToastUtils;
import com.zaldavik.doctorfamily.widget.LoadDialog;
import com.umeng.socialize.utils.ContextUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.File;
import java.util.Set;

public class SetUpModelImpl implements SetUpModel, View.OnClickListener {

    /**
     * Last confirmation dialog built; its confirm handler dismisses it through this field.
     */
    private DefultUserAlertDialog mDefultUserAlertDialog;

    /**
     * Replaced on every request, since initSetUp and changeState each create a new one.
     */
    private HttpSubscriber mHttpSubscriber;

    private Context context;

    private Switch swVoice;         //声音开关
    private Switch swShock;         //震动开关
    private Switch swNotificationmessage;           //消息通知
    private Switch swSystemnotification;            //系统消息

    private Switch swAlldatanotificationsfriends;           //所有数据通知/好友
    private Switch swBuddyanomalydetection;         //异常检测


    /**
     * Type code of the last clicked switch, sent to mysetupdata. The success callback reads it
     * when the response arrives to decide on any extra local work.
     */
    private String mType = "";

    private static final int MSG_SET_ALIAS = 1001;

    /**
     * Decides whether setAlias adds the system-message tag. It starts true, and a bean passed to
     * initSetUp leaves it unchanged.
     */
    private boolean isSysMsg = true;                            /* 是否有系统消息 */

    /**
     * Set on confirmed logout. From then on, setAlias and the retry handler send logout values.
     */
    private boolean isLogout = false;

    /**
     * Tag set reused by setAlias and by the retry handler, so a retry resends the last tags built.
     */
    private ArraySet<String> arraySet = new ArraySet<>();

    /**
     * Runs the delayed retries posted by mAliasCallback. After logout it sends the saved jpush_id
     * alias with null tags; otherwise it sends the current arraySet. Messages with other codes are
     * consumed without action.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_SET_ALIAS) {
                /* 重试设置别名或标签 */
                if (isLogout) {
                    JPushInterface.setAliasAndTags(context, SharePrefUtil.getString(context, "jpush_id", ""), null, mAliasCallback);
                } else {
                    JPushInterface.setTags(context, arraySet, mAliasCallback);
                }
            }
            return true;
        }
    });

    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // Code 0 only logs. Code 6002 schedules a retry through mHandler after 60,000 ms, or
            // one minute. Any other code is dropped.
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

    @Override
    public void initSetUp(Context mcontext, Switch sw_voice, Switch sw_shock,
                          final Switch sw_Notification, final Switch sw_Systemnotification, final Switch sw_Alldatanotificationsfriends,
                          final Switch sw_Buddyanomalydetection, Button bt_wipecache, Button bt_exit, MySetEntity.ResultBean mResultBean) {
        // The context and views are kept in fields because onClick and the network callbacks run
        // later.
        context = mcontext;

        swVoice = sw_voice;
        swShock = sw_shock;
        swNotificationmessage = sw_Notification;
        swSystemnotification = sw_Systemnotification;
        swAlldatanotificationsfriends = sw_Alldatanotificationsfriends;
        swBuddyanomalydetection = sw_Buddyanomalydetection;

        swVoice.setOnClickListener(this);
        swShock.setOnClickListener(this);
        swNotificationmessage.setOnClickListener(this);
        swSystemnotification.setOnClickListener(this);
        swAlldatanotificationsfriends.setOnClickListener(this);
        swBuddyanomalydetection.setOnClickListener(this);
        bt_wipecache.setOnClickListener(this);
        bt_exit.setOnClickListener(this);

        // Used only when no bean is passed. Each non-null field drives its switch: "1" means
        // checked and any other value means unchecked. system_notice also sets isSysMsg, to true
        // for "1" and false otherwise. A null field leaves its switch untouched.
        OnResultCallBack mOnResultCallBack = new OnResultCallBack<MySetEntity.ResultBean>() {
            @Override
            public void onSuccess(MySetEntity.ResultBean mResultBean) {

                // A null result changes nothing.
                if (mResultBean == null) return;
                if (mResultBean.getFriend_all_push() != null) {
                    if (mResultBean.getFriend_all_push().equals("1")) {
                        sw_Alldatanotificationsfriends.setChecked(true);
                    } else {
                        sw_Alldatanotificationsfriends.setChecked(false);
                    }
                }
                if (mResultBean.getFriend_abnormal_push() != null) {
                    if (mResultBean.getFriend_abnormal_push().equals("1")) {
                        sw_Buddyanomalydetection.setChecked(true);
                    } else {
                        sw_Buddyanomalydetection.setChecked(false);
                    }
                }
                if (mResultBean.getNotice() != null) {
                    if (mResultBean.getNotice().equals("1")) {
                        sw_Notification.setChecked(true);
                    } else {
                        sw_Notification.setChecked(false);
                    }
                }
                if (mResultBean.getSystem_notice() != null) {
                    if (mResultBean.getSystem_notice().equals("1")) {
                        sw_Systemnotification.setChecked(true);
                        /* 接收系统消息 */
                        if (SharePrefUtil.getBoolean(context, "systemnotify", true)) {
                            isSysMsg = true;
                        } else {
                            isSysMsg = true;
                        }

                    } else {
                        sw_Systemnotification.setChecked(false);

                        if (SharePrefUtil.getBoolean(context, "systemnotify", false)) {
                            isSysMsg = false;
                        } else {
                            isSysMsg = false;
                        }

                    }
                }
                if (mResultBean.getRing_status() != null) {
                    if (mResultBean.getRing_status().equals("1")) {
                        sw_voice.setChecked(true);
                    } else {
                        sw_voice.setChecked(false);
                    }
                }
                if (mResultBean.getVibrate_status() != null) {
                    if (mResultBean.getVibrate_status().equals("1")) {
                        sw_shock.setChecked(true);
                    } else {
                        sw_shock.setChecked(false);
                    }
                }

            }

            @Override
            public void onError(int code, String msg) {

            }
        };


        mHttpSubscriber = new HttpSubscriber(mOnResultCallBack);

        // A given bean is applied at once without a request. It follows the same field rules as
        // the callback above but does not touch isSysMsg.
        if (mResultBean != null) {

            if (mResultBean.getFriend_all_push() != null) {
                if (mResultBean.getFriend_all_push().equals("1")) {
                    sw_Alldatanotificationsfriends.setChecked(true);
                } else {
                    sw_Alldatanotificationsfriends.setChecked(false);
                }
            }
            if (mResultBean.getFriend_abnormal_push() != null) {
                if (mResultBean.getFriend_abnormal_push().equals("1")) {
                    sw_Buddyanomalydetection.setChecked(true);
                } else {
                    sw_Buddyanomalydetection.setChecked(false);
                }
            }
            if (mResultBean.getNotice() != null) {
                if (mResultBean.getNotice().equals("1")) {
                    sw_Notification.setChecked(true);
                } else {
                    sw_Notification.setChecked(false);
                }
            }
            if (mResultBean.getSystem_notice() != null) {
                if (mResultBean.getSystem_notice().equals("1")) {
                    sw_Systemnotification.setChecked(true);
                } else {
                    sw_Systemnotification.setChecked(false);
                }
            }
            if (mResultBean.getRing_status() != null) {
                if (mResultBean.getRing_status().equals("1")) {
                    sw_voice.setChecked(true);
                } else {
                    sw_voice.setChecked(false);
                }
            }
            if (mResultBean.getVibrate_status() != null) {
                if (mResultBean.getVibrate_status().equals("1")) {
                    sw_shock.setChecked(true);
                } else {
                    sw_shock.setChecked(false);
                }
            }

        } else {
            HttpManager.getInstance().myset(mHttpSubscriber);
        }
    }

    @Override
    public void onClick(View v) {

        // A Switch has already toggled by the time its click listener runs, so changeState reads
        // and sends the new state. The two buttons open confirmation dialogs instead of sending
        // anything.
        switch (v.getId()) {
            /* 声音 */
            case R.id.sw_voice:
                mType = "7";
                changeState(swVoice);
                break;
            /* 震动 */
            case R.id.sw_shock:
                mType = "2";
                changeState(swShock);
                break;
            /* 通知消息 */
            case R.id.sw_Notificationmessage:
                mType = "3";
                changeState(swNotificationmessage);
                break;
            /* 系统消息 */
            case R.id.sw_Systemnotification:
                mType = "4";
                changeState(swSystemnotification);
                break;
            /* 好友所有数据通知 */
            case R.id.sw_Alldatanotificationsfriends:
                mType = "5";
                changeState(swAlldatanotificationsfriends);
                break;
            /* 好友异常检测通知 */
            case R.id.sw_Buddyanomalydetection:
                mType = "6";
                changeState(swBuddyanomalydetection);
                break;
            /* 清除数据 */
            case R.id.bt_wipecache:
                cleanCache();
                break;
            /* 退出登录 */
            case R.id.bt_exit:
                exit();
                break;
        }
    }

    /**
     * Shows a loading dialog, then sends mType with "1" when sw is now checked and "2" when it is
     * not. Both callbacks close the dialog. On error the switch is flipped back so it again shows
     * the state before the click.
     */
    public void changeState(final Switch sw) {
        LoadDialog.show(context);
        OnResultCallBack mOnResultCallBack = new OnResultCallBack<String>() {

            @Override
            public void onSuccess(String bean) {
                LoadDialog.dismiss(context);
                /* 声音设置 */
                if (mType.equals("7")) {
                    // Sound off sets quiet hours starting at 00:00:00, lasting the absolute minute
                    // span that DateUtils.compareMin gives between 00:00:00 and 23:59:59. Sound on
                    // shrinks the window to the span ending at 00:05:00.
                    if (!sw.isChecked()) {
                        long m = DateUtils.compareMin(DateUtils.stringToDate("00:00:00", "HH:mm:ss"), DateUtils.stringToDate("23:59:59", "HH:mm:ss"));
                        RongIM.getInstance().setNotificationQuietHours("00:00:00", (int) (Math.abs(m)), new RongIMClient.OperationCallback() {
                            @Override
                            public void onSuccess() {
                                LogUtil.e("声音关闭");
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });
                    } else {
                        long m = DateUtils.compareMin(DateUtils.stringToDate("00:00:00", "HH:mm:ss"), DateUtils.stringToDate("00:05:00", "HH:mm:ss"));
                        RongIM.getInstance().setNotificationQuietHours("00:00:00", (int) (Math.abs(m)),
                                new RongIMClient.OperationCallback() {
                                    @Override
                                    public void onSuccess() {
                                        LogUtil.e("声音开启");
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {

                                    }
                                });
                    }
                }
                /* 系统消息设置 */
                else if (mType.equals("4")) {
                    // Saves the choice under systemnotify, updates isSysMsg, and rebuilds the push
                    // tags so that the system-message tag is added or removed.
                    if (!swSystemnotification.isChecked()) {
                        LogUtil.e("关闭系统消息接收");
                        SharePrefUtil.saveBoolean(context, "systemnotify", false);
                        isSysMsg = false;
                        setAlias();
                    } else {
                        LogUtil.e("开启系统消息接收");
                        SharePrefUtil.saveBoolean(context, "systemnotify", true);
                        isSysMsg = true;
                        setAlias();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                LoadDialog.dismiss(context);
                sw.setChecked(!sw.isChecked());
            }
        };
        mHttpSubscriber = new HttpSubscriber(mOnResultCallBack);
        HttpManager.getInstance().mysetupdata(mHttpSubscriber, mType, sw.isChecked() ? "1" : "2");
    }

    /**
     * 确认后退出登录, 清除本地数据并回到登录页
     */
    public void exit() {

        mDefultUserAlertDialog = new DefultUserAlertDialog.Builder(context)
                .setTitle(context.getString(R.string.Exitcurrentaccount))
                .setBody(context.getString(R.string.Doyoudecidetoquitlogon))
                .setLeftButton(context.getString(R.string.fixed))
                .setRightButton(context.getString(R.string.cancel))
                .setLeftOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Order matters here: isLogout is set before setAlias, so the tags are
                        // replaced with the logout set. The login screen starts with NEW_TASK and
                        // CLEAR_TASK, which removes the existing screens from the back stack.
                        mDefultUserAlertDialog.dismiss();
                        ClearCookie.clearCookie(context);
                        ClearAppSPData.clearSP(context);
                        RongIM.getInstance().logout();
                        Intent mIntent = new Intent(context, LoginActivity.class);
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        JPushInterface.stopPush(context);
                        context.startActivity(mIntent);
                        isLogout = true;
                        setAlias();
                    }
                })
                .show();
    }

    /**
     * 确认后删除外部存储中的缓存目录
     */
    public void cleanCache() {
        mDefultUserAlertDialog = new DefultUserAlertDialog.Builder(context)
                .setTitle(context.getString(R.string.wipecache))
                .setBody(context.getString(R.string.Doyouwanttoclearthecache))
                .setLeftButton(context.getString(R.string.fixed))
                .setRightButton(context.getString(R.string.cancel))
                .setLeftOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDefultUserAlertDialog.dismiss();
                        // Deletes the folder named after the package at the external storage root.
                        // The success toast shows whatever deleteFile managed, because deleteFile
                        // reports nothing back.
                        final File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + ContextUtil.getPackageName());
                        deleteFile(file);
                        ToastUtils.showToast(context.getString(R.string.cleansuccess));
                    }
                }).show();
    }

    /**
     * Depth-first delete. A file is removed directly. A directory first has its children removed,
     * because File.delete fails on a non-empty directory, and is then removed itself. A null
     * listing is treated like an empty directory. A path that is neither a file nor a directory,
     * such as one that does not exist, is left alone.
     */
    public void deleteFile(File file) {
        if (file.isFile()) {
            file.delete();
            return;
        }

        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            if (childFiles == null || childFiles.length == 0) {
                file.delete();
                return;
            }

            for (File childFile : childFiles) {
                deleteFile(childFile);
            }
            file.delete();
        }
    }

    /**
     * Rebuilds the JPush tag set: "admin" always, plus "getSysMsgadmin" when isSysMsg is true.
     * After logout the set is replaced by one holding only an empty string. If the call returns
     * 6002, mHandler resends this same set later.
     */
    private void setAlias() {

        arraySet.clear();
        arraySet.add("admin");
        if (isSysMsg) {
            arraySet.add("getSysMsgadmin");
        }

        if (isLogout) {
            arraySet.clear();
            arraySet.add("");
        }

        JPushInterface.setTags(context, arraySet, mAliasCallback);
    }


}
