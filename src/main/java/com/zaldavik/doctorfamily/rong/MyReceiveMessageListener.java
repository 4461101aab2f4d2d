/*
 * Handles each incoming instant-messaging message by its target id and content type: it copies
 * messages tagged with a question id into a related conversation, deletes some conversations, and
 * keeps the local friend and group stores and the SDK's user and group caches in step with server
 * data. onReceived first stores the target id and conversation type in fields, then runs an
 * ordered chain of checks on substrings of the id and on the content class; some branches return
 * early, others fall through to the later checks. The private helpers issue HttpManager requests
 * whose callbacks write the local store through SealUserInfoManager, refresh the SDK cache, and
 * post EventBus events or a broadcast so screens can reload. All requests share one subscriber
 * field, and two boolean fields carry state between onReceived and the friend and group callbacks.
 */
package com.zaldavik.doctorfamily.rong;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.zaldavik.doctorfamily.MyApp;
import com.zaldavik.doctorfamily.db.Friend;
import com.zaldavik.doctorfamily.db.GroupMember;
import com.zaldavik.doctorfamily.db.Groups;
import com.zaldavik.doctorfamily.entity.ChatGroupQueryEntity;
import com.zaldavik.doctorfamily.entity.ChatGroupinfoEntity;
import com.zaldavik.doctorfamily.entity.ChunYuTextMessageEntity;
import com.zaldavik.doctorfamily.entity.GetInfoByRongIdEntity;
import com.zaldavik.doctorfamily.entity.HomeInfoEntity;
import com.zaldavik.doctorfamily.entity.ReceiverMessageEntity;
import com.zaldavik.doctorfamily.eventbus.ChunYuNotifyEvent;
import com.zaldavik.doctorfamily.eventbus.RefreshAdapterEvent;
import com.zaldavik.doctorfamily.eventbus.RefreshContactsListEvent;
import com.zaldavik.doctorfamily.eventbus.RefreshGroupDetailMemberEvent;
import com.zaldavik.doctorfamily.network.Constant;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.utils.KLog;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.zaldavik.doctorfamily.utils.RongInsertMessageUtils;
import com.zaldavik.doctorfamily.utils.SealUserInfoManager;
import com.zaldavik.doctorfamily.utils.SharePrefUtil;
import com.google.gson.Gson;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.CommandNotificationMessage;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 融云消息监听器
 */
public class MyReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {

    /**
     * Recreated in each branch that parses a message's extra JSON.
     */
    private Gson gson;

    /**
     * Last parsed extra of a self-targeted or rich-content message; set to null before each
     * self-targeted parse, so a stale value is never inserted.
     */
    private ReceiverMessageEntity receiverMessageEntity;
    /**
     * Last parsed extra of a CHUNYU message; set to null before each parse, and read when building
     * the adapter refresh event.
     */
    private ChunYuTextMessageEntity chunYuTextMessageEntity;
    /**
     * Target of the message being handled, overwritten on every call; addFamilyInfo's callback
     * reads it when the response arrives, while addLocalGroup copies it into a local first.
     */
    private String mTargetId;
    private Conversation.ConversationType conversationType;
    private RefreshAdapterEvent refreshAdapterEvent;
    private HttpSubscriber mUserinfoSubscriber;
    private List<Friend> mFriendList;
    private List<GroupMember> mGroupMemberList;
    private ChatGroupinfoEntity.ResultBean mResultBean;

    /**
     * Set by the group branch when a matching local group has a name and portrait; addLocalGroup
     * only logs it, and its callbacks reset it.
     */
    private boolean isContainsGroup = false;
    /**
     * Gate for addLocalFirend: while true, no user-info request is sent.
     */
    private boolean isContainsFirend = false;
    /**
     * Replaced by each request, so it only ever holds the most recently created subscriber.
     */
    private HttpSubscriber mHttpSubscriber;

