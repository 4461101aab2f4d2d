/*
 * Adapts HttpLoggingInterceptor.Logger to LogUtil, printing each message under a tag that all
 * instances share.
 */
package com.zaldavik.doctorfamily.network;

import com.zaldavik.doctorfamily.utils.LogUtil;

public class LogInterceptor implements HttpLoggingInterceptor.Logger {

    public static String INTERCEPTOR_TAG_STR = "OkHttp";

    public LogInterceptor() {

    }

    public LogInterceptor(String tag) {
        // The tag is static, so this constructor changes it for every instance, including ones
        // already created.
        INTERCEPTOR_TAG_STR = tag;
    }

    @Override
    public void log(String message, int type) {

        LogUtil.printLog(false, type, INTERCEPTOR_TAG_STR, message);
    }
}
