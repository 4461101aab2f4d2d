/*
 * Fills a health-records screen for one other user. initData shows that person's avatar, name and
 * introduction. loadingData builds four tab pages and binds them to a ViewPager and a TabLayout.
 * The first three pages are the same list fragment, told apart by a "type" argument, and the
 * fourth is a prescription fragment. Tab titles and fragments are kept in two parallel lists whose
 * positions must match.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.ViewGroup;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.adapter.SummaryViewPagerAdapter;
import com.zaldavik.doctorfamily.ui.DrawLeft.HealthRecordsSFragemnt;
import com.zaldavik.doctorfamily.ui.DrawLeft.MedicalrecordprescriptionFragment;
import com.zaldavik.doctorfamily.utils.CircleImageView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class HealthRecordsActivityModelImpl implements HealthRecordsActivityModel {
    private HealthRecordsSFragemnt mPersonalhistoryFragemnt;
    private HealthRecordsSFragemnt mFamilyhistory;
    private HealthRecordsSFragemnt mHabitsandcustoms;
    private MedicalrecordprescriptionFragment mMedicalrecordprescriptionFragment;
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mStrings = new ArrayList<>();
    @Override
    public void initData(Context context, CircleImageView mCircleImageView, TextView mNameTextView, TextView mIntroduceTextView, String LogoUrl, String Name, String Introduce) {
        mCircleImageView.setBorderWidth(0);
        // An empty LogoUrl falls back to a fixed default head image; LogoUrl must not be null,
        // because equals is called on it.
        if (!LogoUrl.equals("")) {
            Glide.with(context).load(LogoUrl).into(mCircleImageView);
        } else {
            Glide.with(context).load("https://admin.clinic-portal.example/Public/default_headimg.png").into(mCircleImageView);
        }
        mNameTextView.setText(Name);
        mIntroduceTextView.setText(Introduce);
    }

    @Override
    public void loadingData(FragmentActivity fragmentActivity, Context context, ViewPager mViewPager, TabLayout mTabLayout,String other_user_id) {
        // Titles are added in the same order as the fragments below, so index 0 of each list is
        // the personal history tab, and so on. Both lists are fields and are never cleared, so
        // each call appends four more entries.
        mStrings.add(context.getString(R.string.Personalhistory));
        mStrings.add(context.getString(R.string.Familyhistory));
        mStrings.add(context.getString(R.string.Habitsandcustoms));
        mStrings.add(context.getString(R.string.Medicalrecordprescription));
        mPersonalhistoryFragemnt = new HealthRecordsSFragemnt();
        Bundle bundle = new Bundle();
        // The fragment reads "type" to choose which rows it builds and which request it sends, so
        // this string must match the values that fragment compares against.
        bundle.putString("type", "Personalhistory");
        bundle.putString("other_user_id", other_user_id);
        mPersonalhistoryFragemnt.setArguments(bundle);

        mFamilyhistory = new HealthRecordsSFragemnt();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "Familyhistory");
        bundle1.putString("other_user_id", other_user_id);
        mFamilyhistory.setArguments(bundle1);

        mHabitsandcustoms = new HealthRecordsSFragemnt();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "Habitsandcustoms");
        bundle2.putString("other_user_id", other_user_id);
        mHabitsandcustoms.setArguments(bundle2);

        // This page gets only the user id and no "type" key.
        mMedicalrecordprescriptionFragment = new MedicalrecordprescriptionFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("other_user_id", other_user_id);
        mMedicalrecordprescriptionFragment.setArguments(bundle3);

        mFragments.add(mPersonalhistoryFragemnt);
        mFragments.add(mFamilyhistory);
        mFragments.add(mHabitsandcustoms);
        mFragments.add(mMedicalrecordprescriptionFragment);

        // The adapter gets both parallel lists, so fragment i is shown under title i.
        SummaryViewPagerAdapter mAdapter = new SummaryViewPagerAdapter(fragmentActivity.getSupportFragmentManager(), mFragments, mStrings);
        mViewPager.setLayoutMode(ViewGroup.LAYOUT_MODE_CLIP_BOUNDS);
        mViewPager.setAdapter(mAdapter);
        // Both this call and the next take tab titles from the same adapter, so the tabs show the
        // titles from mStrings in order.
        mTabLayout.setupWithViewPager(mViewPager, true);
        mTabLayout.setTabsFromPagerAdapter(mAdapter);
    }

}
