// Stand-in for the RongCloud IMLib SDK (not served here): callbacks of sending a message.
package io.rong.imlib;

import io.rong.imlib.model.Message;

public class IRongCallback {

    public interface ISendMessageCallback {
        /** The message was stored locally and got its id. */
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }
}
