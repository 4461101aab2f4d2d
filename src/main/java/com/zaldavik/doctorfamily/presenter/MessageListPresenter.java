/*
 * Declares two no-argument actions that a message-list presenter exposes to its view.
 */
package com.zaldavik.doctorfamily.presenter;

public interface MessageListPresenter {
    void intitData();
    void msgreaded();
}
