// Stand-in for the UMeng share SDK (com.umeng.socialize, not served). No platform app is opened:
// share() records the share (readable through getLastShare()), calls onStart at once and then
// onResult on the main thread, or onError when the platform or the content is missing.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile ShareAction sLastShare;

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        sLastShare = this;
        final UMShareListener callback = listener;
        if (callback == null) {
            return;
        }
        final SHARE_MEDIA target = platform;
        callback.onStart(target);
        final boolean complete = target != null && media != null;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (complete) {
                    callback.onResult(target);
                } else {
                    callback.onError(target, new IllegalStateException("share needs a platform and content"));
                }
            }
        });
    }

    public Activity getActivity() {
        return activity;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public UMWeb getMedia() {
        return media;
    }

    /** Stand-in only: the last ShareAction whose share() was called, or null. */
    public static ShareAction getLastShare() {
        return sLastShare;
    }
}
