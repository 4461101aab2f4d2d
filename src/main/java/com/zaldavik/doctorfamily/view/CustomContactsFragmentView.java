/*
 * Lets outside code reach the custom contacts fragment, its add button, a context and the hosting
 * FragmentActivity.
 */
package com.zaldavik.doctorfamily.view;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;

import com.zaldavik.doctorfamily.ui.contacts.CustomContactsFragment;

public interface CustomContactsFragmentView {
    /**
     * Returns the concrete fragment class rather than an abstraction.
     */
    CustomContactsFragment getCustomContactsFragment();
    Context getContext();
    Button getAddButton();
    FragmentActivity fragmentActivity();
}
