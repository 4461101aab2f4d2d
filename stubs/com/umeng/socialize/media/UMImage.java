// Stand-in for the UMeng share SDK (com.umeng.socialize, not served): an image attached to a
// share, given by URL or by drawable resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String url;
    private final int resId;

    public UMImage(Context context, String url) {
        this.url = url;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
        this.resId = resId;
    }

    /** The image URL, or null for a resource image. */
    public String toUrl() {
        return url;
    }

    /** The drawable resource, or 0 for a URL image. */
    public int getResId() {
        return resId;
    }
}