    /**
     * Checks run in this order: self-targeted, CHUNYU, ids containing "F", command notifications,
     * then one of "T" ids, group notifications, group conversations or private conversations. Only
     * the self-targeted and "F" branches return true; every other path ends with false.
     */
    @Override
    public boolean onReceived(final Message message, int i) {

        mTargetId = message.getTargetId();
        conversationType = message.getConversationType();
        LogUtil.e(conversationType);
        LogUtil.e(mTargetId);
        LogUtil.e(message.getContent());

        // A message whose target is the logged-in user is only copied into the conversation named
        // by its question id and then ends handling.
        if (message.getTargetId().equals(RongIM.getInstance().getCurrentUserId())) {
            gson = new Gson();
            receiverMessageEntity = null;
            //判断消息类型
            if (message.getContent() instanceof TextMessage) {//文本消息
                TextMessage textMessage = (TextMessage) message.getContent();
                LogUtil.e(textMessage.getExtra());
                // Gson returns null for a null extra string, which the null check below turns into
                // no insert.
                receiverMessageEntity = gson.fromJson(textMessage.getExtra(), ReceiverMessageEntity.class);
            } else if (message.getContent() instanceof ImageMessage) {//图片消息
                ImageMessage imageMessage = (ImageMessage) message.getContent();
                receiverMessageEntity = gson.fromJson(imageMessage.getExtra(), ReceiverMessageEntity.class);
            } else if (message.getContent() instanceof VoiceMessage) {//语音消息
                VoiceMessage voiceMessage = (VoiceMessage) message.getContent();
                receiverMessageEntity = gson.fromJson(voiceMessage.getExtra(), ReceiverMessageEntity.class);

            } else if (message.getContent() instanceof RichContentMessage) {//图文消息
                RichContentMessage richContentMessage = (RichContentMessage) message.getContent();
                receiverMessageEntity = gson.fromJson(richContentMessage.getExtra(), ReceiverMessageEntity.class);

            } else {
                Log.d(ImageLoader.TAG, "onSent-其他消息，自己来判断处理");
            }
            // The field is cleared above, so a content type not listed above or a message without
            // extra data inserts nothing.
            if (receiverMessageEntity != null && !TextUtils.isEmpty(receiverMessageEntity.getQuestion_rong_id())) {
                //发送消息给M,插上消息
                RongInsertMessageUtils.insertMessage(receiverMessageEntity.getQuestion_rong_id(), message, "");
            }
            // Returning here keeps the CHUNYU, contact and group checks from running on
            // self-targeted messages.
            return true;

        }
        // This branch has no return, so the message continues to the "F", command and group checks
        // afterwards.
        if (mTargetId.contains(Constant.CHUNYU)) {
            ChunYuNotifyEvent chunYuNotifyEvent = new ChunYuNotifyEvent();
            chunYuNotifyEvent.setShow(true);
            EventBus.getDefault().post(chunYuNotifyEvent);

            // Both callbacks are empty, so a failure to clear the unread count goes unnoticed.
            RongIM.getInstance().clearMessagesUnreadStatus(conversationType, mTargetId, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
            gson = new Gson();
            chunYuTextMessageEntity = null;
            //判断消息类型
            if (message.getContent() instanceof TextMessage) {//文本消息
                TextMessage textMessage = (TextMessage) message.getContent();
                LogUtil.e(textMessage.getExtra());
                chunYuTextMessageEntity = gson.fromJson(textMessage.getExtra(), ChunYuTextMessageEntity.class);
                if (chunYuTextMessageEntity != null && !TextUtils.isEmpty(chunYuTextMessageEntity.getQuestion_rong_id())) {
                    //发送消息给M,插上消息
                    RongInsertMessageUtils.insertLeftTextMessage(chunYuTextMessageEntity.getQuestion_rong_id(), textMessage.getContent(), new Message.ReceivedStatus(1), "");
                }

            } else if (message.getContent() instanceof ImageMessage) {//图片消息
                ImageMessage imageMessage = (ImageMessage) message.getContent();
                LogUtil.e(imageMessage.getExtra());
                chunYuTextMessageEntity = gson.fromJson(imageMessage.getExtra(), ChunYuTextMessageEntity.class);
                if (chunYuTextMessageEntity != null && !TextUtils.isEmpty(chunYuTextMessageEntity.getQuestion_rong_id())) {
                    // The thumbnail URI is passed for both image arguments, so the inserted copy
                    // refers only to the thumbnail.
                    RongInsertMessageUtils.insertImage(MyApp.sMyApp, RongInsertMessageUtils.LEFT, imageMessage.getThumUri().toString(), imageMessage.getThumUri().toString(), chunYuTextMessageEntity.getQuestion_rong_id(), "");
                }

            } else if (message.getContent() instanceof VoiceMessage) {//语音消息
                VoiceMessage voiceMessage = (VoiceMessage) message.getContent();
                LogUtil.e(voiceMessage.getUri());
                LogUtil.e(voiceMessage.getExtra());
                chunYuTextMessageEntity = gson.fromJson(voiceMessage.getExtra(), ChunYuTextMessageEntity.class);
                if (chunYuTextMessageEntity != null && !TextUtils.isEmpty(chunYuTextMessageEntity.getQuestion_rong_id())) {
                    // The voice copy reuses the received URI and duration rather than copying the
                    // audio.
                    RongInsertMessageUtils.insertVoice(chunYuTextMessageEntity.getQuestion_rong_id(), RongInsertMessageUtils.LEFT, voiceMessage.getUri(), voiceMessage.getDuration(), "");

                }

            } else if (message.getContent() instanceof RichContentMessage) {//图文消息
                RichContentMessage richContentMessage = (RichContentMessage) message.getContent();
                // Rich content is parsed into receiverMessageEntity, so the refresh event below
                // carries no question id for it.
                receiverMessageEntity = gson.fromJson(richContentMessage.getExtra(), ReceiverMessageEntity.class);


            } else {
                Log.d(ImageLoader.TAG, "onSent-其他消息，自己来判断处理");
            }

            // The adapter refresh is posted for every message in this block, including types that
            // inserted nothing (with no question id then).
            refreshAdapterEvent = new RefreshAdapterEvent();
            refreshAdapterEvent.setTargetId(chunYuTextMessageEntity == null ? null : chunYuTextMessageEntity.getQuestion_rong_id());
            EventBus.getDefault().post(refreshAdapterEvent);


        }
        // Any target id containing "F" ends handling here with true after its private conversation
        // is deleted, and the result of the delete is ignored.
        if (message.getTargetId().contains("F")) {
            RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, message.getTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
            return true;
        }


        // Command notifications fall through to the group and private checks below after being
        // handled.
        if (message.getContent() instanceof CommandNotificationMessage) {
            CommandNotificationMessage notificationmessage = (CommandNotificationMessage) message.getContent();
            LogUtil.e(notificationmessage.toString());
            LogUtil.e(notificationmessage.getName());
            LogUtil.e(notificationmessage.getData());
            // Only the names "add" and "delete" are acted on; any other name does nothing here.
            if (notificationmessage.getName().equals("add")) {
                EventBus.getDefault().post(new RefreshContactsListEvent());
            } else if (notificationmessage.getName().equals("delete")) {
                // The data string is the id of the friend to drop; with null data neither the
                // conversation nor the local friend is deleted.
                if (notificationmessage.getData() != null) {
                    RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, notificationmessage.getData(), new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {

                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });
                    // Friend counts are logged before and after the delete to show whether an
                    // entry was removed.
                    LogUtil.e(SealUserInfoManager.getInstance().getFriends().size());
                    SealUserInfoManager.getInstance().deleteFriendById(notificationmessage.getData());
                    LogUtil.e(SealUserInfoManager.getInstance().getFriends().size());
                    // Posted only after the local delete, so the contacts list reloads without
                    // that friend.
                    EventBus.getDefault().post(new RefreshContactsListEvent());
                }

            }

        }

        // Ids containing "T" have their group conversation deleted whatever the content, and skip
        // the group and private handling below.
        if (mTargetId.contains("T")) {
            RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, mTargetId, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });

        } else if (message.getContent() instanceof GroupNotificationMessage) {
            GroupNotificationMessage notificationMessage = (GroupNotificationMessage) message.getContent();
            LogUtil.e(notificationMessage.getOperation());
            // A GROUPDEL operation deletes the group conversation; any other operation refetches
            // the group and its members from the server.
            if (notificationMessage.getOperation().equals(Constant.GROUPDEL)) {
                RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, mTargetId, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });

            } else {
                addLocalGroup();
            }

        } else if (message.getConversationType().equals(Conversation.ConversationType.GROUP)) {
            // For a message in a group conversation, the local group list is scanned and the
            // stored members are logged before the group is refetched.
            final List<Groups> mGroupsList = SealUserInfoManager.getInstance().getGroups();
            mGroupMemberList = SealUserInfoManager.getInstance().getGroupMembers(message.getTargetId());
            KLog.e(mGroupMemberList.size());
            for (GroupMember groupMember : mGroupMemberList) {
                KLog.e("id:" + groupMember.getUserId() + "," +
                        "getDisplayName:" + groupMember.getDisplayName() + "," +
                        "name:" + groupMember.getName());
            }
            // The flag is set only when a group with this id has a name and portrait that are both
            // non-null and non-empty, e.g. name "A" with any non-empty portrait; addLocalGroup
            // runs either way.
            if (mGroupsList != null) {
                for (int index = 0; index < mGroupsList.size(); index++) {
                    if (mGroupsList.get(index).getGroupsId().equals(message.getTargetId())) {
                        if (mGroupsList.get(index).getName() != null && mGroupsList.get(index).getPortraitUri() != null && !mGroupsList.get(index).getName().equals("") && !mGroupsList.get(index).getPortraitUri().equals("")) {
                            LogUtil.e("groupName", mGroupsList.get(index).getName());
                            LogUtil.e("groupUri", mGroupsList.get(index).getPortraitUri());
                            isContainsGroup = true;
                        }
                    }

                }
            }
            addLocalGroup();


        } else if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {
            // Private conversations with ids containing "M" may trigger a user-info fetch for that
            // id.
            if (mTargetId.contains("M")) {
                //添加用户缓存信息
                //1:查询本地id是否有
                //2:如果没有,添加
                //3:更新缓存

                mFriendList = SealUserInfoManager.getInstance().getFriends();
                // Cleared before every scan so a result from an earlier message cannot suppress
                // this lookup.
                isContainsFirend = false;


                // A friend with this id, a non-null name and a non-null portrait sets the flag and
                // so skips the request; a match with a null portrait still fetches.
                for (Friend friend : mFriendList) {
                    if (friend.getUserId().equals(mTargetId)) {
                        if (friend.getName() != null && friend.getPortraitUri() != null) {
                            isContainsFirend = true;
                        }
                    }


                }

                addLocalFirend();
            } else if (mTargetId.contains("F")) {
                addFamilyInfo();
            }


        } else if (conversationType.equals(Conversation.ConversationType.SYSTEM)) {

        }
        // Every path through the command, group and private checks ends here.
        return false;
    }

    //请求F信息,更新缓存
    private void addFamilyInfo() {
        // Fetches the family's details and, on success, refreshes the cached user info and
        // announces it by broadcast; errors are ignored.
        mHttpSubscriber = new HttpSubscriber<>(new OnResultCallBack<HomeInfoEntity.ResultBean>() {

            @Override
            public void onSuccess(HomeInfoEntity.ResultBean homeInfo) {
                // mTargetId is read when the response arrives, so it holds the target of the
                // latest received message at that moment.
                UserInfo userInfo = new UserInfo(mTargetId, homeInfo.getName(),
                        Uri.parse(homeInfo.getHeadimg()));
                LogUtil.e("更新缓存");
                //更新缓存
                RongIM.getInstance().refreshUserInfoCache(userInfo);

                Intent intent = new Intent();
                // The updated UserInfo goes out as an app-wide broadcast under the
                // "action.callReceiver" action with the "userInfo" extra.
                intent.setAction("action.callReceiver");
                intent.putExtra("userInfo", userInfo);
                MyApp.sMyApp.sendBroadcast(intent);
                LogUtil.e("发送成功");
            }

            @Override
            public void onError(int code, String msg) {


            }
        });
        //查询家庭详细信息
        HttpManager.getInstance().homeinfo(mHttpSubscriber, mTargetId);
    }

    //请求User信息
    private void addLocalFirend() {
        // The request is skipped while the flag is set; it is cleared before each friend lookup
        // and in this request's callbacks.
        if (!isContainsFirend) {
            // Fetches the user by id; the response is only applied when the SDK already caches a
            // user for that id.
            mHttpSubscriber = new HttpSubscriber<>(new OnResultCallBack<GetInfoByRongIdEntity.ResultBean>() {

                @Override
                public void onSuccess(GetInfoByRongIdEntity.ResultBean resultBean) {

                    UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(resultBean.getRong_id());

                    if (userInfo != null) {
                        // Nothing is written when the fetched head image parses to the cached
                        // portrait URI, e.g. both "a.png"; only a differing portrait triggers the
                        // refresh, the contacts event and the local add.
                        if (!Uri.parse(resultBean.getHeadimg()).equals(userInfo.getPortraitUri())) {

                            EventBus.getDefault().post(new RefreshContactsListEvent());
                            LogUtil.e(resultBean.getName());
                            //更新缓存
                            LogUtil.e("更新缓存");
                            // The cache gets the remark name, while the local Friend below gets
                            // the plain name.
                            RongIM.getInstance().refreshUserInfoCache(new UserInfo(resultBean.getRong_id(),
                                    resultBean.getRemark_name(), Uri.parse(resultBean.getHeadimg())));

                            Friend friend = new Friend(resultBean.getRong_id(), resultBean.getName(), Uri.parse(resultBean.getHeadimg()));


                            //添加本地数据库
                            if (!SealUserInfoManager.getInstance().getFriends().contains(friend)) {
                                // The add is skipped when the friend list already contains an
                                // equal Friend.
                                SealUserInfoManager.getInstance().addFriend(friend);
                            }
                        }
                    }
                    // Both callbacks clear the flag, so the next private message can trigger
                    // another lookup.
                    isContainsFirend = false;
                }

                @Override
                public void onError(int code, String msg) {
                    isContainsFirend = false;
                }
            });

            HttpManager.getInstance().getinfobyrongid(mHttpSubscriber, mTargetId);
        }

    }

    //请求群组信息,保存本地并更新缓存
    private void addLocalGroup() {
        // Ids containing "Z" are never fetched or stored as groups.
        if (mTargetId.contains("Z")) {
            return;
        }
        // The callbacks use this copy so the response is stored under the group that triggered it,
        // even if later messages overwrite mTargetId.
        final String targetId = mTargetId;
        LogUtil.e(isContainsGroup + "isContainsGroup");
        mHttpSubscriber = new HttpSubscriber<>(new OnResultCallBack<ChatGroupinfoEntity.ResultBean>() {

            @Override
            public void onSuccess(ChatGroupinfoEntity.ResultBean resultBean) {
                //更新缓存,保存本地
                mResultBean = resultBean;
                String mIsLead = "";
                // The creator id is compared with the stored "jpush_id" preference: equal gives
                // "0", anything else, including no stored value, gives "1".
                if (resultBean.getCreatorId().equals(SharePrefUtil.getString(MyApp.sMyApp, "jpush_id", ""))) {
                    mIsLead = "0";
                } else {
                    mIsLead = "1";
                }

                // The local group and the SDK cache both get the fixed GROUPHEADPIC image, not an
                // image from the response.
                Groups localGroup = new Groups(targetId, resultBean.getName(), Constant.GROUPHEADPIC, mIsLead);
                SealUserInfoManager.getInstance().addGroup(localGroup);
                Group group = new Group(targetId, resultBean.getName(), Uri.parse(Constant.GROUPHEADPIC));
                RongIM.getInstance().refreshGroupInfoCache(group);


                //从服务器更新成员列表
                quertGroupMember(targetId);

                // The detail event is posted right after the member request is issued, not from
                // that request's callback.
                RefreshGroupDetailMemberEvent refreshGroupDetailMemberEvent = new RefreshGroupDetailMemberEvent();
                refreshGroupDetailMemberEvent.setGroupId(targetId);

                EventBus.getDefault().post(refreshGroupDetailMemberEvent);

                // Both callbacks reset the flag.
                isContainsGroup = false;

            }


            @Override
            public void onError(int code, String msg) {
                LogUtil.e(msg);
                isContainsGroup = false;
            }
        });

        HttpManager.getInstance().chatgroupinfo(mHttpSubscriber, targetId);
    }

    /**
     * Fetches the member list for whatever group id is current in mTargetId at the time of the
     * call.
     */
    private void quertGroupMember() {
        quertGroupMember(mTargetId);
    }

    /**
     * Replaces the stored member list of the given group with the server's list; errors leave it
     * unchanged.
     */
    private void quertGroupMember(final String targetId) {
        mHttpSubscriber = new HttpSubscriber<>(new OnResultCallBack<List<ChatGroupQueryEntity.ResultBean>>() {
            @Override
            public void onSuccess(List<ChatGroupQueryEntity.ResultBean> chatGroupQueryEntities) {

                // A null list leaves the stored members as they are, while an empty list clears
                // them through the delete below.
                if (chatGroupQueryEntities == null) {
                    return;
                }

                //删除本地用户列表
                SealUserInfoManager.getInstance().deleteGroupMembers(targetId);
                //本地用户列表插入本次请求到的用户列表
                for (ChatGroupQueryEntity.ResultBean bean : chatGroupQueryEntities) {

                    // Each member is stored with an empty display name, so only the nickname and
                    // portrait come from the server.
                    GroupMember groupMember = new GroupMember(targetId, bean.getId(), bean.getNickname(), Uri.parse(bean.getPortraitUri()), "");
                    SealUserInfoManager.getInstance().addGroupMember(groupMember);

                }

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        HttpManager.getInstance().chatgroupquery(mHttpSubscriber, targetId);
    }
}
