/*
 * Exposes the message center's TabLayout and ViewPager, a context, and the FragmentActivity that
 * hosts the paged fragments.
 */
package com.zaldavik.doctorfamily.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

public interface MessageCenterView {
    TabLayout getTabLayout();
    ViewPager getViewPager();
    Context getContext();
    FragmentActivity getFragmentActivity();
}
