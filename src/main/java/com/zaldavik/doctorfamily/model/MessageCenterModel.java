/*
 * Contract for building the message center's tabbed pages into a given ViewPager and TabLayout.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

public interface MessageCenterModel {
	void loadingData(FragmentActivity activity, Context context, ViewPager mViewPager, TabLayout mTabLayout);
}
