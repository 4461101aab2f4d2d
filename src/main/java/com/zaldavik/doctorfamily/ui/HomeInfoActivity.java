/*
 * Shows one family's name and member list, taken from the serialized "homeinfo" extra, and lets
 * the user follow, unfollow or join that family. The int extra "type" decides which entity class
 * the extra is cast to and what add_or_remove does. Type 1 reads a FrienddetailEntity.ResultBean
 * and offers follow and join. Type 2 reads a WatchhomeinfoEntity.ResultBean, offers unfollow and
 * hides join. Each successful request posts RefreshContactsListEvent on the default EventBus. A
 * successful follow or unfollow sets type to 3, after which add_or_remove does nothing.
 */
package com.zaldavik.doctorfamily.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.adapter.ContactsAdapter;
import com.zaldavik.doctorfamily.entity.FrienddetailEntity;
import com.zaldavik.doctorfamily.entity.WatchhomeinfoEntity;
import com.zaldavik.doctorfamily.eventbus.RefreshContactsListEvent;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.zaldavik.doctorfamily.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class HomeInfoActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView list;
    private Button add_or_remove;
    private TextView title;
    private Button add_home;
    Intent intent;
    int type;//1为关注，2为取关
    FrienddetailEntity.ResultBean friendFamily;
    WatchhomeinfoEntity.ResultBean watchedFamily;

    private ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_info);
        LogUtil.e("HomeInfoActivity");
        intent = getIntent();
        // Defaults to 1 when the extra is missing. Any value other than 1 or 2 leaves both beans
        // null and sets no adapter.
        type=intent.getIntExtra("type",1);

        // initView has to run first, because it finds list, which initdata uses.
        initView();
        initdata(friendFamily );
    }

    /**
     * Only attaches the vertical layout manager. initView has already set the adapter.
     */
    private void initdata(FrienddetailEntity.ResultBean friendFamily ) {
        list.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));

    }

    private void initView() {
        add_or_remove = (Button) findViewById(R.id.add_or_remove);
        title = (TextView) findViewById(R.id.title);
        list=(RecyclerView) findViewById(R.id.family_member);
        back= (ImageView) findViewById(R.id.back);
        add_or_remove.setOnClickListener(this);
        back.setOnClickListener(this);
        add_home= (Button) findViewById(R.id.add_home);

        add_home.setOnClickListener(this);

        switch (type){
            case 1:
                // The extra must be of the class that matches type, or the cast throws. If the
                // extra is missing, getSerializableExtra returns null and the next line throws.
                friendFamily  = (FrienddetailEntity.ResultBean) intent.getSerializableExtra("homeinfo");
                title.setText(friendFamily.getHome_name());
                list.setAdapter(new ContactsAdapter(this,friendFamily.getHome_member()));
                add_or_remove.setText("关注家庭");
                break;

            case 2:
                watchedFamily  = (WatchhomeinfoEntity.ResultBean) intent.getSerializableExtra("homeinfo");
                title.setText(watchedFamily.getHome_name());
                list.setAdapter(new ContactsAdapter(this,watchedFamily.getHome_member()));
                // Only type 2 hides add_home. For type 1 the join button stays available.
                add_or_remove.setText("取消关注");
                add_home.setVisibility(View.GONE);
                break;
        }
    }

    private void add() {
        HttpSubscriber<String> subscriber = new HttpSubscriber<>(new OnResultCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                add_or_remove.setText("关注成功");
                EventBus.getDefault().post(new RefreshContactsListEvent());
                // Type 3 falls to the default branch in onClick, so further taps send no second
                // follow request.
                type=3;
            }

            @Override
            public void onError(int code, String errormsg) {

            }
        });
        // Reached only with type 1, where friendFamily is set.
        HttpManager.getInstance().postWatchhome(subscriber, friendFamily.getHome_id());
    }

    /**
     * Joins the family held in friendFamily. The button is hidden for type 2, so this path runs
     * with the type 1 bean.
     */
    private void add_home() {
        HttpSubscriber<String> subscriber = new HttpSubscriber<>(new OnResultCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                ToastUtils.showLongToast("加入成功");
                EventBus.getDefault().post(new RefreshContactsListEvent());
            }

            @Override
            public void onError(int code, String errormsg) {
                // Only the error code is logged, and the user gets no message.
                LogUtil.e("add_home:"+code);
            }
        });
        HttpManager.getInstance().postJoinhome(subscriber,friendFamily.getHome_id());
    }

    private void remove() {
        HttpSubscriber<String> subscriber = new HttpSubscriber<>(new OnResultCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                add_or_remove.setText("已取消关注");
                EventBus.getDefault().post(new RefreshContactsListEvent());
                // As in add, type 3 disables the button for the rest of this screen's life.
                type=3;
            }

            @Override
            public void onError(int code, String errormsg) {

            }
        });
        // Reached only with type 2, where watchedFamily is set.
        HttpManager.getInstance().postCancelwatchhome(subscriber, watchedFamily.getHome_id());
    }

    @Override
    public void onClick(View v) {
        // add_or_remove, back and add_home are all routed through this one listener by view id.
        switch (v.getId()) {
            case R.id.add_or_remove:
                switch (type){
                    case 1:
                        add();
                        break;
                    case 2:
                        remove();
                        break;
                    default:

                }
                break;
            case R.id.back:
                onBackPressed();
                break;
            case R.id.add_home:
                add_home();
                // Closes the screen right after sending the request, without waiting for the
                // response.
                onBackPressed();
                break;

        }
    }
}
