/*
 * Drives a chart screen that has day, week and month radio buttons and a FrameLayout container,
 * all handed to a presenter through the view interface. init reads the "type" and "other_user_id"
 * extras, sets the toolbar title and back arrow, then creates the presenter and calls initData.
 * initData can reach the bound views and both extras through the accessor methods.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseToolbarActivity;
import com.zaldavik.doctorfamily.presenter.DetectionFileCharPresenter;
import com.zaldavik.doctorfamily.presenter.DetectionFileCharPresenterImpl;
import com.zaldavik.doctorfamily.view.DetectionFileCharView;

public class DetectionFileCharActivity extends BaseToolbarActivity implements DetectionFileCharView {


    RadioButton rbDay;
    RadioButton rbWeek;
    RadioButton rbMonth;
    FrameLayout tflDetectionfilechar;
    private DetectionFileCharPresenter mDetectionFileCharPresenter;
    /**
     * Holds the "type" extra, which is both the toolbar title and the value type() returns. It
     * stays empty when the extra is absent.
     */
    private String title="";

    /**
     * Defaults to an empty string rather than null when the Intent lacks the extra.
     */
    private String other_user_id="";


    @Override
    public void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        if(getIntent().getStringExtra("type")!=null)
            title = getIntent().getStringExtra("type");
        if(getIntent().getStringExtra("other_user_id")!=null)
            this.other_user_id = getIntent().getStringExtra("other_user_id");

        setToolbarCenterTitle(title);
        setToolbarNavigationIcon(R.drawable.btback_orange);
        setTopLeft(new OnClickListener() {
            @Override
            public void onClick() {
                DetectionFileCharActivity.this.finish();
            }
        });
        // Created after binding and after the extras are read, so initData sees the final values.
        mDetectionFileCharPresenter = new DetectionFileCharPresenterImpl(this);
        mDetectionFileCharPresenter.initData();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.detectionfilechar;
    }

    @Override
    public RadioButton day() {
        return rbDay;
    }

    @Override
    public RadioButton week() {
        return rbWeek;
    }

    @Override
    public RadioButton month() {
        return rbMonth;
    }

    @Override
    public FrameLayout framelayout() {
        return tflDetectionfilechar;
    }

    @Override
    public String other_user_id() {
        return other_user_id;
    }

    @Override
    public String type() {
        return title;
    }

    /**
     * Gives the presenter the concrete activity rather than only the view interface.
     */
    @Override
    public DetectionFileCharActivity activity() {
        return this;
    }
}
