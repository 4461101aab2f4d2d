// Stand-in for the RongCloud CallLib SDK (not served here): the call engine. No media flows here:
// a call started by the signed-in user is answered at once (its active time set) and lasts until
// hangUpCall. Start and end go to the VoIP call listener on the main thread. One call at a time.
package io.rong.calllib;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongStubServer;
import io.rong.imlib.model.Conversation;

import java.util.List;
import java.util.UUID;

public class RongCallClient {

    private static final RongCallClient INSTANCE = new RongCallClient();

    private IRongCallListener callListener;
    private RongCallSession session;

    private RongCallClient() {
        RongStubServer.addListener(new RongStubServer.Listener() {
            @Override
            public void onMessage(String userId, io.rong.imlib.model.Message message, boolean delivered, int left) {
            }

            @Override
            public void onConversationChanged(String userId, Conversation.ConversationType type, String targetId) {
            }

            @Override
            public void onKicked(String userId) {
            }

            @Override
            public void onReset() {
                session = null;
            }
        });
    }

    public static RongCallClient getInstance() {
        return INSTANCE;
    }

    public void setVoIPCallListener(IRongCallListener listener) {
        callListener = listener;
    }

    /** The call in progress, or null. */
    public RongCallSession getCallSession() {
        return session;
    }

    /**
     * Starts a call to targetId (a user, or a group with the given member ids). Returns the call
     * id, or null when not connected, a call is already going on, or there is no one to call.
     */
    public String startCall(Conversation.ConversationType conversationType, String targetId, List<String> userIds,
                            RongCallCommon.CallMediaType mediaType, String extra) {
        String self = RongIMClient.getInstance().getCurrentUserId();
        if (self == null || session != null || targetId == null || userIds == null || userIds.isEmpty()) {
            return null;
        }
        final RongCallSession call = new RongCallSession();
        call.setCallId(UUID.randomUUID().toString());
        call.setConversationType(conversationType);
        call.setTargetId(targetId);
        call.setMediaType(mediaType);
        call.setCallerUserId(self);
        call.setInviterUserId(self);
        call.setSelfUserId(self);
        call.setParticipants(userIds);
        call.setStartTime(System.currentTimeMillis());
        session = call;
        RongStubServer.postToMain(new Runnable() {
            @Override
            public void run() {
                if (session != call) {
                    return;
                }
                call.setActiveTime(System.currentTimeMillis());
                if (callListener != null) {
                    callListener.onCallConnected(call, null);
                }
            }
        });
        return call.getCallId();
    }

    /** Ends the call with this id (CANCEL if it was never answered, else HANGUP). */
    public void hangUpCall(String callId) {
        final RongCallSession call = session;
        if (call == null || !call.getCallId().equals(callId)) {
            return;
        }
        session = null;
        call.setEndTime(System.currentTimeMillis());
        final RongCallCommon.CallDisconnectedReason reason = call.getActiveTime() == 0
                ? RongCallCommon.CallDisconnectedReason.CANCEL : RongCallCommon.CallDisconnectedReason.HANGUP;
        RongStubServer.postToMain(new Runnable() {
            @Override
            public void run() {
                if (callListener != null) {
                    callListener.onCallDisconnected(call, reason);
                }
            }
        });
    }

    /** Ends the call in progress, if any. */
    public void hangUpCall() {
        RongCallSession call = session;
        if (call != null) {
            hangUpCall(call.getCallId());
        }
    }
}
