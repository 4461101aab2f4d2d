// Stand-in for the RongCloud CallLib SDK (not served here): call media types and the reasons a
// call ends.
package io.rong.calllib;

public class RongCallCommon {

    public enum CallMediaType {
        AUDIO(1),
        VIDEO(2);

        private final int value;

        CallMediaType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum CallDisconnectedReason {
        /** Hung up by this side before the call was answered. */
        CANCEL(0),
        /** Hung up by this side during the call. */
        HANGUP(2),
        /** The other side did not answer. */
        NO_RESPONSE(4),
        /** Hung up by the other side during the call. */
        REMOTE_HANGUP(12);

        private final int value;

        CallDisconnectedReason(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
