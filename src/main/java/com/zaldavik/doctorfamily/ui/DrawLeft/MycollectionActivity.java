/*
 * Shows the user's collection as a tab strip over a pager. init binds the two views, sets up the
 * toolbar, then hands the activity to MyCollectionPresenterImpl and calls loadingData. The getters
 * below form the MyCollectionView contract that the presenter uses to reach the pager, the tab
 * strip and the context.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseToolbarActivity;
import com.zaldavik.doctorfamily.presenter.MyCollectionPresenterImpl;
import com.zaldavik.doctorfamily.view.MyCollectionView;

public class MycollectionActivity extends BaseToolbarActivity implements MyCollectionView {

    @BindView(R.id.tablayout_mycollection)
    TabLayout tablayoutMycollection;
    @BindView(R.id.viewpager_mycollection)
    ViewPager viewpagerMycollection;

    @Override
    protected int getLayoutId() {
        return R.layout.mycollectionactivity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setToolbarCenterTitle(getString(R.string.Mycollection));
        setToolbarNavigationIcon(R.drawable.btback_orange);
        setTopLeft(new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // The presenter is a local variable, so the activity keeps no reference to it after init
        // returns.
        MyCollectionPresenterImpl myCollectionPresenter = new MyCollectionPresenterImpl(this);
        myCollectionPresenter.loadingData();
    }


    /**
     * Returns null if called before ButterKnife.bind runs in init.
     */
    @Override
    public ViewPager getViewPager() {
        return viewpagerMycollection;
    }

    @Override
    public TabLayout getTabLayout() {
        return tablayoutMycollection;
    }

    /**
     * This getter and getFragmentActivity both return the activity itself, typed once as a Context
     * and once as a FragmentActivity.
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return this;
    }

}
