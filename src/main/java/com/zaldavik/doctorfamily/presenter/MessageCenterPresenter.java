/*
 * Contract for a message-center screen, exposing a single loadingData call.
 */
package com.zaldavik.doctorfamily.presenter;

public interface MessageCenterPresenter {

    void loadingData();

}
