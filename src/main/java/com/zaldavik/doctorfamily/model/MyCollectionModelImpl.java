/*
 * Builds the three collection pages, course, video and text, each a CourseVideoTextFragemnt given
 * its kind through a "type" argument, and shows them in a ViewPager with matching tab titles.
 * loadingData fills two parallel lists of titles and fragments in the same order, hands both to
 * SummaryViewPagerAdapter, then binds the TabLayout to the pager.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.ViewGroup;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.adapter.SummaryViewPagerAdapter;
import com.zaldavik.doctorfamily.ui.DrawLeft.CourseVideoTextFragemnt;

import java.util.ArrayList;
import java.util.List;

/**
 * des:我的收藏
 */

public class MyCollectionModelImpl implements MyCollectionModel {
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mStrings = new ArrayList<>();
    private CourseVideoTextFragemnt course;
    private CourseVideoTextFragemnt video;
    private CourseVideoTextFragemnt text;

    @Override
    public void loadingData(FragmentActivity fragmentActivity, Context context, ViewPager vpCollection, TabLayout tabLayout) {
        // Titles are added in the same order as the fragments below, so index 0 is course, 1 is
        // video and 2 is text in both lists.
        mStrings.add(context.getString(R.string.Mycourse));
        mStrings.add(context.getString(R.string.Myvideo));
        mStrings.add(context.getString(R.string.Mytext));
        // Each fragment gets its kind under the "type" key: "course", "video" or "text".
        course = new CourseVideoTextFragemnt();
        Bundle bundle = new Bundle();
        bundle.putString("type", "course");
        course.setArguments(bundle);
        video = new CourseVideoTextFragemnt();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "video");
        video.setArguments(bundle1);
        text = new CourseVideoTextFragemnt();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "text");
        text.setArguments(bundle2);
        mFragments.add(course);
        mFragments.add(video);
        mFragments.add(text);
        SummaryViewPagerAdapter summaryViewPagerAdapter = new SummaryViewPagerAdapter(fragmentActivity.getSupportFragmentManager(), mFragments, mStrings);
        vpCollection.setLayoutMode(ViewGroup.LAYOUT_MODE_CLIP_BOUNDS);
        vpCollection.setAdapter(summaryViewPagerAdapter);
        // Passing true makes the tabs follow later changes to the pager's adapter; the tab titles
        // come from the adapter set just before.
        tabLayout.setupWithViewPager(vpCollection, true);
        tabLayout.setTabsFromPagerAdapter(summaryViewPagerAdapter);
    }
}
