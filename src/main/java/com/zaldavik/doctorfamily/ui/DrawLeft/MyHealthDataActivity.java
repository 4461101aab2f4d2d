/*
 * Shows the user's health profile (photo, name, sex, age) and four entries that each open another
 * screen. init binds the views, wires the toolbar back button, creates
 * MyHealthDataActivityPresenterImpl and asks it to load data. The presenter reaches the views
 * through the getters. A click first stores the target activity class in mClass, then calls the
 * presenter's startActivity, which reads that class back through getCls. That order has to stay:
 * mClass must be set before startActivity runs.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseToolbarActivity;
import com.zaldavik.doctorfamily.presenter.MyHealthDataActivityPresenter;
import com.zaldavik.doctorfamily.presenter.MyHealthDataActivityPresenterImpl;
import com.zaldavik.doctorfamily.utils.CircleImageView;
import com.zaldavik.doctorfamily.view.MyHealthDataActivityView;

public class MyHealthDataActivity extends BaseToolbarActivity implements MyHealthDataActivityView {
    @BindView(R.id.healthdata_headimg)
    CircleImageView healthdataHeadimg;
    @BindView(R.id.healthdata_name)
    TextView healthdataName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.ll_detectionfile)
    LinearLayout llDetectionfile;
    @BindView(R.id.ll_healthrecords)
    LinearLayout llHealthrecords;
    @BindView(R.id.ll_informationreport)
    LinearLayout llInformationreport;
    @BindView(R.id.bt_HealthAssessmentReport)
    Button btHealthAssessmentReport;
    private String headpic;
    /**
     * Holds the screen class picked by the last click. It is null until the first click.
     */
    private Class mClass;
    private MyHealthDataActivityPresenter mMyHealthDataActivityPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.myhealthdataactivity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Must run before anything touches the @BindView fields, which stay null until then.
        ButterKnife.bind(this);
        setToolbarNavigationIcon(R.drawable.btback_orange);
        // The toolbar's left button closes this screen.
        this.setTopLeft(new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // The presenter is built after binding, so getMyHealthData finds the views it fills in
        // already set.
        mMyHealthDataActivityPresenter = new MyHealthDataActivityPresenterImpl(this);
        mMyHealthDataActivityPresenter.getMyHealthData();
    }

    @Override
    public MyHealthDataActivity getMyHealthDataActivity() {
        return this;
    }

    @Override
    public CircleImageView getHeadpic() {
        return healthdataHeadimg;
    }

    @Override
    public TextView getName() {
        return healthdataName;
    }

    @Override
    public TextView getSex() {
        return tvSex;
    }

    @Override
    public TextView getAge() {
        return tvAge;
    }


    /**
     * Returns null if called before any entry has been clicked.
     */
    @Override
    public Class getCls() {
        return mClass;
    }

    /**
     * One handler serves all four entries, telling them apart by view id.
     */
    @OnClick({R.id.ll_detectionfile, R.id.ll_healthrecords, R.id.ll_informationreport, R.id.bt_HealthAssessmentReport})
    public void onViewClicked(View v) {
        switch (v.getId()) {


            // Each branch follows the same pattern: record the target class, then let the
            // presenter start it; for example, tapping ll_healthrecords makes getCls return
            // HealthRecordsActivity.class.
            case R.id.ll_detectionfile:

                mClass = DetectionFileActivity.class;

                mMyHealthDataActivityPresenter.startActivity();


                break;
            case R.id.ll_healthrecords:

                mClass = HealthRecordsActivity.class;

                mMyHealthDataActivityPresenter.startActivity();

                break;
            case R.id.ll_informationreport:

                mClass = InFormActionReportActivity.class;


                mMyHealthDataActivityPresenter.startActivity();
                break;
            case R.id.bt_HealthAssessmentReport:

                mClass = HealthAssessmentReportActivity.class;

                mMyHealthDataActivityPresenter.startActivity();

                break;
            // Clicks from any other view fall through without launching anything.
            default:
                break;
        }
    }
}
