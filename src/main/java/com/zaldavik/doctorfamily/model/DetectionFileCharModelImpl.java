/*
 * Sets up the chart screen for one measurement type. initData turns the incoming type string into
 * a numeric test code, creates three chart fragments for day, week and month with matching
 * arguments, and loads them into the container with the day chart shown. ECG gets its own fragment
 * class and fields, and all other types share CharFragment. The class also listens to the three
 * radio buttons; onClick restyles them and swaps the visible fragment, so initData must run before
 * any click.
 */
package com.zaldavik.doctorfamily.model;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.ui.DrawLeft.CharFragment;
import com.zaldavik.doctorfamily.ui.DrawLeft.DetectionFileCharActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.EcgFragment;

import me.yokeyword.fragmentation.SupportFragment;

public class DetectionFileCharModelImpl implements DetectionFileCharModel, View.OnClickListener {

    /**
     * Tab buttons and host activity, stored by initData for use in onClick.
     */
    private RadioButton mDay, mWeek, mMonth;
    private DetectionFileCharActivity mActivity;
    private CharFragment dayFragment; //天数据图表
    private CharFragment weekFragment;//周数据图表
    private CharFragment monthFragment;//月数据图表
    /**
     * Tracks the visible non-ECG chart so the next tab switch knows which fragment to hide;
     * onClick replaces it after every switch.
     */
    private SupportFragment currentFragment = dayFragment;
    private EcgFragment ecgDayFragment; //Ecg天数据图表
    private EcgFragment ecgWeekFragment;//Ecg周数据图表
    private EcgFragment ecgMonthFragment;//Ecg月数据图表
    /**
     * Same role as currentFragment but for the ECG set; only one of the two trackers is used for a
     * given screen.
     */
    private SupportFragment ecgCurrentFragment = ecgDayFragment;
    /**
     * Numeric test code sent to the fragments as test_type; "7" also tells onClick to use the ECG
     * fragment set.
     */
    private String mType = "";

    @Override
    public void initData(DetectionFileCharActivity mActivity, RadioButton mDay, RadioButton mWeek, RadioButton mMonth, FrameLayout tfl_detectionfilechar,
                         String other_user_id, String type) {
        // A null or empty type returns before anything is stored or any listener attached, so no
        // chart loads and the tab buttons never reach onClick.
        if (type == null || type.equals("")) return;
        this.mDay = mDay;
        this.mWeek = mWeek;
        this.mMonth = mMonth;
        this.mActivity = mActivity;
        this.mDay.setOnClickListener(this);
        this.mWeek.setOnClickListener(this);
        this.mMonth.setOnClickListener(this);
        // ECG is checked first and on its own because it uses EcgFragment; the test is a substring
        // match against the localized resource string, the same string the list screen passes in.
        if (type.contains(mActivity.getString(R.string.ecg))) {
            mType = "7";
            ecgDayFragment = new EcgFragment();
            Bundle d_data = new Bundle();
            // Each fragment gets "type" 1, 2 or 3 for day, week or month, plus the test code and
            // user id; the week and month bundles below differ only in that period value.
            d_data.putString("type", "1");
            d_data.putString("test_type", mType);
            d_data.putString("other_user_id", other_user_id);
            ecgDayFragment.setArguments(d_data);
            ecgWeekFragment = new EcgFragment();
            Bundle w_data = new Bundle();
            w_data.putString("type", "2");
            w_data.putString("test_type", mType);
            w_data.putString("other_user_id", other_user_id);
            ecgWeekFragment.setArguments(w_data);
            ecgMonthFragment = new EcgFragment();
            Bundle m_data = new Bundle();
            m_data.putString("type", "3");
            m_data.putString("test_type", mType);
            m_data.putString("other_user_id", other_user_id);
            ecgMonthFragment.setArguments(m_data);

            // Loads all three fragments into the container at once, and the 0 picks the first, the
            // day chart, to be shown initially.
            mActivity.loadMultipleRootFragment(R.id.tfl_detectionfilechar, 0, ecgDayFragment, ecgWeekFragment, ecgMonthFragment);

        } else {
            // The first contains match wins, so a type string holding several labels gets the
            // earliest code in this chain; none maps to "7", which is kept for ECG. If nothing
            // matches, mType keeps its earlier value, "" on a first call, and the charts are still
            // created.
            if (type.contains(mActivity.getString(R.string.bloodpressure))) {
                mType = "1";
            } else if (type.contains(mActivity.getString(R.string.heartrate))) {
                mType = "2";
            } else if (type.contains(mActivity.getString(R.string.bloodsugar))) {
                mType = "3";
            } else if (type.contains(mActivity.getString(R.string.uricacid))) {
                mType = "4";
            } else if (type.contains(mActivity.getString(R.string.totalcholesterol))) {
                mType = "5";
            } else if (type.contains(mActivity.getString(R.string.Oxygen))) {
                mType = "6";
            } else if (type.contains(mActivity.getString(R.string.bmidata))) {
                mType = "8";
            } else if (type.contains(mActivity.getString(R.string.temperaturedata))) {
                mType = "9";
            }
            dayFragment = new CharFragment();
            Bundle d_data = new Bundle();
            d_data.putString("type", "1");
            d_data.putString("test_type", mType);
            d_data.putString("other_user_id", other_user_id);
            dayFragment.setArguments(d_data);
            weekFragment = new CharFragment();
            Bundle w_data = new Bundle();
            w_data.putString("type", "2");
            w_data.putString("test_type", mType);
            w_data.putString("other_user_id", other_user_id);
            weekFragment.setArguments(w_data);
            monthFragment = new CharFragment();
            Bundle m_data = new Bundle();
            m_data.putString("type", "3");
            m_data.putString("test_type", mType);
            m_data.putString("other_user_id", other_user_id);
            monthFragment.setArguments(m_data);

            // Same loading as the ECG branch, with the day chart shown first.
            mActivity.loadMultipleRootFragment(R.id.tfl_detectionfilechar, 0, dayFragment, weekFragment, monthFragment);
        }
    }

