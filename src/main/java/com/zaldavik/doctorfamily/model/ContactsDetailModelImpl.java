/*
 * Backs a contact detail screen. initData registers the data-sharing switch, requests the friend's
 * details through HttpManager and, in the callback, fills the given views, keeps the result in
 * mresultbean and sets the lock flags and profile strings. The later actions (permission request,
 * opening screens, accept or decline, adding, deleting, chatting) all read mresultbean, which is
 * set only after a detail request returns a non-null result. Every request replaces the shared
 * subscriber field. Changes in the friend's picture or name are pushed to the RongIM cache and
 * SealUserInfoManager and announced with RefreshContactsListEvent.
 */
package com.zaldavik.doctorfamily.model;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.db.Friend;
import com.zaldavik.doctorfamily.entity.FrienddetailEntity;
import com.zaldavik.doctorfamily.eventbus.RefreshContactsListEvent;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.utils.CircleImageView;
import com.zaldavik.doctorfamily.utils.DefultEdittextDialog;
import com.zaldavik.doctorfamily.utils.DefultUserAlertDialog;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.zaldavik.doctorfamily.utils.SealUserInfoManager;
import com.zaldavik.doctorfamily.utils.ToastUtils;
import com.zaldavik.doctorfamily.widget.LoadDialog;
import com.bumptech.glide.Glide;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.EventBus;

public class ContactsDetailModelImpl implements ContactsDetailModel {
    /**
     * Last non-null detail result; stays null until a detail request succeeds, and each method
     * that reads getFriend_id or getRongId from it depends on that.
     */
    private FrienddetailEntity.ResultBean mresultbean;
    private String rongID;
    private HttpSubscriber subscriber;
    /**
     * Set true only when record_sock is 1; startIntent then opens the target screen for clickType
     * "2" instead of the verification-code dialog.
     */
    private boolean lock = false;
    private DefultUserAlertDialog mDefultUserAlertDialog;
    /**
     * Profile copies sent as intent extras; mSex and mAge hold the full shown label text, not the
     * bare value, and stay "" when the server sends null.
     */
    private String mName = "";
    private String mSex = "";
    private String mAge = "";
    private String headpicUrl = "";
    private TextView name;
    private Button remark_name;
    /**
     * Set true when data_sock is not 1; startIntent then asks for permission instead of opening
     * screens for any clickType other than "2".
     */
    private boolean datalock = false;


