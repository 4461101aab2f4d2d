// Stand-in for the UMeng share SDK (com.umeng.socialize, not served): one entry of a share board,
// as returned by SHARE_MEDIA.toSnsPlatform().
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {
    public final String mKeyword;
    public final String mShowWord;
    public final SHARE_MEDIA mPlatform;

    public SnsPlatform(String keyword, String showWord, SHARE_MEDIA platform) {
        this.mKeyword = keyword;
        this.mShowWord = showWord;
        this.mPlatform = platform;
    }

    @Override
    public String toString() {
        return "SnsPlatform{" + mKeyword + ", " + mShowWord + "}";
    }
}
