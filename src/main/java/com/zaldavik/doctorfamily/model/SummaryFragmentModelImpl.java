/*
 * Builds a four-tab pager for the summary screen. Tab titles come from string resources, and four
 * CourseFragemnt instances each get their own "type" argument. Both are handed to a
 * SummaryViewPagerAdapter that drives the ViewPager, and the TabLayout follows it. Titles and
 * fragments are appended in the same order (video, image-and-text, course, inquiry room), so
 * position i in one list matches position i in the other. Both lists are fields that are never
 * cleared, so each call to setTabLayoutData appends four more entries to each.
 */
package com.zaldavik.doctorfamily.model;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.ViewGroup;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.adapter.SummaryViewPagerAdapter;
import com.zaldavik.doctorfamily.ui.summary.CourseFragemnt;

import java.util.ArrayList;
import java.util.List;

public class SummaryFragmentModelImpl implements SummaryFragmentModel {
    private CourseFragemnt mCourseFragemnt;
    /**
     * Parallel to mStrings: the adapter pairs page i here with title i there.
     */
    private List<Fragment> mFragments=new ArrayList<>();
    private List<String> mStrings=new ArrayList<>();
    private CourseFragemnt mInquiryRoomFragemnt;
    private CourseFragemnt mvideoFragemnt;
    private CourseFragemnt mimageandtextFragemnt;
    @Override
    public void setTabLayoutData(Fragment mFragment, TabLayout mTabLayout, ViewPager mViewPager) {
        mStrings.add(mFragment.getString(R.string.video));
        mStrings.add(mFragment.getString(R.string.imageandtext));
        mStrings.add(mFragment.getString(R.string.course));
        mStrings.add(mFragment.getString(R.string.InquiryRoom));
        // Each fragment gets a fresh Bundle whose only entry is "type", so the four instances of
        // the same class differ just by that argument.
        mInquiryRoomFragemnt = new CourseFragemnt();
        Bundle bundle=new Bundle();
        bundle.putString("type", "InquiryRoom");
        mInquiryRoomFragemnt.setArguments(bundle);
        mCourseFragemnt = new CourseFragemnt();
        Bundle bundle1=new Bundle();
        bundle1.putString("type", "Course");
        mCourseFragemnt.setArguments(bundle1);
        mvideoFragemnt = new CourseFragemnt();
        Bundle bundle2=new Bundle();
        bundle2.putString("type", "video");
        mvideoFragemnt.setArguments(bundle2);
        mimageandtextFragemnt = new CourseFragemnt();
        Bundle bundle3=new Bundle();
        bundle3.putString("type", "imageandtext");
        mimageandtextFragemnt.setArguments(bundle3);
        // The add order must match the title order above, or tabs would be labelled with another
        // page's title.
        mFragments.add(mvideoFragemnt);
        mFragments.add(mimageandtextFragemnt);
        mFragments.add(mCourseFragemnt);
        mFragments.add(mInquiryRoomFragemnt);
        // The activity's fragment manager is used, not this fragment's child manager.
        SummaryViewPagerAdapter mViewPagerAdapter = new SummaryViewPagerAdapter(mFragment.getActivity().getSupportFragmentManager(), mFragments, mStrings);
        mViewPager.setLayoutMode(ViewGroup.LAYOUT_MODE_CLIP_BOUNDS);
        mViewPager.setAdapter(mViewPagerAdapter);
        // The second argument keeps tabs refreshed when the adapter changes; the next call then
        // rebuilds the tabs from the adapter's page titles.
        mTabLayout.setupWithViewPager(mViewPager, true);
        mTabLayout.setTabsFromPagerAdapter(mViewPagerAdapter);
    }
}
