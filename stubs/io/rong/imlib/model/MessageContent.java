// Stand-in for the RongCloud IMLib SDK (not served here): base class of every message body
// (io.rong.message.*, io.rong.calllib.message.*).
package io.rong.imlib.model;

public abstract class MessageContent {

    private UserInfo userInfo;

    /** The sender's info attached to the message, if any. */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
