/*
 * Contract for the health records screen: initData fills the avatar, name and introduction header,
 * and loadingData sets up the tabs and pager for a given other user id.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.zaldavik.doctorfamily.utils.CircleImageView;

public interface HealthRecordsActivityModel {
    void initData(Context context, CircleImageView mCircleImageView, TextView mNameTextView, TextView mIntroduceTextView, String LogoUrl, String Name, String Introduce);

    void loadingData(FragmentActivity fragmentActivity, Context context, ViewPager mViewPager, TabLayout mTabLayout, String other_user_id);

}
