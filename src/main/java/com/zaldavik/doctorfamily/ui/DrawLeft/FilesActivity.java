/*
 * Shows a searchable, refreshable list for one record category, chosen by the "type" intent extra.
 * init reads "type" and "other_user_id" and picks the toolbar title and two headings by which of
 * four keywords type contains. It then creates FilesPresenterImpl and calls initData. The search
 * button, through the view binding, calls onViewClicked, which forwards to the presenter's search.
 * The presenter reaches the date fields, list, refresh layout, type and user id through the
 * FilesView getters, so the views must be bound before it is built.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseToolbarActivity;
import com.zaldavik.doctorfamily.loadMoreRecyclerView.RecyclerViewWithFooter;
import com.zaldavik.doctorfamily.presenter.FilesPresenter;
import com.zaldavik.doctorfamily.presenter.FilesPresenterImpl;
import com.zaldavik.doctorfamily.view.FilesView;

public class FilesActivity extends BaseToolbarActivity implements FilesView {


    TextView tvFliesQuerytitle;
    TextView tvFilesStarttime;
    TextView tvFilesEndtime;
    Button btFilesSearch;
    TextView tvFliesTitle;
    RecyclerViewWithFooter rcFiles;
    SwipeRefreshLayout srFiles;
    /**
     * Defaults to empty, so with no "type" extra none of the title branches match and no title or
     * heading text is set here.
     */
    private String type = "";
    /**
     * Stays null when the extra is absent, and other_user_id() then returns null.
     */
    private String other_user_id;

    @Override
    protected int getLayoutId() {
        return R.layout.filesactivity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        if (getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
        }
        if (getIntent().getStringExtra("other_user_id") != null) {
            other_user_id = getIntent().getStringExtra("other_user_id");
        }
        // The branches are tested in order with contains, so a type holding more than one keyword
        // takes the first match; for example, a value containing both 面诊 and 舌诊 shows the 面诊
        // title.
        if (type.contains("面诊")) {
            setToolbarCenterTitle("面诊");
            // Each query heading is the localized query prefix followed by a fixed category
            // suffix.
            tvFliesQuerytitle.setText(getString(R.string.query)+"面诊图片");
            tvFliesTitle.setText("面诊概述");
        } else if (type.contains("舌诊")) {
            setToolbarCenterTitle("舌诊");
            tvFliesQuerytitle.setText(getString(R.string.query)+"舌诊图片");
            tvFliesTitle.setText("舌诊概述");
        } else if (type.contains("心理健康")) {
            setToolbarCenterTitle("心理健康");
            tvFliesQuerytitle.setText(getString(R.string.query)+"心理健康数据");
            tvFliesTitle.setText("心理概述");
        } else if (type.contains("中医体质")) {
            setToolbarCenterTitle("中医体质");
            tvFliesQuerytitle.setText(getString(R.string.query)+"中医体质数据");
            tvFliesTitle.setText("体质概述");
        }
        setToolbarNavigationIcon(R.drawable.btback_orange);
        setTopLeft(new BaseToolbarActivity.OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // Built only after type, other_user_id and the views are set, and stored because every
        // later search click goes through it.
        mFilesPresenter = new FilesPresenterImpl(this);
        mFilesPresenter.initData();

    }

    /**
     * Depends on init having run; mFilesPresenter is null before that.
     */
    public void onViewClicked() {
        mFilesPresenter.search();
    }

    /**
     * Assigned once in init and reused by each search.
     */
    private FilesPresenter mFilesPresenter;

    @Override
    public TextView startTime() {
        return tvFilesStarttime;
    }

    @Override
    public TextView endTime() {
        return tvFilesEndtime;
    }

    @Override
    public Button search() {
        return btFilesSearch;
    }

    @Override
    public RecyclerViewWithFooter recyclerView() {
        return rcFiles;
    }

    @Override
    public String type() {
        return type;
    }

    @Override
    public String other_user_id() {
        return other_user_id;
    }

    @Override
    public SwipeRefreshLayout swipeRefreshLayout() {
        return srFiles;
    }

    @Override
    public Context context() {
        return this;
    }
}
