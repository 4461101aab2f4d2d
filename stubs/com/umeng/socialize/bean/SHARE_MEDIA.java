// Stand-in for the UMeng share SDK (com.umeng.socialize, not served): the share targets this app
// offers.
package com.umeng.socialize.bean;

import com.umeng.socialize.shareboard.SnsPlatform;

public enum SHARE_MEDIA {
    WEIXIN("wxsession", "WeChat"),
    WEIXIN_CIRCLE("wxtimeline", "WeChat Moments"),
    QQ("qq", "QQ"),
    QZONE("qzone", "QZone"),
    SINA("sina", "Weibo");

    private final String name;
    private final String showWord;

    SHARE_MEDIA(String name, String showWord) {
        this.name = name;
        this.showWord = showWord;
    }

    /** Short key of the platform, e.g. "qq". */
    public String getName() {
        return name;
    }

    /** The platform as a share-board entry. */
    public SnsPlatform toSnsPlatform() {
        return new SnsPlatform(name, showWord, this);
    }
}