    /**
     * Each tab case checks its own button, clears the other two, paints the selected label white
     * and the others with endColor, then shows the matching fragment, hides the tracked current
     * one and records the new current.
     */
    @Override
    public void onClick(View mView) {
        switch (mView.getId()) {
            case R.id.rb_day:
                mDay.setChecked(true);
                mWeek.setChecked(false);
                mMonth.setChecked(false);
                mDay.setTextColor(mActivity.getResources().getColor(R.color.white));
                mWeek.setTextColor(mActivity.getResources().getColor(R.color.endColor));
                mMonth.setTextColor(mActivity.getResources().getColor(R.color.endColor));
                // mType picks the fragment set: "7" uses the ECG fragments, and any other value,
                // including "", uses the CharFragment set.
                if (mType != null && mType.equals("7")) {
                    mActivity.showHideFragment(ecgDayFragment, ecgCurrentFragment);
                    ecgCurrentFragment = ecgDayFragment;
                } else {
                    mActivity.showHideFragment(dayFragment, currentFragment);
                    currentFragment = dayFragment;
                }

                break;
            case R.id.rb_week:
                mDay.setChecked(false);
                mWeek.setChecked(true);
                mMonth.setChecked(false);
                mDay.setTextColor(mActivity.getResources().getColor(R.color.endColor));
                mWeek.setTextColor(mActivity.getResources().getColor(R.color.white));
                mMonth.setTextColor(mActivity.getResources().getColor(R.color.endColor));
                if (mType != null && mType.equals("7")) {
                    mActivity.showHideFragment(ecgWeekFragment, ecgCurrentFragment);
                    ecgCurrentFragment = ecgWeekFragment;
                } else {
                    mActivity.showHideFragment(weekFragment, currentFragment);
                    currentFragment = weekFragment;
                }
                break;
            case R.id.rb_month:
                mDay.setChecked(false);
                mWeek.setChecked(false);
                mMonth.setChecked(true);
                mDay.setTextColor(mActivity.getResources().getColor(R.color.endColor));
                mWeek.setTextColor(mActivity.getResources().getColor(R.color.endColor));
                mMonth.setTextColor(mActivity.getResources().getColor(R.color.white));
                if (mType != null && mType.equals("7")) {
                    mActivity.showHideFragment(ecgMonthFragment, ecgCurrentFragment);
                    ecgCurrentFragment = ecgMonthFragment;
                } else {
                    mActivity.showHideFragment(monthFragment, currentFragment);
                    currentFragment = monthFragment;
                }
                break;
        }
    }

}
