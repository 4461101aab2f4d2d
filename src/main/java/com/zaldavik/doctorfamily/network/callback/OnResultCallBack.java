package com.zaldavik.doctorfamily.network.callback;

/**
 * Result of one API request: the payload, or an error code with a message.
 */
public interface OnResultCallBack<T> {
    void onSuccess(T t);

    void onError(int code, String errorMsg);
}
