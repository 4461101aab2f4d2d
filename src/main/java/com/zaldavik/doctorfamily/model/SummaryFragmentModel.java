/*
 * Declares one call that fills a TabLayout and ViewPager for a given Fragment.
 */
package com.zaldavik.doctorfamily.model;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

public interface SummaryFragmentModel {
    void setTabLayoutData(Fragment mFragment, TabLayout mTabLayout, ViewPager mViewPager);
}
