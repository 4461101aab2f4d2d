// Stand-in for the RongCloud CallKit SDK (not served here): starts one-to-one and group calls
// through RongCallClient, shows a plain in-call dialog with a hang-up button (when started from an
// activity), reports connect and end to the app's RongCallCustomerHandlerListener and to an open
// BaseCallActivity, and leaves a CallSTerminateMessage in a one-to-one conversation when the call
// ends. Group members come from the app's GroupMembersProvider (else the IM service's group).
package io.rong.callkit;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.SurfaceView;
import android.widget.Toast;

import com.zaldavik.doctorfamily.R;

import io.rong.calllib.IRongCallListener;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongStubServer;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class RongCallKit {

    public enum CallMediaType {
        CALL_MEDIA_TYPE_AUDIO,
        CALL_MEDIA_TYPE_VIDEO
    }

    public interface OnGroupMembersResult {
        void onGotMemberList(ArrayList<String> members);
    }

    public interface GroupMembersProvider {
        /** The group's member ids, or null when they come later through result. */
        ArrayList<String> getMemberList(String groupId, OnGroupMembersResult result);
    }

    private static RongCallCustomerHandlerListener customerHandlerListener;
    private static GroupMembersProvider groupMembersProvider;
    private static Dialog callDialog;
    static BaseCallActivity callActivity;

    private static final IRongCallListener DISPATCHER = new IRongCallListener() {
        @Override
        public void onCallConnected(RongCallSession callSession, SurfaceView localVideo) {
            if (customerHandlerListener != null) {
                customerHandlerListener.onCallConnected(callSession, localVideo);
            }
            if (callActivity != null) {
                callActivity.onCallConnected(callSession, localVideo);
            }
        }

        @Override
        public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
            if (callDialog != null) {
                if (callDialog.isShowing()) {
                    callDialog.dismiss();
                }
                callDialog = null;
            }
            if (callSession.getConversationType() == Conversation.ConversationType.PRIVATE) {
                long seconds = callSession.getActiveTime() == 0 ? 0
                        : (callSession.getEndTime() - callSession.getActiveTime()) / 1000;
                String duration = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
                RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, callSession.getTargetId(),
                        Message.SentStatus.SENT, CallSTerminateMessage.obtain(callSession.getMediaType(), reason, duration),
                        System.currentTimeMillis(), null);
            }
            if (customerHandlerListener != null) {
                customerHandlerListener.onCallDisconnected(callSession, reason);
            }
            if (callActivity != null) {
                callActivity.onCallDisconnected(callSession, reason);
            }
        }
    };

    static {
        RongStubServer.addListener(new RongStubServer.Listener() {
            @Override
            public void onMessage(String userId, Message message, boolean delivered, int left) {
            }

            @Override
            public void onConversationChanged(String userId, Conversation.ConversationType type, String targetId) {
            }

            @Override
            public void onKicked(String userId) {
            }

            @Override
            public void onReset() {
                customerHandlerListener = null;
                groupMembersProvider = null;
                callDialog = null;
                callActivity = null;
            }
        });
    }

    public static void setCustomerHandlerListener(RongCallCustomerHandlerListener listener) {
        customerHandlerListener = listener;
    }

    public static RongCallCustomerHandlerListener getCustomerHandlerListener() {
        return customerHandlerListener;
    }

    public static void setGroupMemberProvider(GroupMembersProvider provider) {
        groupMembersProvider = provider;
    }

    public static GroupMembersProvider getGroupMemberProvider() {
        return groupMembersProvider;
    }

    /**
     * In this stub the call screen is only a non-cancelable AlertDialog with a hang-up button,
     * shown when the context is an Activity that is not finishing and not shown at all otherwise;
     * the real CallKit opens its own call activity instead.
     */
    public static void startSingleCall(Context context, String targetId, CallMediaType mediaType) {
        startCall(context, Conversation.ConversationType.PRIVATE, targetId, mediaType,
                new ArrayList<>(Collections.singletonList(targetId)));
    }

    /** A call with the given users of a group (the signed-in user is left out of the list). */
    public static void startMultiCall(Context context, Conversation.ConversationType conversationType, String targetId,
                                      CallMediaType mediaType, ArrayList<String> userIds) {
        ArrayList<String> others = new ArrayList<>();
        String self = RongIM.getInstance().getCurrentUserId();
        if (userIds != null) {
            for (String id : userIds) {
                if (id != null && !id.equals(self) && !others.contains(id)) {
                    others.add(id);
                }
            }
        }
        startCall(context, conversationType, targetId, mediaType, others);
    }

    /** Starts a call in a group chat with the members the provider (else the IM service) names. */
    static void startGroupCall(final Context context, final Conversation.ConversationType conversationType,
                               final String groupId, final CallMediaType mediaType) {
        OnGroupMembersResult result = new OnGroupMembersResult() {
            @Override
            public void onGotMemberList(ArrayList<String> members) {
                startMultiCall(context, conversationType, groupId, mediaType, members);
            }
        };
        if (groupMembersProvider == null) {
            result.onGotMemberList(new ArrayList<>(RongStubServer.getGroupMembers(groupId)));
            return;
        }
        ArrayList<String> members = groupMembersProvider.getMemberList(groupId, result);
        if (members != null) {
            result.onGotMemberList(members);
        }
    }

    private static void startCall(Context context, Conversation.ConversationType conversationType, String targetId,
                                  CallMediaType mediaType, List<String> userIds) {
        RongCallClient client = RongCallClient.getInstance();
        client.setVoIPCallListener(DISPATCHER);
        RongCallCommon.CallMediaType media = mediaType == CallMediaType.CALL_MEDIA_TYPE_VIDEO
                ? RongCallCommon.CallMediaType.VIDEO : RongCallCommon.CallMediaType.AUDIO;
        final String callId = client.startCall(conversationType, targetId, userIds, media, null);
        if (callId == null) {
            if (context != null) {
                Toast.makeText(context, R.string.rc_stub_call_unavailable, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            callDialog = new AlertDialog.Builder(context)
                    .setTitle(media == RongCallCommon.CallMediaType.VIDEO ? R.string.rc_stub_plugin_video : R.string.rc_stub_plugin_audio)
                    .setMessage(displayName(conversationType, targetId))
                    .setCancelable(false)
                    .setNegativeButton(R.string.rc_stub_call_hang_up, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            RongCallClient.getInstance().hangUpCall(callId);
                        }
                    })
                    .show();
        }
    }

    private static String displayName(Conversation.ConversationType conversationType, String targetId) {
        String name = null;
        if (conversationType == Conversation.ConversationType.PRIVATE) {
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(targetId);
            name = user == null ? null : user.getName();
        } else {
            Group group = RongUserInfoManager.getInstance().getGroupInfo(targetId);
            name = group == null ? null : group.getName();
        }
        return name == null || name.isEmpty() ? targetId : name;
    }
}
