/*
 * Drives one paged list of collected items filtered by kind. initData maps the kind to a request
 * code, wires the RecyclerView adapter with load-more and item clicks, and hooks swipe-to-refresh.
 * It then sends the first page request. Every request (first load, refresh or next page) goes
 * through the one shared mHttpSubscriber. Its onSuccess and onError use the shared page counter to
 * decide whether to replace or append rows, and mResultBeen keeps the rows that item clicks read
 * ids from.
 */
package com.zaldavik.doctorfamily.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.adapter.CourseVideoTextFragmentAdapter;
import com.zaldavik.doctorfamily.entity.CollectListEntity;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.ui.summary.WebViewActivity;
import com.zaldavik.doctorfamily.utils.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("CheckResult")
public class CourseVideoTextModelImpl implements CourseVideoTextModel {
    /**
     * Page counter sent with each request. It starts at 1, is raised by load-more, is reset by
     * refresh, and is lowered again when a later page fails.
     */
    private int page = 1;

    private CourseVideoTextFragmentAdapter mCourseVideoTextFragmentAdapter;
    //根据传过来的值判断要显示的数据
    private String mType = "";
    private Context mContext;
    private SwipeRefreshLayout mRefreshLayout;
    private List<CollectListEntity.ResultBean> mResultBeen;
    /**
     * Single subscriber shared by the first load, refresh and load-more. It is built near the end
     * of initData, so the listeners only read it when they fire.
     */
    private HttpSubscriber mHttpSubscriber;

    @Override
    public void initData(String type, Context context, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        this.mContext = context;
        mType = type;
        mRefreshLayout = swipeRefreshLayout;

        recyclerView.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.VERTICAL, false));
        mResultBeen = new ArrayList<>();

        // Maps the kind to the request's type code: "course" to "3", "video" to "1", "text" to
        // "2". Any other value is sent unchanged, as assigned just above.
        if (type.equals("course")) {
            mType = "3";
        } else if (type.equals("video")) {
            mType = "1";
        } else if (type.equals("text")) {
            mType = "2";
        }

        mCourseVideoTextFragmentAdapter = new CourseVideoTextFragmentAdapter(R.layout.coursevideotext_item, mResultBeen);
        recyclerView.setAdapter(mCourseVideoTextFragmentAdapter);
        mCourseVideoTextFragmentAdapter.bindToRecyclerView(recyclerView);
        mCourseVideoTextFragmentAdapter.setLoadMoreView(new CustomLoadMoreView());
        mCourseVideoTextFragmentAdapter.disableLoadMoreIfNotFullPage();
        mCourseVideoTextFragmentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter is advanced before the request so the reply handler sees the new
                // page; onError steps it back if the request fails.
                page++;

                HttpManager.getInstance().collectlist(mHttpSubscriber, page + "", mType);

            }
        }, recyclerView);


        mCourseVideoTextFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, WebViewActivity.class);
                // The detail screen gets its own type label: "Course", "video" or "imageandtext".
                // An unknown kind adds only the id extra.
                if (type.equals("course")) {
                    intent.putExtra("type", "Course");
                } else if (type.equals("video")) {
                    intent.putExtra("type", "video");
                } else if (type.equals("text")) {
                    intent.putExtra("type", "imageandtext");
                }
                // The position indexes mResultBeen, which holds rows in the same order as the
                // adapter.
                intent.putExtra("id", mResultBeen.get(position).getId());
                context.startActivity(intent);
            }
        });


        // Only installs the swipe listener; its request runs later, by which time mHttpSubscriber
        // has been built.
        refresh();

        mHttpSubscriber = new HttpSubscriber<List<CollectListEntity.ResultBean>>(new OnResultCallBack<List<CollectListEntity.ResultBean>>() {
            @Override
            public void onSuccess(List<CollectListEntity.ResultBean> resultBeen) {

                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }

                if (resultBeen != null && resultBeen.size() > 0) {
                    if (resultBeen == null) return;

                    // On page 1 the rows are replaced: mResultBeen takes the reply list and the
                    // adapter gets a copy of it. Later pages append to both, so positions stay
                    // aligned for item clicks.
                    if (page == 1) {
                        mResultBeen.clear();
                        mResultBeen = resultBeen;
                        mCourseVideoTextFragmentAdapter.setNewData(new ArrayList<>(resultBeen));
                    } else {
                        for (CollectListEntity.ResultBean datasBean : resultBeen) {
                            mResultBeen.add(datasBean);
                        }
                        mCourseVideoTextFragmentAdapter.addData(resultBeen);
                    }


                    // A page shorter than 8 rows is taken as the last one. A reply of 5 ends
                    // paging, while a reply of 8 keeps it open so the next scroll asks for page +
                    // 1.
                    if (resultBeen.size() < 8) {
                        mCourseVideoTextFragmentAdapter.loadMoreEnd();
                    } else {
                        mCourseVideoTextFragmentAdapter.loadMoreComplete();
                    }
                    mCourseVideoTextFragmentAdapter.notifyDataSetChanged();
                } else {
                    // An empty or null first page clears the rows and shows the empty layout; an
                    // empty later page only ends paging.
                    if (page == 1) {
                        mResultBeen.clear();
                        mCourseVideoTextFragmentAdapter.setNewData(null);
                        @SuppressLint("InflateParams") View view = View.inflate(context, R.layout.layout_empty, null);
                        mCourseVideoTextFragmentAdapter.setEmptyView(view);
                    }
                    mCourseVideoTextFragmentAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(int code, String message) {
                // A failed later page goes back one step so it can be asked for again (1021: no
                // more data ends paging). A failed first page clears the list and shows the empty
                // layout.
                if (page > 1) {
                    page--;
                    if (code == 1021) {
                        mCourseVideoTextFragmentAdapter.loadMoreEnd();
                    } else {
                        mCourseVideoTextFragmentAdapter.loadMoreFail();
                    }
                } else if (page == 1) {
                    mCourseVideoTextFragmentAdapter.setNewData(null);
                }
                if (page == 1) {
                    @SuppressLint("InflateParams") View view = View.inflate(context, R.layout.layout_empty, null);
                    mCourseVideoTextFragmentAdapter.setEmptyView(view);
                }
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                // Turns load-more back on, since a refresh switches it off before sending its
                // request.
                mCourseVideoTextFragmentAdapter.setEnableLoadMore(true);
            }
        });
        // First request, for page 1; it must come after the subscriber exists.
        HttpManager.getInstance().collectlist(mHttpSubscriber, page + "", mType);
    }


    //刷新
    private void refresh() {
        mRefreshLayout.setColorSchemeResources(R.color.startColor, R.color.endColor);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Cancels any request still running through the shared subscriber before the
                // counter goes back to 1. Load-more is disabled so a scroll cannot raise the page
                // while the refresh is pending.
                mHttpSubscriber.unSubscribe();
                page = 1;
                mCourseVideoTextFragmentAdapter.setEnableLoadMore(false);
                HttpManager.getInstance().collectlist(mHttpSubscriber, page + "", mType);
            }
        });
    }


}
