/*
 * Exposes a summary fragment's TabLayout and ViewPager together with the Fragment itself.
 */
package com.zaldavik.doctorfamily.view;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

public interface SummaryFragemntView {
    TabLayout getTableLayout();
    ViewPager getViewpager();
    Fragment getFragment();
}
