/*
 * Activity-center screen: a toolbar whose left button closes the activity, above a list filled by
 * ActivityCenterPresenterImpl through the ActivityCenterView callbacks.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseToolbarActivity;
import com.zaldavik.doctorfamily.presenter.ActivityCenterPresenterImpl;
import com.zaldavik.doctorfamily.view.ActivityCenterView;

public class ActivityCenterActivity extends BaseToolbarActivity implements ActivityCenterView {



  RecyclerView rcActivitycenter;

  @Override
  protected int getLayoutId() {
    return R.layout.activitycenteractivity;
  }

  @Override
  public void init(Bundle savedInstanceState) {
    // Binds rcActivitycenter first, because the presenter started below reads it through
    // recyclerView(); if the order were swapped the presenter would get null.
    ButterKnife.bind(this);
    setToolbarCenterTitle(getString(R.string.ActivityCenter));
    setToolbarNavigationIcon(R.drawable.btback_orange);
    setTopLeft(new BaseToolbarActivity.OnClickListener() {
      @Override
      public void onClick() {
        ActivityCenterActivity.this.finish();

      }
    });
    // The presenter is held only in a local, and initData runs once for each call to init.
    ActivityCenterPresenterImpl presenter = new ActivityCenterPresenterImpl(ActivityCenterActivity.this);
    presenter.initData();


  }

  @Override
  public RecyclerView recyclerView() {
    return rcActivitycenter;
  }

  @Override
  public Context context() {
    return this;
  }
}
