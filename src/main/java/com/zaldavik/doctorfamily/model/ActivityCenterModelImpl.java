/*
 * Sets up a vertical activity-center list in a caller's RecyclerView. initData seeds the list with
 * the strings "0" to "4" and attaches an ActivityCenterAdapter with a custom load-more footer.
 * Each load-more request appends one more item after a two-second delay. Tapping any row opens
 * ActivityDetailActivity.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.adapter.ActivityCenterAdapter;
import com.zaldavik.doctorfamily.ui.DrawLeft.ActivityDetailActivity;
import com.zaldavik.doctorfamily.utils.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActivityCenterModelImpl implements ActivityCenterModel {

    private List<String> mStrings;

    @Override
    public void initData(final Context context, final RecyclerView recyclerView) {

        // mStrings is rebuilt on every initData call and handed to the adapter, so items added
        // later by addData land in the adapter's own data, which is this same list object.
        mStrings = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            mStrings.add(i + "");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        final ActivityCenterAdapter activityCenterAdapter = new ActivityCenterAdapter(R.layout.activitycenter_item, mStrings);

        recyclerView.setAdapter(activityCenterAdapter);

        activityCenterAdapter.setLoadMoreView(new CustomLoadMoreView());

        activityCenterAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posting on the RecyclerView runs the append on the UI thread two seconds later;
                // loadMoreComplete must follow addData so the footer resets and the next scroll to
                // the end can trigger another request.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                            activityCenterAdapter.addData("1");
                            activityCenterAdapter.loadMoreComplete();
                    }
                }, 2000);
            }
        },recyclerView);

        activityCenterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The intent carries no extras, so every row opens the same detail screen whatever
                // its position.
                Intent intent = new Intent(context, ActivityDetailActivity.class);
                context.startActivity(intent);
            }
        });
    }
}
