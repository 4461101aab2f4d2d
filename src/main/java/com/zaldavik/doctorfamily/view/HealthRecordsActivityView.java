/*
 * Exposes the health records screen. It has a header with a circular head image, a name label and
 * a sex-and-age label, plus a TabLayout over a ViewPager. It also supplies strings to fill the
 * header and the other_user_id.
 */
package com.zaldavik.doctorfamily.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.zaldavik.doctorfamily.utils.CircleImageView;

public interface HealthRecordsActivityView {
    CircleImageView circleHead();
    TextView tvName();
    TextView tvSexandage();
    TabLayout getTabLayout();  //Tab
    FragmentActivity getFragmentActivity();
    ViewPager getViewPager();
    /**
     * Raw string counterparts of the header labels.
     */
    String name();
    String sexAndAge();
    String headpic();
    String other_user_id();
    Context getContext();
}
