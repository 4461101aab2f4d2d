/*
 * Fills a report screen. initData shows an avatar, a name and an introduction. loadingData sets up
 * a vertical list with an empty adapter, then requests report entries for one other user and hands
 * them to the adapter when they arrive.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.adapter.InFormActionReportAdapter;
import com.zaldavik.doctorfamily.entity.InFormActionReportEntity;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.utils.CircleImageView;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class InFormActionReportActivityModelImpl implements InFormActionReportActivityModel {
    private InFormActionReportAdapter mInFormActionReportAdapter;
    private HttpSubscriber mHttpSubscriber;
    @Override
    public void initData(Context context, CircleImageView mCircleImageView, TextView mNameTextView, TextView mIntroduceTextView, String LogoUrl, String Name, String Introduce) {
        mCircleImageView.setBorderWidth(0);
        // An empty LogoUrl falls back to a fixed default head image; LogoUrl must not be null.
        if (!LogoUrl.equals("")) {
            Glide.with(context).load(LogoUrl).into(mCircleImageView);
        } else {
            Glide.with(context).load("https://admin.clinic-portal.example/Public/default_headimg.png").into(mCircleImageView);
        }
        mNameTextView.setText(Name);
        mIntroduceTextView.setText(Introduce);
    }

    @Override
    public void loadingData(Context context, RecyclerView mRecyclerView, String other_user_id) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        // Created with null data, so the list stays empty until setNewData is called from the
        // success callback.
        mInFormActionReportAdapter = new InFormActionReportAdapter(R.layout.informaction_item, null);
        mRecyclerView.setAdapter(mInFormActionReportAdapter);
        mHttpSubscriber = new HttpSubscriber<>(new OnResultCallBack<List<InFormActionReportEntity.ResultBean>>() {
            @Override
            public void onSuccess(List<InFormActionReportEntity.ResultBean> result) {
                // Replaces the list's whole content with the response instead of appending to it.
                mInFormActionReportAdapter.setNewData(result);
            }
            @Override
            public void onError(int code, String message) {
                // Failures are only logged, and the list stays as it was.
                LogUtil.e(message.toString());
            }
        });
        // Sends the fixed value "5" with the user id; results come back through mHttpSubscriber.
        HttpManager.getInstance().healthInFormActionReport(mHttpSubscriber, "5",other_user_id);
    }
}
