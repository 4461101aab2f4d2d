/*
 * Activity-detail screen that sets only the layout, a centered toolbar title and an orange back
 * icon whose click closes the activity; it binds no views and loads no data.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.os.Bundle;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseToolbarActivity;

public class ActivityDetailActivity extends BaseToolbarActivity {



  @Override
  protected int getLayoutId() {
    return R.layout.activitydetailactivity;
  }

  @Override
  public void init(Bundle savedInstanceState) {
    setToolbarCenterTitle(getString(R.string.activitydetail));
    setToolbarNavigationIcon(R.drawable.btback_orange);
    setTopLeft(new BaseToolbarActivity.OnClickListener() {
      @Override
      public void onClick() {
        ActivityDetailActivity.this.finish();
      }
    });
  }
}
