/*
 * Shows the consultation history in a RecyclerView whose adapter shares mList, and loads pages
 * through HttpManager.questionhistory. Every load goes through loadData, which cancels the
 * previous request, sets isLoading and on success either replaces the list (page 1) or appends to
 * it. page records the last page that returned data, and hasMore whether another scroll load is
 * worth trying. The scroll listener and pull-to-refresh both read this state. After every
 * response, tvEmpty shows whenever the list is empty.
 */
package com.zaldavik.doctorfamily.ui.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.adapter.QuestionHistoryAdapter;
import com.zaldavik.doctorfamily.base.BaseToolbarActivity;
import com.zaldavik.doctorfamily.entity.QuestionHistoryEntity;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * 咨询记录: the user's past consultations, newest first as the server sends them. Pull down
 * reloads page 1; scrolling to the end loads the next page until an empty page comes back.
 */
public class HistoryServicesActivity extends BaseToolbarActivity {

    SwipeRefreshLayout srlHistoryservices;
    RecyclerView rcHistoryservices;
    TextView tvEmpty;
    private QuestionHistoryAdapter mAdapter;
    /**
     * Shared with the adapter, so it is cleared and refilled in place.
     */
    private List<QuestionHistoryEntity.ResultBean> mList = new ArrayList<>();
    private int page = 1;
    private boolean isLoading = false;
    /**
     * Becomes false after an empty page and true again after any page with data, a refresh
     * included.
     */
    private boolean hasMore = true;
    private HttpSubscriber<List<QuestionHistoryEntity.ResultBean>> mHttpSubscriber;

    public static void startHistoryServicesActivity(Context context) {
        context.startActivity(new Intent(context, HistoryServicesActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.historyservicesactivity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        srlHistoryservices = (SwipeRefreshLayout) findViewById(R.id.srl_historyservices);
        rcHistoryservices = (RecyclerView) findViewById(R.id.rc_historyservices);
        tvEmpty = (TextView) findViewById(R.id.tv_historyservices_empty);
        setToolbarCenterTitle(getString(R.string.ui_history_services));
        setToolbarNavigationIcon(R.drawable.btback_orange);
        setTopLeft(new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rcHistoryservices.setLayoutManager(layoutManager);
        mAdapter = new QuestionHistoryAdapter(this, mList);
        rcHistoryservices.setAdapter(mAdapter);
        rcHistoryservices.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Loads only on a downward scroll once the last item is visible. For example, with
                // 20 items, position 19 visible and page 1 loaded, this asks for page 2. Further
                // scroll events while that request runs do nothing, because isLoading is set.
                if (dy > 0 && hasMore && !isLoading
                        && layoutManager.findLastVisibleItemPosition() >= mList.size() - 1) {
                    loadData(page + 1);
                }
            }
        });

        srlHistoryservices.setColorSchemeColors(getResources().getColor(R.color.startColor), getResources().getColor(R.color.endColor));
        srlHistoryservices.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1, even while a next-page load is running,
                // because loadData cancels that request first.
                loadData(1);
            }
        });
        loadData(1);
    }

    private void loadData(final int requestPage) {
        // Cancelling first leaves only the latest request to change mList, so a slow next page
        // cannot append after a refresh has started.
        if (mHttpSubscriber != null) {
            mHttpSubscriber.unSubscribe();
        }
        isLoading = true;
        mHttpSubscriber = new HttpSubscriber<>(new OnResultCallBack<List<QuestionHistoryEntity.ResultBean>>() {
            @Override
            public void onSuccess(List<QuestionHistoryEntity.ResultBean> result) {
                isLoading = false;
                srlHistoryservices.setRefreshing(false);
                // The list is cleared only when the page-1 response arrives, so the old rows stay
                // on screen during a refresh.
                if (requestPage == 1) {
                    mList.clear();
                }
                if (result != null && !result.isEmpty()) {
                    mList.addAll(result);
                    // page moves forward only when data came back. An empty page 3 leaves page at
                    // 2 and stops further scroll loads.
                    page = requestPage;
                    hasMore = true;
                } else {
                    // An empty or null page 1 also lands here, leaving the list empty with tvEmpty
                    // visible.
                    hasMore = false;
                }
                mAdapter.notifyDataSetChanged();
                showEmpty();
            }

            @Override
            public void onError(int code, String message) {
                // On error, page and hasMore stay as they were, so the next qualifying scroll
                // retries the same page.
                isLoading = false;
                srlHistoryservices.setRefreshing(false);
                showEmpty();
            }
        });
        HttpManager.getInstance().questionhistory(mHttpSubscriber, String.valueOf(requestPage));
    }

    private void showEmpty() {
        tvEmpty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending request so no response is handled after the activity is gone.
        if (mHttpSubscriber != null) {
            mHttpSubscriber.unSubscribe();
        }
        super.onDestroy();
    }
}
