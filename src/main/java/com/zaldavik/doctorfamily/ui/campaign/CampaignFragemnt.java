/*
 * Shows the campaign screen and lets a CampaignPresenterImpl fill it: the fragment only hands its
 * bound views out through the CampaignView getters, and the presenter does the loading and
 * drawing. init must run after the views are bound, because it touches mSwCampaign and the toolbar
 * button right away. Sticky EventBus events from elsewhere in the app either re-fetch the wodou
 * count or just reveal it, and onDestroy unregisters what init registered. Toolbar clicks either
 * post an OnDrawLayoutEvent or open SearchActivity.
 */
package com.zaldavik.doctorfamily.ui.campaign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseFragment;
import com.zaldavik.doctorfamily.eventbus.OnDrawLayoutEvent;
import com.zaldavik.doctorfamily.eventbus.RefreshMyAccountEvent;
import com.zaldavik.doctorfamily.eventbus.RefreshMyWodouEvent;
import com.zaldavik.doctorfamily.presenter.CampaignPresenter;
import com.zaldavik.doctorfamily.presenter.CampaignPresenterImpl;
import com.zaldavik.doctorfamily.ui.main.SearchActivity;
import com.zaldavik.doctorfamily.view.CampaignView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CampaignFragemnt extends BaseFragment implements CampaignView {

    // Views are bound by CampaignFragemnt_ViewBinding
    Button appToolbarMenu;
    EditText etSearch;
    LinearLayout llSearch;
    Button appToolbarSearch;
    TextView tvCampaign;
    RecyclerView rcServicepackage;
    RecyclerView rcExcessvaluegoods;
    Button btCampaignrecharge;
    TextView mTvGoodswhole;
    TextView mTvPackagewhole;
    SwipeRefreshLayout mSwCampaign;
    ScrollView mSlCampaign;
    TextView wodou;
    private CampaignPresenter mCampaignPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.campaignfragment;
    }

    public static CampaignFragemnt newInstance() {
        Bundle bundle = new Bundle();
        CampaignFragemnt fragemnt = new CampaignFragemnt();
        fragemnt.setArguments(bundle);
        return fragemnt;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Any sticky event handed over during register() finds mCampaignPresenter still null and
        // is skipped, which does no harm because init fetches the count itself a few steps later.
        EventBus.getDefault().register(this);
        // Pull-to-refresh starts disabled; the model turns it on once the family is known to be
        // bound.
        mSwCampaign.setEnabled(false);
        mSwCampaign.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Guards the gap between attaching this listener and creating the presenter below.
                if (mCampaignPresenter!=null) {
                    wodou.setVisibility(View.VISIBLE);
                    mCampaignPresenter.getWoDouNumber();
                }
            }
        });
        mCampaignPresenter = new CampaignPresenterImpl(this);
        // capaignInit is called before the first getWoDouNumber; that same fetch is repeated later
        // by pull-to-refresh and by the account event.
        mCampaignPresenter.capaignInit();
        mCampaignPresenter.getWoDouNumber();
        // INVISIBLE rather than GONE keeps the button's space in the toolbar; while hidden it
        // takes no clicks.
        appToolbarSearch.setVisibility(View.INVISIBLE);

    }

    /**
     * Sticky, so an account change posted while this fragment was not registered is still
     * delivered when it registers; it makes wodou visible and re-fetches the count.
     */
    @Subscribe(sticky = true)
    public void refreshGetWoDou(RefreshMyAccountEvent event) {
        if (mCampaignPresenter!=null) {
            wodou.setVisibility(View.VISIBLE);
            mCampaignPresenter.getWoDouNumber();
        }

    }

    /**
     * Unlike the account event, this one only reveals the wodou view and starts no fetch.
     */
    @Subscribe(sticky=true)
    public void refreshGetWoDou(RefreshMyWodouEvent event){
        if (mCampaignPresenter!=null) {
            wodou.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    /**
     * Shared by the four click bindings in CampaignFragemnt_ViewBinding; clicks from tv_goodswhole
     * and tv_packagewhole match no case and do nothing here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.app_toolbar_menu:
                OnDrawLayoutEvent onDrawLayoutEvent = new OnDrawLayoutEvent();
                onDrawLayoutEvent.setOnDraw(true);
                EventBus.getDefault().post(onDrawLayoutEvent);
                break;
            case R.id.app_toolbar_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;


        }
    }

    /**
     * getContext() returns null once the fragment is detached, so a presenter callback that
     * arrives late gets no context.
     */
    @Override
    public Context context() {
        return getContext();
    }

    /**
     * The presenter's wodou text goes to tvCampaign; this class only toggles the separate wodou
     * field to visible.
     */
    @Override
    public TextView tv_wodou() {
        return tvCampaign;
    }

    @Override
    public RecyclerView rcServicepackage() {
        return rcServicepackage;
    }

    @Override
    public RecyclerView rcExcessvaluegoods() {
        return rcExcessvaluegoods;
    }

    @Override
    public Button recharge() {
        return btCampaignrecharge;
    }

    @Override
    public SwipeRefreshLayout mSwCampaign() {
        return mSwCampaign;
    }

    @Override
    public TextView mTvGoodswhole() {
        return mTvGoodswhole;
    }

    @Override
    public TextView mTvPackagewhole() {
        return mTvPackagewhole;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with register() in init; without it EventBus would keep delivering events to this
        // destroyed fragment and keep it in memory.
        EventBus.getDefault().unregister(this);
    }
}
