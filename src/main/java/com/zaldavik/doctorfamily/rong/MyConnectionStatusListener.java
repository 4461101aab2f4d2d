/*
 * Reacts to IM connection changes and, once connected, registers itself as the call kit's handler
 * so that call lifecycle callbacks arrive here. When a call connects, it stamps a local start time
 * and may refresh a group cache entry. When the call ends, it stamps an end time and picks a
 * record type from the conversation type and letters in the target ID. It then posts a call record
 * and, on success, removes some group conversations. The start time is kept in a field between the
 * connected and disconnected callbacks, so each record uses whichever start this instance stamped
 * last.
 */
package com.zaldavik.doctorfamily.rong;

import android.content.Context;
import android.content.Intent;
import android.view.SurfaceView;

import com.zaldavik.doctorfamily.eventbus.LogOutEvent;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.utils.LogUtil;

import io.rong.callkit.RongCallCustomerHandlerListener;
import io.rong.callkit.RongCallKit;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyConnectionStatusListener implements RongIMClient.ConnectionStatusListener, RongCallCustomerHandlerListener {

    @Override
    public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
        switch (connectionStatus) {
            case CONNECTED://连接成功。
                LogUtil.e("连接成功");
                // Call callbacks are wired up only after a successful connection; every reconnect
                // sets this same instance again.
                RongCallKit.setCustomerHandlerListener(this);
                RongCallClient.getInstance();
                break;
            case CONNECTING://连接中。
                LogUtil.e("连接中");
                break;
            case KICKED_OFFLINE_BY_OTHER_CLIENT:
                LogUtil.e("用户账户在其他设备登录");
                // Being logged in elsewhere only posts a logout event for subscribers to handle;
                // this listener does nothing more.
                EventBus.getDefault().post(new LogOutEvent());
                break;
            case NETWORK_UNAVAILABLE://当前网络不可用。
                LogUtil.e("网络不可用");

                break;
            default:
                break;
        }
    }
    /**
     * Local wall-clock strings in yyyy-MM-dd HH:mm:ss format, sent alongside the SDK's own times;
     * start is empty until the first connected call.
     */
    String client_start_time="";
    String client_end_time="";
    @Override
    public List<String> handleActivityResult(int requestCode, int resultCode, Intent data) {
        return null;
    }

    @Override
    public void addMember(Context context, ArrayList<String> existUserIdList) {
    }

    @Override
    public void onCallConnected(RongCallSession rongCallSession, SurfaceView surfaceView) {
        client_start_time= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        // For target IDs containing "T", the cached group entry is overwritten with an empty name
        // and no portrait URI.
        if(rongCallSession.getTargetId().contains("T")){
            RongIM.getInstance().refreshGroupInfoCache(new Group(rongCallSession.getTargetId(),"",null));
        }
    }
    /**
     * This is reset for each call. A target ID that matches none of the letters below gets
     * type 0.
     */
    int type=0;
    @Override
    public void onCallDisconnected(final RongCallSession rongCallSession, RongCallCommon.CallDisconnectedReason callDisconnectedReason) {
     LogUtil.e("onCallDisconnected : getTargetId:" + rongCallSession.getTargetId() + ",getCallerUserId:" + rongCallSession.getCallerUserId() + ",getInviterUserId:" + rongCallSession.getInviterUserId() + ",getConversationType:" + rongCallSession.getConversationType() + ",getSelfUserId：" + rongCallSession.getSelfUserId() + "，callDisconnectedReason：" + callDisconnectedReason.getValue() + ",activityTime:" + rongCallSession.getActiveTime() + "," + rongCallSession.getInviterUserId() + "getEndTime：" + rongCallSession.getEndTime() + "，callId:" + rongCallSession.getCallId());
        // An active time of 0 is taken as a call that never became active, so no record is posted
        // and client_end_time keeps its previous value.
        if(rongCallSession.getActiveTime()==0){
            return;
        }
        client_end_time= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        // Only success is acted on: for IDs containing "T" the conversation is removed from the
        // local list, and the result of that removal is ignored; a failed post is dropped.
        HttpSubscriber<String> call_time = new HttpSubscriber<>(new OnResultCallBack<String>() {

            @Override
            public void onSuccess(String time) {

                if( rongCallSession.getTargetId().contains("T")){
                    RongIM.getInstance().removeConversation(rongCallSession.getConversationType(), rongCallSession.getTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {

                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });
                }

            }

            @Override
            public void onError(int code, String message) {

            }
        });
        // 根据会话类型和目标ID中的字母确定通话记录类型
        String targetId=rongCallSession.getTargetId();
        type=0;
        // The checks run in order, so a group ID containing both T and S, such as "TS1", gets 6,
        // not 7. Group conversations ignore M and D, while other conversations ignore T, S and A;
        // a private ID with both M and D gets 5.
        if(rongCallSession.getConversationType()==Conversation.ConversationType.GROUP){
            if(targetId.contains("T")){
                  type=6;
            }else if(targetId.contains("S")){
                type=7;
            }else if(targetId.contains("A")){
                type=8;
            }

        }else {
            if(targetId.contains("M")){
                type=5;
            }else if(targetId.contains("D")){
                type=4;
            }
        }
        LogUtil.e("onCallDisconnected : getTargetId:" + rongCallSession.getTargetId() + ",getCallerUserId:" + rongCallSession.getCallerUserId() + ",getInviterUserId:" + rongCallSession.getInviterUserId() + ",getConversationType:" + rongCallSession.getConversationType() + ",getSelfUserId：" + rongCallSession.getSelfUserId()+",client_start_time:"+client_start_time+",client_end_time:"+client_end_time+",type:"+type);
        // Both the SDK start and end times and the locally formatted strings are sent, together
        // with the call ID and inviter; the response is handled by call_time above.
        HttpManager.getInstance().postCallRecord(call_time,targetId,rongCallSession.getStartTime(),rongCallSession.getEndTime(),type,rongCallSession.getCallId(),client_start_time,client_end_time,rongCallSession.getInviterUserId());


    }

    @Override
    public void onRemoteUserInvited(String s, RongCallCommon.CallMediaType callMediaType) {

    }

    @Override
    public void onCallMissed(RongCallSession rongCallSession, RongCallCommon.CallDisconnectedReason callDisconnectedReason) {

    }
}
