/*
 * Presenter that creates a CourseVideoTextModelImpl and, on initData, gives it the view's type,
 * context, RecyclerView and swipe-refresh layout.
 */
package com.zaldavik.doctorfamily.presenter;

import com.zaldavik.doctorfamily.model.CourseVideoTextModel;
import com.zaldavik.doctorfamily.model.CourseVideoTextModelImpl;
import com.zaldavik.doctorfamily.view.CourseVideoTextView;

public class CourseVideoTextPresenterImpl implements CourseVideoTextPresenter {
    private CourseVideoTextView mCourseVideoTextView;
    private CourseVideoTextModel mCourseVideoTextModel;

    public CourseVideoTextPresenterImpl(CourseVideoTextView courseVideoTextView) {
        this.mCourseVideoTextView = courseVideoTextView;
        this.mCourseVideoTextModel = new CourseVideoTextModelImpl();
    }

    @Override
    public void initData() {
        // getType() is the first argument, ahead of the context, in the model's parameter order;
        // every value is read when initData runs.
        mCourseVideoTextModel.initData(mCourseVideoTextView.getType(),
                mCourseVideoTextView.context(),
                mCourseVideoTextView.recyclerView(),
                mCourseVideoTextView.swipeRefreshLayout());

    }
}
