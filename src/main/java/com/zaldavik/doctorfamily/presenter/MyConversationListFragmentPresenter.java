/*
 * Declares one no-argument menu action for a conversation-list fragment presenter.
 */
package com.zaldavik.doctorfamily.presenter;

public interface MyConversationListFragmentPresenter {
    void showMenu();

}
