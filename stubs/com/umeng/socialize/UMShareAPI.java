// Stand-in for the UMeng share SDK (com.umeng.socialize, not served): the share entry point.
// Shares here never leave the app, so there is no platform result to hand back.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.utils.ContextUtil;

public class UMShareAPI {

    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (context != null) {
            ContextUtil.setContext(context);
        }
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /**
     * Hands a platform app's result back to the pending share. No platform app is started here,
     * so there is never one to deliver.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
