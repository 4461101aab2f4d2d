/*
 * Fragment that reads three string arguments, type, test_type and other_user_id, and hands itself
 * to CharPresenterImpl. The presenter reads those values, along with the left and right layouts,
 * the date text and the list, back through the CharView getters. The views are filled in by
 * CharFragment_ViewBinding, so they must already be bound when init starts the presenter.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseFragment;
import com.zaldavik.doctorfamily.presenter.CharPresenterImpl;
import com.zaldavik.doctorfamily.view.CharView;

public class CharFragment extends BaseFragment implements CharView {

  LinearLayout mLlCharleft;
  TextView mTvChardata;
  LinearLayout mLlCharright;
  RecyclerView mRcChar;
  /**
   * Any argument may be null; the Bundle stores it as given, and init then leaves the matching
   * field null.
   */
  public static CharFragment newInstance(String type, String test_type, String other_user_id) {
    Bundle args = new Bundle();
    args.putString("type", type);
    args.putString("test_type", test_type);
    args.putString("other_user_id", other_user_id);
    CharFragment fragment = new CharFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.charfragment;
  }



  private String type,test_type,other_user_id;

  @Override
  public void init(Bundle savedInstanceState) {
    // Each field is overwritten only when its argument is non-null, so a missing key leaves the
    // field at its default of null.
    if (getArguments().getString("type")!=null) {
      type = getArguments().getString("type");
    }
    if (getArguments().getString("test_type")!=null) {
      test_type = getArguments().getString("test_type");
    }
    if (getArguments().getString("other_user_id")!=null) {
      other_user_id = getArguments().getString("other_user_id");
    }
    CharPresenterImpl presenter = new CharPresenterImpl(this);
      presenter.initData();

  }
 

  @Override
  public String type() {
    return type;
  }

  @Override
  public Context contxt() {
   // Returns the host's Context, which is null while the fragment is detached.
   return getContext();
  }

  @Override
  public String test_type() {
    return test_type;
  }

  @Override
  public String other_user_id() {
    return other_user_id;
  }

  @Override
  public LinearLayout charLeft() {
    return mLlCharleft;
  }

  @Override
  public LinearLayout charRight() {
     return mLlCharright;
  }

  @Override
  public TextView charData() {
    return mTvChardata;
  }

  @Override
  public RecyclerView rcChar() {
    return mRcChar;
  }
}
