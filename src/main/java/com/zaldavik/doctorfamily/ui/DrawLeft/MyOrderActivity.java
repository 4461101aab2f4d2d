/*
 * A paged list of the user's orders, fetched with HttpManager.getMyOrderList using a page number
 * and shown in a RecyclerView inside a SmartRefreshLayout. If the first page comes back empty or
 * null, or fails with code 1021, an empty view replaces the list. Pull-to-refresh resets page to
 * 1, clears the list and bumps refreshGeneration. Callbacks from older requests then see a stale
 * generation and return without touching the views. Load-more increments page and appends the next
 * page. Tapping a row opens MyOrderDetailsActivity with that row's order id.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.adapter.MyOrderListAdapter;
import com.zaldavik.doctorfamily.base.BaseToolbarActivity;
import com.zaldavik.doctorfamily.entity.MyOrderListEntity;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 订单列表
 */
public class MyOrderActivity extends BaseToolbarActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tablayout_mycollection)
    TabLayout tablayoutMycollection;
    @BindView(R.id.rv_order_list)
    RecyclerView rvList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    private MyOrderListAdapter adapter;
    /**
     * Replaced on every request; it wraps the callback for the most recent call.
     */
    private HttpSubscriber httpSubscriber;
    /**
     * The list handed to the adapter; responses append to it, and the click handler indexes it by
     * position.
     */
    private List<MyOrderListEntity.ResultBean.DataBean> resultBeanList;
    /**
     * One-based page number sent with each request.
     */
    private int page = 1;
    /**
     * Bumped by setData so responses to requests made before a refresh are ignored.
     */
    private int refreshGeneration;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setToolbarCenterTitle(getString(R.string.MyOrderList));
        setToolbarNavigationIcon(R.drawable.btback_orange);
        this.setTopLeft(new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        getTabLayout();
        // Must run before getMyOrderList, because the request callbacks use resultBeanList and
        // adapter, which are created here.
        initRecycler();
        getMyOrderList();
    }

    /**
     * 初始化数据
     */
    private void initRecycler() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        resultBeanList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(layoutManager);
        adapter = new MyOrderListAdapter(R.layout.item_my_order_list, resultBeanList);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MyOrderActivity.this, MyOrderDetailsActivity.class);
                // The position indexes resultBeanList directly, because rows are appended to it in
                // the order the adapter shows them.
                intent.putExtra("order_id", resultBeanList.get(position).getOrder_id());
                startActivity(intent);

            }
        });
    }

    public TabLayout getTabLayout() {
        return tablayoutMycollection;
    }


    /**
     * 订单接口
     */
    private void getMyOrderList() {

        // Captured per request. Example: a page 2 request is sent at generation 0, then a refresh
        // makes it 1. The late page 2 reply sees 0 != 1 and returns, so it does not append old
        // rows to the freshly cleared list.
        final int generation = refreshGeneration;
        httpSubscriber = new HttpSubscriber<>(new OnResultCallBack<MyOrderListEntity.ResultBean>() {
            @Override
            public void onSuccess(MyOrderListEntity.ResultBean resultBean) {
                if (generation != refreshGeneration) {
                    return;
                }
                if (resultBean.equals("")) {
                    llEmpty.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    return;
                }

                // A null data list switches to the empty view no matter which page was asked for.
                if (resultBean.getData() == null) {
                    llEmpty.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    return;
                }
                // An empty page counts as "no orders" only on page 1. An empty later page falls
                // through, adds nothing and leaves the current list visible.
                if (resultBean.getData().size() == 0 && page == 1) {
                    llEmpty.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    return;
                }
                // Shows the list again, for example after an empty first page was followed by a
                // refresh that returned rows.
                llEmpty.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                // Appends rather than replaces; setData does the clearing for a refresh.
                resultBeanList.addAll(resultBean.getData());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (generation != refreshGeneration) {
                    return;
                }
                // Only error code 1021 on the first page switches to the empty view. Other errors,
                // and errors on later pages, leave the views as they are.
                if (errorCode == 1021 && page == 1) {
                    llEmpty.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }
        });
        // Sends the page value current at call time; the callback reads page again when it runs.
        HttpManager.getInstance().getMyOrderList(httpSubscriber, page);

    }

    /**
     * Restarts the list from page 1: bumps the generation, empties the list and tells the adapter,
     * then requests the first page.
     */
    private void setData() {
        // Must come before the new request, so only that request's callback matches the
        // generation.
        refreshGeneration++;
        page = 1;
        resultBeanList.clear();
        adapter.notifyDataSetChanged();
        getMyOrderList();
    }

    //加载更多
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page goes up before the request. Example: after pages 1 and 2 have loaded, this asks for
        // page 3 and appends it.
        page++;
        getMyOrderList();
        // Ends the footer animation after a fixed 1000 ms delay, independent of when the response
        // arrives.
        refreshLayout.finishLoadMore(1000);
    }

    //刷新
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        setData();
        // Like load-more, the header animation ends after 1000 ms whether or not the first page
        // has come back.
        refreshLayout.finishRefresh(1000);
    }
}
