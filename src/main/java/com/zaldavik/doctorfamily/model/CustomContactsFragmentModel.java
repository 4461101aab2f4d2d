/*
 * Declares the two calls a contacts model offers: showing a menu anchored to a view, and loading
 * data into an activity.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.zaldavik.doctorfamily.ui.contacts.CustomContactsFragment;

public interface CustomContactsFragmentModel {

    void showMenu(View view, CustomContactsFragment customContactsFragment);

    void initData(Context context, FragmentActivity activity);
}
