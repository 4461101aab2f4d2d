/*
 * List fragment for one course-content type that waits to load until it is first shown.
 * onFragmentFirstVisible creates the presenter and loads the data, and a later onResume reloads
 * only while the fragment is marked visible. The presenter reads the list, the refresh layout, the
 * Context and the type back through the CourseVideoTextView getters.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseFragment;
import com.zaldavik.doctorfamily.presenter.CourseVideoTextPresenter;
import com.zaldavik.doctorfamily.presenter.CourseVideoTextPresenterImpl;
import com.zaldavik.doctorfamily.view.CourseVideoTextView;

public class CourseVideoTextFragemnt extends BaseFragment implements CourseVideoTextView {


  RecyclerView rcCoursevideotext;
  SwipeRefreshLayout srCoursevideotext;
  //是否加载完成Fragment可见
  private boolean isVisible = false;
  private CourseVideoTextPresenter mMCourseVideoTextPresenter;
  /**
   * Starts empty so getType returns a non-null value when no arguments were set; a Bundle that
   * lacks the key still yields null.
   */
  private String type = "";

  public static CourseVideoTextFragemnt newInstance(String type) {
    Bundle args = new Bundle();
    CourseVideoTextFragemnt fragment = new CourseVideoTextFragemnt();
    args.putString("type", type);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.coursevideotextfragment;
  }

  @Override
  public void init(Bundle savedInstanceState) {
    if (getArguments() != null) {
      type = getArguments().getString("type");
    }
  }


  @Override
  protected void onFragmentVisibleChange(boolean isVisible) {
    // Recorded so that onResume can tell whether the page is currently shown.
    this.isVisible = isVisible;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Both checks are needed: the presenter is null until the first visible call, and pages that
    // are not visible skip the reload.
    if (isVisible && mMCourseVideoTextPresenter != null) {
      mMCourseVideoTextPresenter.initData();
    }
  }

  @Override
  public Context context() {
    return getContext();
  }

  @Override
  public RecyclerView recyclerView() {
    return rcCoursevideotext;
  }

  @Override
  public SwipeRefreshLayout swipeRefreshLayout() {
    return srCoursevideotext;
  }

  @Override
  public String getType() {
    return type;
  }


  @Override
  protected void onFragmentFirstVisible() {
    mMCourseVideoTextPresenter = new CourseVideoTextPresenterImpl(this);
    mMCourseVideoTextPresenter.initData();
  }
}
