package com.zaldavik.doctorfamily.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter for a fixed list of fragments with one tab title each. The titles are read by
 * TabLayout.setupWithViewPager through getPageTitle.
 */
public class SummaryViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    private List<String> mTitles;

    public SummaryViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        // Null lists are treated as empty, so getCount never reads null.
        this.mFragments = fragments == null ? new ArrayList<Fragment>() : fragments;
        this.mTitles = titles == null ? new ArrayList<String>() : titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    /**
     * A position without a title gives an empty tab label.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        if (position < mTitles.size()) {
            return mTitles.get(position);
        }
        return "";
    }
}
