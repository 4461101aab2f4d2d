/*
 * Contract for a message-detail screen, exposing a single initData call.
 */
package com.zaldavik.doctorfamily.presenter;

public interface MessageDetailPresenter {
    void initData();
}
