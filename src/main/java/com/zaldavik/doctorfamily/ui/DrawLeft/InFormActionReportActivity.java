/*
 * Shows past reports for another user. It collects that user's id, name, sex, age and head picture
 * address from the launching Intent, turns sex and age into labelled text, then creates
 * InFormActionReportActivityPresenterImpl and calls initData followed by loadingData. The
 * presenter reads everything back through the view methods, including the header widgets, so it
 * can fill both the header and the list. Each string field starts empty and stays empty when its
 * extra is absent, so none of these getters returns null.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseToolbarActivity;
import com.zaldavik.doctorfamily.presenter.InFormActionReportActivityPresenter;
import com.zaldavik.doctorfamily.presenter.InFormActionReportActivityPresenterImpl;
import com.zaldavik.doctorfamily.utils.CircleImageView;
import com.zaldavik.doctorfamily.view.InFormActionReportActivityView;

public class InFormActionReportActivity extends BaseToolbarActivity implements InFormActionReportActivityView {


    /**
     * These four are assigned by InFormActionReportActivity_ViewBinding when ButterKnife.bind runs
     * in init.
     */
    RecyclerView rcInformcation;
    CircleImageView circleHead;
    TextView tvName;
    TextView tvSexandage;
    private InFormActionReportActivityPresenter mInFormActionReportActivityPresenter;


    private String other_user_id = "";
    private String mName = "";
    private String mSex = "";
    private String mAge = "";
    private String headpicUrl="";

    @Override
    public void init(Bundle savedInstanceState) {
        // Must run first so the header views and list exist before the presenter asks for them.
        ButterKnife.bind(this);
        setToolbarCenterTitle(getString(R.string.PreviousAdvisoryreports));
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
            // An extra that already contains the localised sex label is kept as is, which avoids
            // doubling the label. Otherwise the label and a colon are prefixed: for label text Sex
            // and an extra of Male the result is Sex:Male.
            if (getIntent().getStringExtra("sex").contains(getString(R.string.sex))) {
                mSex = getIntent().getStringExtra("sex");
            } else {
                mSex = getString(R.string.sex) + ":" + getIntent().getStringExtra("sex");
            }
        }
        if (getIntent().getStringExtra("age") != null) {
            // Same rule for age: an extra of 30 without the label becomes the age label, a colon
            // and 30.
            if (getIntent().getStringExtra("age").contains(getString(R.string.age))) {
                mAge = getIntent().getStringExtra("age");
            } else {
                mAge = getString(R.string.age) + ":" + getIntent().getStringExtra("age");
            }
        }

        if (getIntent().getStringExtra("headpic") != null) {
         headpicUrl = getIntent().getStringExtra("headpic");
        }


        // The presenter is kept in a field, and initData is called before loadingData.
        mInFormActionReportActivityPresenter = new InFormActionReportActivityPresenterImpl(this);
        mInFormActionReportActivityPresenter.initData();
        mInFormActionReportActivityPresenter.loadingData();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.informactionreportactivity;
    }


    @Override
    public RecyclerView getRecyclerView() {
        return rcInformcation;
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

    @Override
    public String sexAndAge() {
        // Joins the two with a single space, e.g. Sex:Male Age:30. When neither extra was given,
        // the result is just one space.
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
    public Context context() {
        return this;
    }
}
