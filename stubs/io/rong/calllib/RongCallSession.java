// Stand-in for the RongCloud CallLib SDK (not served here): one call - who, with whom, audio or
// video, and its start (dial), active (answered, 0 if never) and end times in milliseconds.
package io.rong.calllib;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class RongCallSession {

    private String callId;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private RongCallCommon.CallMediaType mediaType;
    private String callerUserId;
    private String inviterUserId;
    private String selfUserId;
    private final List<String> participants = new ArrayList<>();
    private long startTime;
    private long activeTime;
    private long endTime;

    RongCallSession() {
    }

    public String getCallId() {
        return callId;
    }

    void setCallId(String callId) {
        this.callId = callId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    void setConversationType(Conversation.ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public RongCallCommon.CallMediaType getMediaType() {
        return mediaType;
    }

    void setMediaType(RongCallCommon.CallMediaType mediaType) {
        this.mediaType = mediaType;
    }

    public String getCallerUserId() {
        return callerUserId;
    }

    void setCallerUserId(String callerUserId) {
        this.callerUserId = callerUserId;
    }

    public String getInviterUserId() {
        return inviterUserId;
    }

    void setInviterUserId(String inviterUserId) {
        this.inviterUserId = inviterUserId;
    }

    public String getSelfUserId() {
        return selfUserId;
    }

    void setSelfUserId(String selfUserId) {
        this.selfUserId = selfUserId;
    }

    /** The other users in the call. */
    public List<String> getParticipantUserList() {
        return new ArrayList<>(participants);
    }

    void setParticipants(List<String> userIds) {
        participants.clear();
        participants.addAll(userIds);
    }

    public long getStartTime() {
        return startTime;
    }

    void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Stays 0 for a call that was never answered. In this stub there is no remote side, so
     * RongCallClient sets it as soon as its posted connect runs, whereas the real engine sets it
     * when the callee answers.
     */
    public long getActiveTime() {
        return activeTime;
    }

    void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }

    public long getEndTime() {
        return endTime;
    }

    void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public String toString() {
        return "RongCallSession{" + callId + ", " + conversationType + ":" + targetId + ", " + mediaType
                + ", start=" + startTime + ", active=" + activeTime + ", end=" + endTime + "}";
    }
}
