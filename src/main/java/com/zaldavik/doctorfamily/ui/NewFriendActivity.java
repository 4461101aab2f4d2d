/*
 * Fetches a list of friend requests from the server and shows each row with an avatar, a name and
 * accept or reject controls. onCreate binds the views and calls getList, whose success callback
 * builds a fresh adapter from the returned list. Row buttons call agreeOrDisagree with status "1"
 * or "2". On success it calls getList again to refresh and posts a sticky TongxunluEvent.
 * mHttpObserver is reassigned by each request, so it refers only to the latest subscriber.
 */
package com.zaldavik.doctorfamily.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseToolbarActivity;
import com.zaldavik.doctorfamily.eventbus.TongxunluEvent;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewFriendActivity extends BaseToolbarActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rv)
    RecyclerView rv;
    private NewFriendAdapter newFriendAdapter;
    private HttpSubscriber mHttpObserver;

    /**
     * Kept so the anonymous callback can pass the activity where this would mean the callback
     * itself.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_friend);
        ButterKnife.bind(this);
        context = this;
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // rv has no adapter until this request returns, so the list stays empty meanwhile.
        getList();
    }

    private void getList() {
        mHttpObserver = new HttpSubscriber<>(new OnResultCallBack<List<NewFriendResponse.ResultBean>>() {
            @Override
            public void onSuccess(List<NewFriendResponse.ResultBean> classResponses) {

                LogUtil.e(Integer.valueOf(classResponses.size()));
                // Every successful fetch replaces the adapter and layout manager rather than
                // updating the existing data.
                newFriendAdapter = new NewFriendAdapter(classResponses);
                rv.setLayoutManager(new LinearLayoutManager(context));
                rv.setAdapter(newFriendAdapter);
            }

            @Override
            public void onError(int code, String message) {
                LogUtil.e(code + "code" + message);
            }
        });
        HttpManager.getInstance().getNewFriend(mHttpObserver);
    }

    /**
     * The status strings match the switch in convert: "1" shows as accepted and "2" as rejected
     * once the list reloads.
     */
    private void agreeOrDisagree(String id, String status) {
        LogUtil.e("id:" + id + ",type:" + status);
        mHttpObserver = new HttpSubscriber<>(new OnResultCallBack<String>() {
            @Override
            public void onSuccess(String newFriendResponses) {
                getList();
                // A sticky post stays stored in EventBus, so a subscriber that registers later
                // still receives it.
                EventBus.getDefault().postSticky(new TongxunluEvent());
            }


            @Override
            public void onError(int code, String message) {
                LogUtil.e(code + "code" + message);
            }
        });
        HttpManager.getInstance().postAgree(mHttpObserver, id, status);
    }

    @Override
    protected int getLayoutId() {
        // Returns the same layout that onCreate sets directly.
        return R.layout.activity_new_friend;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    /**
     * Binds one ResultBean per row of item_new_friend.
     */
    class NewFriendAdapter extends BaseQuickAdapter<NewFriendResponse.ResultBean, BaseViewHolder> {
        public NewFriendAdapter(List<NewFriendResponse.ResultBean> data) {
            super(R.layout.item_new_friend, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewFriendResponse.ResultBean item) {
            LogUtil.e("convert:" + item.getName());
            ImageView imageView = helper.getView(R.id.ivAvatar);
            // Glide loads the avatar URL into the row image with a circular crop.
            Glide.with(NewFriendActivity.this).load(item.getHeadimg()).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(imageView);
            TextView textView = helper.getView(R.id.tvCity);
            textView.setText(item.getName());
            TextView tv_tongyi = helper.getView(R.id.tv_tongyi);
            TextView tv_jujue = helper.getView(R.id.tv_jujue);

            // Listeners are set again on every bind, so a recycled row's buttons act on the item
            // now bound to it and not on an earlier one.
            tv_tongyi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    agreeOrDisagree(item.getDoctor_id(), "1");
                }
            });
            tv_jujue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    agreeOrDisagree(item.getDoctor_id(), "2");
                }
            });

            TextView tv_status = helper.getView(R.id.tv_status);
            // A non-numeric status throws NumberFormatException. A number other than 0, 1 or 2
            // matches no case, so the row keeps whatever visibility its previous bind set.
            int status = Integer.parseInt(item.getStatus());
            switch (status) {
                // Status 0 is pending: both buttons are shown and the status label is hidden.
                case 0:
                    tv_tongyi.setVisibility(View.VISIBLE);
                    tv_jujue.setVisibility(View.VISIBLE);
                    tv_status.setVisibility(View.GONE);
                    tv_status.setText("已同意");
                    break;
                case 1://同意
                    // INVISIBLE rather than GONE keeps the buttons' space, so the label appears
                    // without the row shifting.
                    tv_tongyi.setVisibility(View.INVISIBLE);
                    tv_jujue.setVisibility(View.INVISIBLE);
                    tv_status.setVisibility(View.VISIBLE);
                    tv_status.setText("已同意");
                    break;
                case 2://拒绝
                    tv_tongyi.setVisibility(View.INVISIBLE);
                    tv_jujue.setVisibility(View.INVISIBLE);
                    tv_status.setVisibility(View.VISIBLE);
                    tv_status.setText("已拒绝");
                    break;

            }
        }
    }
}
