/*
 * Fetches the new-friend list from the server and shows it in a vertical RecyclerView. onCreate
 * inflates the layout and looks up the views. onStart then requests the list through HttpManager,
 * so the request runs again each time the screen becomes visible. The result arrives in an
 * OnResultCallBack wrapped in an HttpSubscriber: success installs a new ApplyListAdapter, and
 * error code 1021 shows a toast.
 */
package com.zaldavik.doctorfamily.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.adapter.ApplyListAdapter;
import com.zaldavik.doctorfamily.entity.NewFriendEntity;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.zaldavik.doctorfamily.utils.ToastUtils;

import java.util.List;

public class ApplyListActivity extends AppCompatActivity {

    private ImageView back;

    private RecyclerView applylist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_list);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading here rather than in onCreate refetches the list every time the activity returns
        // to the foreground. initView must already have run so that applylist is set.
        initdata(this);
    }

    private void initdata(final Context context) {
        HttpSubscriber<List<NewFriendEntity.ResultBean>> mSubscriber = new HttpSubscriber<List<NewFriendEntity.ResultBean>>(
                new OnResultCallBack<List<NewFriendEntity.ResultBean>>() {
                    @Override
                    public void onSuccess(List<NewFriendEntity.ResultBean> jsonBean) {
                        LogUtil.e("NewFriendSize:" + jsonBean.size());
                        // A new adapter and layout manager are created on each successful load,
                        // replacing whatever the list showed before.
                        applylist.setAdapter(new ApplyListAdapter(jsonBean, context));
                        applylist.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        // Only code 1021 shows the toast; any other error is ignored and the user
                        // gets no feedback.
                        if (code == 1021) {
                            ToastUtils.showToast("暂无申请！");
                        }
                    }
                });
        HttpManager.getInstance().getNewFriendList(mSubscriber);
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplyListActivity.this.onBackPressed();
            }
        });
        applylist = (RecyclerView) findViewById(R.id.applylist);
    }
}
