/*
 * Fills a list screen through a presenter, which reads the RecyclerView, the viewed user's ID and
 * the Context back through the view interface methods. init binds the views and sets the title and
 * back arrow. It then decides whether the manual-entry button appears, creates the presenter and
 * asks it to fill the list. onDestroy calls the presenter's unSubscribe before the activity's own
 * teardown runs.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseToolbarActivity;
import com.zaldavik.doctorfamily.presenter.DetectionFileActivityPresenter;
import com.zaldavik.doctorfamily.presenter.DetectionFileActivityPresenterImpl;
import com.zaldavik.doctorfamily.ui.BuluActivity;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.zaldavik.doctorfamily.utils.SharePrefUtil;
import com.zaldavik.doctorfamily.view.DetectionFileActivityView;

public class DetectionFileActivity extends BaseToolbarActivity implements DetectionFileActivityView {

    /**
     * Assigned by ButterKnife.bind in init and null until then, so the presenter has to be created
     * after binding.
     */
    RecyclerView rcDetectionfile;
    private DetectionFileActivityPresenter mDetectionFileActivityPresenter;
    /**
     * Stays null when the launching Intent has no "other_user_id" extra, and in that case
     * other_user_id() hands null to the presenter.
     */
    private String other_user_id;

    private Button btShoudongbulu;

    @Override
    public void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setToolbarCenterTitle(getString(R.string.detectionfile));
        setToolbarNavigationIcon(R.drawable.btback_orange);
        setTopLeft(new OnClickListener() {
            @Override
            public void onClick() {
                DetectionFileActivity.this.finish();
            }
        });
        if (getIntent().getStringExtra("other_user_id") != null) {
            other_user_id = getIntent().getStringExtra("other_user_id");
            // Logs the locally stored user ID, which is read with an empty-string default.
            LogUtil.e("resultBean:" + SharePrefUtil.getString(this, "userId", ""));
            // Manual entry is only offered when viewing one's own records
            if (other_user_id.equals(SharePrefUtil.getString(this, "userId", ""))) {
                setBtRightbg(R.drawable.shoudongbulu);
                setBtRightOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(DetectionFileActivity.this, BuluActivity.class));
                    }
                });
            }
        }
        // Created last so that the bound RecyclerView and other_user_id are already set when
        // setRecyclerViewData reads them through the accessors.
        mDetectionFileActivityPresenter = new DetectionFileActivityPresenterImpl(this);
        mDetectionFileActivityPresenter.setRecyclerViewData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.detectionfileactivity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return rcDetectionfile;
    }

    @Override
    public String other_user_id() {
        return other_user_id;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes the presenter created in init before super.onDestroy runs.
        mDetectionFileActivityPresenter.unSubscribe();
        super.onDestroy();
    }
}