    @Override
    public void initData(final Context context, String friend_id, final CircleImageView headImgae, final TextView name,
                         final TextView sex, final TextView age, ImageView healthlock, ImageView informationlock, ImageView
                                 detectionLok, Switch localSwitch, String QRCcontent, String dataname,
                         String extraParam, final Button addfriend, final Button delectuser, final Button sendmsg,
                         final Button revisenotes) {
        this.name = name;
        this.remark_name = revisenotes;


        // Checked sends type "1" and unchecked sends "2" for the loaded friend; it reads
        // mresultbean, so it depends on a loaded result.
        localSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                LogUtil.e("switch:" + b);
                if (b) {
                    dataprivilage(mresultbean.getFriend_id(), "1");
                } else {
                    dataprivilage(mresultbean.getFriend_id(), "2");

                }
            }
        });

        OnResultCallBack<FrienddetailEntity.ResultBean> onResultCallBack = new OnResultCallBack<FrienddetailEntity
                .ResultBean>() {

            @Override
            public void onSuccess(FrienddetailEntity.ResultBean resultBean) {
                if (resultBean == null) {
                    return;
                }
                mresultbean = resultBean;
                headImgae.setBorderWidth(0);
                LogUtil.e(resultBean.toString());
                // Type 0 leaves the buttons as they are. Any other type hides add and shows send
                // message, and only type 3 also shows delete.
                if (resultBean.getType() != 0) {
                    if (resultBean.getType() == 3) {
                        delectuser.setVisibility(View.VISIBLE);
                    } else {
                        delectuser.setVisibility(View.GONE);
                    }
                    addfriend.setVisibility(View.GONE);
                    sendmsg.setVisibility(View.VISIBLE);
                }
                // headpicUrl is only set for a non-empty URL. An empty string shows the launcher
                // icon and a null shows the default image, and both leave headpicUrl as it was.
                if (resultBean.getHeadimg() != null) {
                    if (resultBean.getHeadimg().equals("")) {
                        headImgae.setBackgroundResource(R.mipmap.ic_launcher);
                    } else {
                        Glide.with(context).load(resultBean.getHeadimg()).into(headImgae);
                        headpicUrl = resultBean.getHeadimg();
                    }
                } else {
                    Glide.with(context).load("https://img.example/Public/default_headimg.png")
                         .into
                            (headImgae);
                }


                // A null or empty name falls back to the bodyuser string, and mName copies
                // whatever is shown, so it is never the raw null.
                if (resultBean.getName() != null) {
                    if (resultBean.getName().equals("")) {
                        name.setText(context.getString(R.string.bodyuser));
                    } else {
                        name.setText(resultBean.getName());
                    }
                } else {
                    name.setText(context.getString(R.string.bodyuser));
                }
                mName = name.getText().toString();
                // The shown text is the localized label, ": " and the value, and that whole string
                // goes into mAge; mSex is built the same way.
                if (resultBean.getAge() != null) {
                    age.setText(context.getString(R.string.age) + ": " + resultBean.getAge());
                    mAge = age.getText().toString();
                }
                if (resultBean.getSex() != null) {
                    sex.setText(context.getString(R.string.sex) + ": " + resultBean.getSex());
                    mSex = sex.getText().toString();
                }
                if (resultBean.getRemark_name() != null) {
                    // The full-width colon here is the separator getremarkname splits on to
                    // recover the remark, so both must stay the same character.
                    revisenotes.setText(context.getString(R.string.notes) + "：" + resultBean.getRemark_name());
                }


                // Any record_sock other than 1 shows the health lock icon; lock is never reset
                // here, so a later load cannot clear it.
                if (resultBean.getRecord_sock() != 1) {
                    healthlock.setVisibility(View.VISIBLE);
                } else {
                    lock = true;
                }
                if (resultBean.getSock_to_friend() == 1) {
                    // setChecked fires the listener registered above when the state changes, so
                    // turning it on here also posts type "1" to the server.
                    localSwitch.setChecked(true);
                }


                // A data_sock other than 1 shows both data lock icons and sets datalock, which
                // gates startIntent.
                if (resultBean.getData_sock() != 1) {
                    detectionLok.setVisibility(View.VISIBLE);
                    informationlock.setVisibility(View.VISIBLE);
                    datalock = true;
                }

                // Cache refresh happens only for a friend already held by SealUserInfoManager;
                // unknown ids are skipped.
                Friend refreshfriend =
                        SealUserInfoManager.getInstance().getFriendByID(resultBean.getRongId());
                if (refreshfriend != null) {
                    // A changed picture rebuilds the user info in both the RongIM cache and the
                    // local friend store before the list refresh; if only the name differs, just
                    // the refresh event is posted.
                    if (resultBean.getHeadimg() != null
                            && !refreshfriend.getPortraitUri().toString().equals(resultBean.getHeadimg())) {
                        LogUtil.e("更新缓存");
                        io.rong.imlib.model.UserInfo userInfo = new io.rong.imlib.model.UserInfo(resultBean
                                .getRongId(), resultBean.getName(), Uri.parse(resultBean.getHeadimg()));
                        RongIM.getInstance().refreshUserInfoCache(userInfo);
                        Friend friend = new Friend(resultBean.getRongId(), resultBean.getName(), Uri.parse(resultBean
                                .getHeadimg()));
                        SealUserInfoManager.getInstance().addFriend(friend);
                        EventBus.getDefault().post(new RefreshContactsListEvent());
                    } else if (!refreshfriend.getName().equals(resultBean.getName())) {
                        EventBus.getDefault().post(new RefreshContactsListEvent());
                    }
                }


            }

            @Override
            public void onError(int responseCode, String msg) {
                // On failure the screen shows the default picture and name and all three lock
                // icons, but mresultbean, lock and datalock keep their previous values.
                headImgae.setBorderWidth(0);
                headImgae.setBackgroundResource(R.mipmap.ic_launcher);
                name.setText(context.getString(R.string.bodyuser));
                healthlock.setVisibility(View.VISIBLE);
                informationlock.setVisibility(View.VISIBLE);
                detectionLok.setVisibility(View.VISIBLE);
            }
        };
        // The subscriber field is overwritten by every request in this class, so it only refers to
        // the latest one.
        subscriber = new HttpSubscriber<>(onResultCallBack);
        LogUtil.e("getFrienddetal:;posttype:" + dataname + ";id:" + friend_id + ";qrcode:" + QRCcontent);
        HttpManager.getInstance().getFrienddetal(subscriber, dataname, friend_id, QRCcontent, extraParam);
    }

    /**
     * Confirms with the user, then posts a data-access request for the loaded friend; success
     * shows a toast and errors are ignored.
     */
    public void showDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("申请权限")
               .setMessage("是否向好友发送权限申请")
               .setPositiveButton("申请", new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialogInterface, int i) {
                       subscriber = new HttpSubscriber<>
                               (new OnResultCallBack() {
                                   @Override
                                   public void onSuccess(Object result) {
                                       ToastUtils.showLongToast("已发送申请");
                                   }

                                   @Override
                                   public void onError(int responseCode, String msg) {
                                   }
                               });
                       HttpManager
                               .getInstance()
                               .postDataask(subscriber, mresultbean.getFriend_id());
                   }


               })
               .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialogInterface, int i) {
                       dialogInterface.dismiss();
                   }
               });
        builder.show();
    }


    @Override
    public void startIntent(Activity activity, String fatherId, Context context, Intent intent, String clickType) {
        LogUtil.e("datalock:" + datalock + ";clickType:" + clickType);
        if (datalock) {
            if (!clickType.equals("2")) {  // 提示申请
                LogUtil.e("3datalock:提示申请");
                ToastUtils.showLongToast("请申请权限");
                showDialog(context);
            }


        } else {
            if (clickType.equals("1")) {
                LogUtil.e("1datalock:" + datalock + ";clickType:" + clickType);
                intent.putExtra("other_user_id", mresultbean.getFriend_id());
                intent.putExtra("headpic", headpicUrl);
                intent.putExtra("name", mName);
                intent.putExtra("sex", mSex);
                intent.putExtra("age", mAge);
                context.startActivity(intent);
            } else if (clickType.equals("3")) {
                intent.putExtra("userId", mresultbean.getFriend_id());
                context.startActivity(intent);
            }
        }

        // For "2", lock false shows the verification-code dialog for fatherId, while lock true
        // opens the intent with fatherId instead of the loaded friend's id.
        if (clickType.equals("2")) {
            if (!lock) {
                new DefultEdittextDialog
                        .Builder(activity)
                        .setTitle(activity.getString(R.string.Thisoperationneeds))
                        .setLeftButton(activity.getString(R.string.fixed))
                        .setType("verificationcode")
                        .other_user_id(fatherId)
                        .setHint(activity.getString(R.string.Pleaseenter6codes))
                        .show();
            } else {
                intent.putExtra("other_user_id", fatherId);
                intent.putExtra("headpic", headpicUrl);
                intent.putExtra("name", mName);
                intent.putExtra("sex", mSex);
                intent.putExtra("age", mAge);
                context.startActivity(intent);
            }
        }
    }

    @Override
    public void Agree(final String type, String openDataPrivilege, final Button sendmsg, final Button agree, final
    Button disAgree, final Activity activity) {
        subscriber = new HttpSubscriber<>(new OnResultCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (type.equals("2")) {
                    activity.onBackPressed();
                } else {
                    disAgree.setVisibility(View.GONE);
                    agree.setVisibility(View.GONE);
                    sendmsg.setVisibility(View.VISIBLE);
                }
                EventBus.getDefault().post(new RefreshContactsListEvent());
            }

            @Override
            public void onError(int responseCode, String msg) {
            }
        });
        HttpManager.getInstance().postFriendyesno(subscriber, mresultbean.getFriend_id(), type, getremarkname(),
                openDataPrivilege);
    }

    @Override
    public void addFriend(String friendname, String remarkname, boolean Verification, final Activity activity) {
        if (mresultbean.getAccount_type() == 1) {
            subscriber = new HttpSubscriber<>(new OnResultCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    activity.onBackPressed();
                }

                @Override
                public void onError(int responseCode, String msg) {
                }
            });
            LogUtil.e("addfriend:" + friendname);
            HttpManager.getInstance().postAddFriend(subscriber, mresultbean.getFriend_id(), getremarkname(), Verification
                    ? "1" : "2");
        } else if (mresultbean.getAccount_type() == 3) {
            subscriber = new HttpSubscriber<>(new OnResultCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    activity.onBackPressed();
                }

                @Override
                public void onError(int responseCode, String msg) {

                }
            });
            HttpManager.getInstance().postAdddoctor(subscriber, mresultbean.getFriend_id());
        }
    }

    @Override
    public void showRevisenotes(Activity activity, TextView textView, String friendid) {
        // The remark button saved by initData and the given text view are handed to the dialog
        // together with the friend id.
        new DefultEdittextDialog
                .Builder(activity)
                .setTitle(activity.getString(R.string.notes))
                .setLeftButton(activity.getString(R.string.complete))
                .setRightButton(activity.getString(R.string.cancel))
                .setType("notes")
                .Button(remark_name)
                .TextView(textView)
                .other_user_id(friendid)
                .setHint(activity.getString(R.string.Revisenotes))
                .show();
    }

    /**
     * Returns the text after the first full-width colon in remark_name. "x：Ann" gives "Ann", and "a：b：c"
     * gives only "b". Text with no colon, including empty text, returns null.
     */
    public String getremarkname() {
        String s = remark_name.getText().toString();
        String[] split = s.split("：");

        if (split.length < 2) {
            return null;
        }
        return split[1];
    }

    @Override
    public void delectContact(final Activity activity, String userid, final String rongID) {
        // The confirm button closes the dialog, starts the deletion and then shows the loading
        // dialog, which deleteUser dismisses on both success and failure.
        mDefultUserAlertDialog = new DefultUserAlertDialog.Builder(activity)
                                                          .setTitle(activity.getString(R.string.delectcontact))
                                                          .setBody(activity.getString(R.string.fixeddeletecontact))
                                                          .setLeftButton(activity.getString(R.string.fixed))
                                                          .setLeftOnClick(new View.OnClickListener() {
                                                              @Override
                                                              public void onClick(View view) {
                                                                  mDefultUserAlertDialog.dismiss();
                                                                  deleteUser(activity, mresultbean.getFriend_id(), rongID);
                                                                  LoadDialog.show(activity);
                                                              }
                                                          })
                                                          .setRightButton(activity.getString(R.string.cancel))
                                                          .show();
    }

    @Override
    public void startPrivateChat(Context context, TextView textView, String userid) {
        // The chat is opened with the loaded friend's RongIM id and its remark name as the title;
        // the passed arguments are not used.
        RongIM.getInstance().startPrivateChat(context, mresultbean.getRongId(), mresultbean.getRemark_name());
    }

    /**
     * Posts the data-sharing type for the friend; both outcomes are ignored, so the switch keeps
     * its new position even if the request fails.
     */
    private void dataprivilage(String friend_id, String type) {

        subscriber = new HttpSubscriber<>(new OnResultCallBack<String>() {
            @Override
            public void onSuccess(String msg) {

            }

            @Override
            public void onError(int responseCode, String msg) {

            }
        });
        HttpManager.getInstance().postDataprivilage(subscriber, friend_id, type);


    }

    /**
     * Deletes the contact on the server, then clears the private chat through RongIM. Only a
     * successful private message delete also removes the conversation, deletes group messages
     * under the same id and shows a toast; either outcome posts a list refresh.
     */
    private void deleteUser(final Activity activity, String userid, final String rongID) {
        subscriber = new HttpSubscriber<>(new OnResultCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LoadDialog.dismiss(activity);
                RongIM.getInstance().deleteMessages(Conversation.ConversationType.PRIVATE, rongID,
                        new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE,
                                        rongID, null);
                                RongIM.getInstance().deleteMessages(Conversation.ConversationType.GROUP, rongID, null);
                                ToastUtils.showToast(activity.getString(R.string.deletesuccess));
                                EventBus.getDefault().post(new RefreshContactsListEvent());
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                LogUtil.e(errorCode + "errorCode");
                                EventBus.getDefault().post(new RefreshContactsListEvent());
                            }
                        });

                // The activity finishes as soon as the local cleanup is started, without waiting
                // for the RongIM callbacks, so those run after the screen is gone.
                activity.finish();

            }

            @Override
            public void onError(int responseCode, String msg) {
                // A server failure only hides the loading dialog; the screen stays open and no
                // local data is touched.
                LoadDialog.dismiss(activity);
            }
        });
        HttpManager.getInstance().userdel(subscriber, userid);
    }
}
