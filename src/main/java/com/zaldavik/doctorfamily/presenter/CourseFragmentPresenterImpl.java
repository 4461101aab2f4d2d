/*
 * Presenter for a course list fragment that owns a CourseFragmentModelImpl. setCourseData hands
 * over the widgets used for loading, while viewStart and viewStop pass lifecycle events straight
 * on.
 */
package com.zaldavik.doctorfamily.presenter;

import com.zaldavik.doctorfamily.model.CourseFragmentModel;
import com.zaldavik.doctorfamily.model.CourseFragmentModelImpl;
import com.zaldavik.doctorfamily.view.CourseFragmentView;

public class CourseFragmentPresenterImpl implements CourseFragmentPresenter {
    private CourseFragmentView mCourseFragmentView;
    private CourseFragmentModel mCourseFragmentModel;
    public CourseFragmentPresenterImpl(CourseFragmentView courseFragmentView) {
        this.mCourseFragmentView = courseFragmentView;
        this.mCourseFragmentModel = new CourseFragmentModelImpl();
    }

    @Override
    public void setCourseData() {
        // The state layout, footer-aware RecyclerView, swipe-refresh layout and type() go
        // together, so the model gets every widget for one course type at once.
        mCourseFragmentModel.setCourseData(mCourseFragmentView.getContext(),
                mCourseFragmentView.getStateLayout(),
                mCourseFragmentView.getRecyclerViewWithFooter(),
                mCourseFragmentView.getVpSwipeRefreshLayout(),
                mCourseFragmentView.type());
    }

    @Override
    public void viewStart() {
    // The model learns of start and stop only through these two calls, so they must be invoked
    // from the view's matching lifecycle callbacks.
    mCourseFragmentModel.onStart();
    }

    @Override
    public void viewStop() {
        mCourseFragmentModel.onStop();
    }


}
