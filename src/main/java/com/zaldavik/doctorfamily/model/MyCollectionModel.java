/*
 * Contract for filling the collection screen: the implementation puts the collection pages into
 * the given ViewPager and links the TabLayout to it.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

/**
 * des:我的收藏
 */

public interface MyCollectionModel {
    void loadingData(FragmentActivity fragmentActivity, Context context, ViewPager vpCollection, TabLayout tabLayout);
}
