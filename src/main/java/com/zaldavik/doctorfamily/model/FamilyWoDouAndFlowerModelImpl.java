/*
 * Shows a paged log list and its total count, loading flower records when type is "flower" and
 * wodou records otherwise. initData calls one loader, which creates the shared mHttpSubscriber and
 * requests the current page (1 at first). It then sets up the adapter and a load-more listener
 * that raises page and reuses that subscriber. Because the listener uses mHttpSubscriber, the
 * loader must run first. The callbacks use mFamilyFlowerAndWodouAdapter, which initData assigns
 * only after the first request has been sent.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.adapter.FamilyFlowerAndWodouAdapter;
import com.zaldavik.doctorfamily.entity.WoDouLogEntity;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.utils.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: wodou 或者是Flower
 */

public class FamilyWoDouAndFlowerModelImpl implements FamilyWoDouAndFlowerModel {
    private List<WoDouLogEntity.ResultBean.LogBean> mLogBeanList = new ArrayList<>();
    private FamilyFlowerAndWodouAdapter mFamilyFlowerAndWodouAdapter;
    private HttpSubscriber mHttpSubscriber;
    /**
     * Page number of the next request. It is raised before each load-more call and lowered again
     * on error.
     */
    private int page = 1;
    private Context mContext;
    private TextView mTvNumber;

    @Override
    public void initData(final Context context, RecyclerView mRecyclerView, final String type, TextView mTvNumber) {
        this.mContext = context;
        this.mTvNumber = mTvNumber;
        // type must not be null. Any value other than "flower" loads the wodou log.
        if (type.equals("flower")) {
            getHomeFlower();
        } else {
            getWodouLog();
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with mLogBeanList, which is empty until a response arrives.
        mFamilyFlowerAndWodouAdapter = new FamilyFlowerAndWodouAdapter(R.layout.familyflowerandwodou_item, mLogBeanList);
        mRecyclerView.setAdapter(mFamilyFlowerAndWodouAdapter);
        mFamilyFlowerAndWodouAdapter.setLoadMoreView(new CustomLoadMoreView());
        mFamilyFlowerAndWodouAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (type.equals("flower")) {
                    page++;
                    HttpManager.getInstance().homeflower(mHttpSubscriber, page + "");
                } else {
                    page++;
                    HttpManager.getInstance().wodoulog(mHttpSubscriber, page + "");
                }
            }
        }, mRecyclerView);
        // Stops load-more from firing when the first page does not fill the screen.
        mFamilyFlowerAndWodouAdapter.disableLoadMoreIfNotFullPage();

    }

    private void getWodouLog() {
        mHttpSubscriber = new HttpSubscriber<>(new OnResultCallBack<WoDouLogEntity.ResultBean>() {
            @Override
            public void onSuccess(WoDouLogEntity.ResultBean log) {

                // A null or empty log ends paging. log.getLog() must not be null when log is not
                // null.
                if (log != null && log.getLog().size() > 0) {
                    if (log.getNum() != null) {
                        mTvNumber.setText(log.getNum());
                    }
                    mLogBeanList.clear();
                    // Page 1 replaces the list and later pages are appended.
                    if (page == 1) {
                        mFamilyFlowerAndWodouAdapter.setNewData(log.getLog());
                    } else {
                        mFamilyFlowerAndWodouAdapter.addData(log.getLog());
                    }
                    // A page with fewer than 8 items is treated as the last. With 8 items the
                    // footer resets and the next scroll asks for page 2. With 5 items paging ends.
                    if (log.getLog().size() < 8) {
                        mFamilyFlowerAndWodouAdapter.loadMoreEnd();
                    } else {
                        mFamilyFlowerAndWodouAdapter.loadMoreComplete();
                    }
                    mFamilyFlowerAndWodouAdapter.notifyDataSetChanged();
                } else {
                    mFamilyFlowerAndWodouAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Rolls back the page raise so that a retry asks for the same page. A failed first
                // request leaves page at 0, so the next load-more asks for page 1 again.
                page--;
                // Code 1021 ends paging instead of showing the failure footer.
                if (code == 1021) {
                    mFamilyFlowerAndWodouAdapter.loadMoreEnd();
                } else {
                    mFamilyFlowerAndWodouAdapter.loadMoreFail();
                }
            }
        });
        HttpManager.getInstance().wodoulog(mHttpSubscriber, page + "");
    }

    public void getHomeFlower() {
        mHttpSubscriber = new HttpSubscriber<>(new OnResultCallBack<WoDouLogEntity.ResultBean>() {
            @Override
            public void onSuccess(WoDouLogEntity.ResultBean result) {
                // Same paging rules as the wodou loader: page 1 replaces the list, later pages
                // append, and fewer than 8 items ends paging.
                if (result != null && result.getLog().size() > 0) {
                    if (result.getNum() != null) {
                        mTvNumber.setText(result.getNum());
                    }
                if (page == 1) {
                    mFamilyFlowerAndWodouAdapter.setNewData(result.getLog());
                } else {
                    mFamilyFlowerAndWodouAdapter.addData(result.getLog());
                }
                if (result.getLog().size() < 8) {
                    mFamilyFlowerAndWodouAdapter.loadMoreEnd();
                } else {
                    mFamilyFlowerAndWodouAdapter.loadMoreComplete();
                }
                } else {
                    mFamilyFlowerAndWodouAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(int code, String msg) {
                page--;
                if (code == 1021) {
                    mFamilyFlowerAndWodouAdapter.loadMoreEnd();
                } else {
                    mFamilyFlowerAndWodouAdapter.loadMoreFail();
                }
            }
        });
        HttpManager.getInstance().homeflower(mHttpSubscriber, page + "");
    }
}
