/*
 * Contract for the course list model: lifecycle hooks onStart and onStop, plus setCourseData,
 * which fills the given views for a course type.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Context;

import com.zaldavik.doctorfamily.loadMoreRecyclerView.RecyclerViewWithFooter;
import com.zaldavik.doctorfamily.statelayout.StateLayout;
import com.zaldavik.doctorfamily.utils.VpSwipeRefreshLayout;

public interface CourseFragmentModel {

    void onStart();

    void onStop();

    /*
     * @Params swipeRefreshLayout:网络请求需要
     * recyclerView:必须
     * stateLayout：根据网络返回情况进入不同界面
     * */
    void setCourseData(Context context, StateLayout stateLayout, RecyclerViewWithFooter recyclerView
            , VpSwipeRefreshLayout swipeRefreshLayout, String type);


}
