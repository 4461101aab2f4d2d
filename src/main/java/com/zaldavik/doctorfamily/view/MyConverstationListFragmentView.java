/*
 * Lets outside code reach the conversation list fragment, its add button and a context.
 */
package com.zaldavik.doctorfamily.view;

import android.content.Context;
import android.widget.Button;

import com.zaldavik.doctorfamily.ui.conversationList.MyConversationListFragemnt;

public interface MyConverstationListFragmentView {
    /**
     * Returns the concrete fragment class, spelled Fragemnt.
     */
    MyConversationListFragemnt getMyConversationListFragment();
    Button getAddButton();
    Context getContext();
}
