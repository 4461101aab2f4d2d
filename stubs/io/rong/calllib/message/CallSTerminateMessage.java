// Stand-in for the RongCloud CallLib SDK (not served here): the summary message a finished
// one-to-one call leaves in the conversation (media type, why it ended, duration "mm:ss" as extra).
package io.rong.calllib.message;

import io.rong.calllib.RongCallCommon;
import io.rong.imlib.model.MessageContent;

/**
 * Unlike the real class, this stub has no encode method, byte-array constructor or Parcelable
 * support, so it only carries its three fields in memory.
 */
public class CallSTerminateMessage extends MessageContent {

    private RongCallCommon.CallMediaType mediaType;
    private RongCallCommon.CallDisconnectedReason reason;
    private String extra;

    public CallSTerminateMessage() {
    }

    public static CallSTerminateMessage obtain(RongCallCommon.CallMediaType mediaType,
                                               RongCallCommon.CallDisconnectedReason reason, String extra) {
        CallSTerminateMessage message = new CallSTerminateMessage();
        message.mediaType = mediaType;
        message.reason = reason;
        message.extra = extra;
        return message;
    }

    public RongCallCommon.CallMediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(RongCallCommon.CallMediaType mediaType) {
        this.mediaType = mediaType;
    }

    public RongCallCommon.CallDisconnectedReason getReason() {
        return reason;
    }

    public void setReason(RongCallCommon.CallDisconnectedReason reason) {
        this.reason = reason;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "CallSTerminateMessage{mediaType=" + mediaType + ", reason=" + reason + ", extra=" + extra + "}";
    }
}
