/*
 * Health records screen for one user: a header with avatar, name and sex/age, plus tabs over a
 * ViewPager. init reads the user id, name, sex, age and avatar URL from intent extras, turning sex
 * and age into labelled strings. It then builds HealthRecordsActivityPresenterImpl and calls
 * initData and then loadingData. The presenter pulls these values and the bound views back through
 * the HealthRecordsActivityView getters. Every string getter returns a non-null value, because the
 * fields start empty and are replaced only by non-null extras.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseToolbarActivity;
import com.zaldavik.doctorfamily.presenter.HealthRecordsActivityPresenter;
import com.zaldavik.doctorfamily.presenter.HealthRecordsActivityPresenterImpl;
import com.zaldavik.doctorfamily.utils.CircleImageView;
import com.zaldavik.doctorfamily.view.HealthRecordsActivityView;

public class HealthRecordsActivity extends BaseToolbarActivity implements HealthRecordsActivityView {


    private String other_user_id = "";
    TabLayout tablayoutHealthcords;
    ViewPager viewpagerHealthcords;
    private HealthRecordsActivityPresenter mHealthRecordsActivityModelPresenter;
    CircleImageView circleHead;
    TextView tvName;
    TextView tvSexandage;

    /**
     * Empty-string defaults keep the getters non-null when extras are missing.
     */
    private String mName = "";
    private String mSex = "";
    private String mAge = "";
    private String headpicUrl = "";

    @Override
    protected int getLayoutId() {
        return R.layout.healthrecordsactivity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setToolbarCenterTitle(getString(R.string.healthrecords));
        setToolbarNavigationIcon(R.drawable.btback_orange);
        setTopLeft(new BaseToolbarActivity.OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        if (getIntent().getStringExtra("other_user_id") != null) {
            other_user_id = getIntent().getStringExtra("other_user_id");
        }
        if (getIntent().getStringExtra("name") != null) {
            mName = getIntent().getStringExtra("name");
        }
        if (getIntent().getStringExtra("sex") != null) {
            // Prefixes the localized sex label only when the extra does not already contain it;
            // with label L, an extra "M" becomes "L:M", while "L:M" is kept unchanged.
            if (getIntent().getStringExtra("sex").contains(getString(R.string.sex))) {
                mSex = getIntent().getStringExtra("sex");
            } else {
                mSex = getString(R.string.sex) + ":" + getIntent().getStringExtra("sex");
            }
        }
        if (getIntent().getStringExtra("age") != null) {
            // Same rule for age; with label A, "30" becomes "A:30", while "A:30" is kept as is.
            if (getIntent().getStringExtra("age").contains(getString(R.string.age))) {
                mAge = getIntent().getStringExtra("age");
            } else {
                mAge = getString(R.string.age) + ":" + getIntent().getStringExtra("age");
            }
        }
        if (getIntent().getStringExtra("headpic") != null) {
            headpicUrl = getIntent().getStringExtra("headpic");
        }
        // Created only after all extras are read, since the presenter reads them back through the
        // getters.
        mHealthRecordsActivityModelPresenter = new HealthRecordsActivityPresenterImpl(this);
        mHealthRecordsActivityModelPresenter.initData();
        mHealthRecordsActivityModelPresenter.loadingData();
    }

    @Override
    public ViewPager getViewPager() {
        return viewpagerHealthcords;
    }

    @Override
    public TabLayout getTabLayout() {
        return tablayoutHealthcords;
    }

    @Override
    public String other_user_id() {
        return other_user_id;
    }

    @Override
    public String headpic() {
        return headpicUrl;
    }

    @Override
    public String name() {
        return mName;
    }

    /**
     * Joins the two parts with one space, so with neither extra the result is a single space, and
     * with only age it starts with a space, for example " A:30".
     */
    @Override
    public String sexAndAge() {
        return mSex + " " + mAge;
    }

    @Override
    public CircleImageView circleHead() {
        return circleHead;
    }

    @Override
    public TextView tvName() {
        return tvName;
    }

    @Override
    public TextView tvSexandage() {
        return tvSexandage;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Returns the same object as getContext; this compiles because BaseToolbarActivity descends
     * from FragmentActivity.
     */
    @Override
    public FragmentActivity getFragmentActivity() {
        return this;
    }
}
