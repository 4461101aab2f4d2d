/*
 * Shows a list of courses of one type inside a state layout and a swipe-refresh container.
 * CourseFragmentPresenterImpl does the loading work. init reads the type from the arguments and
 * asks the presenter to set up its data. The presenter reaches the views and the type through the
 * CourseFragmentView getters. Visibility changes start and stop the presenter.
 */
package com.zaldavik.doctorfamily.ui.summary;

import android.os.Bundle;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseFragment;
import com.zaldavik.doctorfamily.loadMoreRecyclerView.RecyclerViewWithFooter;
import com.zaldavik.doctorfamily.presenter.CourseFragmentPresenter;
import com.zaldavik.doctorfamily.presenter.CourseFragmentPresenterImpl;
import com.zaldavik.doctorfamily.statelayout.StateLayout;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.zaldavik.doctorfamily.utils.VpSwipeRefreshLayout;
import com.zaldavik.doctorfamily.view.CourseFragmentView;

public class CourseFragemnt extends BaseFragment implements CourseFragmentView {

    RecyclerViewWithFooter coursefragmentRecyclerviewloadmore;
    VpSwipeRefreshLayout mycourseSwiperefresh;
    StateLayout courseStatelayout;

    private CourseFragmentPresenter mCourseFragmentPresenter;
    // 课程类型
    private String type = "";

    private int page = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.coursefragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // newInstance always sets this key, but getString returns null when the key is absent,
            // replacing the empty default.
            type = getArguments().getString("type");
            LogUtil.e(type);
        }
        mCourseFragmentPresenter = new CourseFragmentPresenterImpl(this);
        mCourseFragmentPresenter.setCourseData();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // The null check covers visibility changes reported before init has created the presenter.
        if (mCourseFragmentPresenter != null) {
            if (isVisible) {
                mCourseFragmentPresenter.viewStart();
            } else {
                mCourseFragmentPresenter.viewStop();
            }
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }


    /**
     * Use this instead of the constructor: type travels in the arguments Bundle, which the
     * fragment keeps across re-creation.
     */
    public static CourseFragemnt newInstance(String type) {
        Bundle args = new Bundle();
        CourseFragemnt fragment = new CourseFragemnt();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public StateLayout getStateLayout() {
        return courseStatelayout;
    }

    @Override
    public String type() {
        return type;
    }

    @Override
    public RecyclerViewWithFooter getRecyclerViewWithFooter() {
        return coursefragmentRecyclerviewloadmore;
    }

    @Override
    public VpSwipeRefreshLayout getVpSwipeRefreshLayout() {
        return mycourseSwiperefresh;
    }
}
