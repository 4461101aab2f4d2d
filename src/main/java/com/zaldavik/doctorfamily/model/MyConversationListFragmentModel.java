/*
 * Contract for showing the conversation list's add menu, anchored under a view of the given
 * fragment.
 */
package com.zaldavik.doctorfamily.model;

import android.view.View;

import com.zaldavik.doctorfamily.ui.conversationList.MyConversationListFragemnt;

/**
 * des:对话列表
 */

public interface MyConversationListFragmentModel {
    void showMenu(View v, MyConversationListFragemnt mCustomContactsFragment);
}
