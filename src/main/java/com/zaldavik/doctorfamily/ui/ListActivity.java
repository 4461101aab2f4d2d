/*
 * Shows one of three lists, chosen by the "style" extra, which carries a string resource id:
 * R.string.myfamily, R.string.focus_on_family or R.string.data. onResume fetches the chosen list
 * every time, so coming back to the screen reloads it. The data and watched-family paths share
 * isFirstStart. Their first successful response creates and attaches an adapter, and later
 * responses refresh that adapter. The family path builds a new adapter on every response.
 */
package com.zaldavik.doctorfamily.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.adapter.ContactsAdapter;
import com.zaldavik.doctorfamily.adapter.WatchFamilyAdapter;
import com.zaldavik.doctorfamily.entity.HomememberEntity;
import com.zaldavik.doctorfamily.entity.MydataprivilageEntity;
import com.zaldavik.doctorfamily.entity.WatchhomeinfoEntity;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.zaldavik.doctorfamily.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注的家庭和数据授权
 */
public class ListActivity extends AppCompatActivity implements View.OnClickListener {

    RecyclerView list;
    TextView title;
    ImageView back;
    private int style;
    ContactsAdapter adapter;
    WatchFamilyAdapter watchFamilyAdapter;
    /**
     * Raw type because it holds the subscriber of whichever list request was made last.
     */
    HttpSubscriber subscriber;
    List<WatchhomeinfoEntity.ResultBean> watchhomelist = new ArrayList<WatchhomeinfoEntity.ResultBean>();
    List<MydataprivilageEntity.ResultBean> datalist = new ArrayList<MydataprivilageEntity.ResultBean>();
    /**
     * Shared by the data and watched-family paths. Only one of them runs for a given style, so
     * they never interfere.
     */
    private boolean isFirstStart = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        title = (TextView) findViewById(R.id.title);
        list = (RecyclerView) findViewById(R.id.list);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        Intent intent = getIntent();
        String atitle = intent.getStringExtra("title");
        // Defaults to 0, which matches no case in onResume, so no list is loaded and only the
        // title is shown.
        style = intent.getIntExtra("style", 0);
        LogUtil.e(atitle);
        title.setText(atitle);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        list.setLayoutManager(linearLayoutManager);


    }

    @Override
    protected void onResume() {
        super.onResume();
        switch (style){
            case R.string.myfamily:
                initfamily(this);
                break;
            case R.string.focus_on_family:
                initwatchfamily(this);
                break;
            case R.string.data:
                initdata(this);
                break;
        }
    }


    public void initdata(Context context) {
        subscriber=new HttpSubscriber<List<MydataprivilageEntity.ResultBean>>(new OnResultCallBack<List<MydataprivilageEntity.ResultBean>>() {
            @Override
            public void onSuccess(List<MydataprivilageEntity.ResultBean> t) {
                if (isFirstStart) {
                    datalist.addAll(t);
                    // The first adapter is built on t itself, while datalist holds a separate copy
                    // of the same items.
                    adapter = new ContactsAdapter(context, t);
                    adapter.setOnItemClickListener(new ContactsAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {

                        }
                    });

                    list.setAdapter(adapter);
                    // Cleared only after the adapter exists, so the refresh branches below can
                    // rely on it.
                    isFirstStart = false;
                } else {
                    // Refills the same datalist instance and hands it to the adapter instead of
                    // creating a new one.
                    datalist.clear();
                    datalist.addAll(t);
                    adapter.refresh(datalist);
                }
            }

            @Override
            public void onError(int code, String errormsg) {
                // Only error 1021 is handled. Other errors leave the list as it was.
                if (code == 1021) {
                    ToastUtils.showLongToast("暂无数据圈好友！");
                    // On the first start there is no adapter yet, so only the toast is shown.
                    if (!isFirstStart) {
                        datalist.clear();
                        adapter.refresh(datalist);
                    }
                }
            }
        });

        HttpManager.getInstance().getMydataprivilage(subscriber);
    }

    public void initfamily(Context context) {
        subscriber=new HttpSubscriber<List<HomememberEntity.ResultBean>>(new OnResultCallBack<List<HomememberEntity.ResultBean>>() {
            @Override
            public void onSuccess(List<HomememberEntity.ResultBean> t) {
                // The loop only logs each member's first character and does not filter or sort.
                for (HomememberEntity.ResultBean resultBean : t
                        ) {
                    LogUtil.e("FirstChar:" + resultBean.getFirstChar());
                }
                // Runs on every resume, so each response replaces the adapter and its click
                // listener.
                adapter = new ContactsAdapter(context, t);
                adapter.setOnItemClickListener(new ContactsAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                    }
                });
                list.setAdapter(adapter);
            }

            @Override
            public void onError(int code, String errormsg) {

            }
        });

        HttpManager.getInstance().getHomeinfo(subscriber);
    }

    public void initwatchfamily(Context context) {
        subscriber=new HttpSubscriber<List<WatchhomeinfoEntity.ResultBean>>(new OnResultCallBack<List<WatchhomeinfoEntity.ResultBean>>() {
            @Override
            public void onSuccess(List<WatchhomeinfoEntity.ResultBean> t) {
                if (isFirstStart) {
                    watchhomelist.addAll(t);
                    // The adapter gets watchhomelist. Later responses pass t straight to refresh,
                    // so watchhomelist keeps the first response's items until error 1060 clears
                    // it.
                    watchFamilyAdapter = new WatchFamilyAdapter(watchhomelist, context);
                    list.setAdapter(watchFamilyAdapter);
                    isFirstStart = false;
                } else {
                    watchFamilyAdapter.refresh(t);
                }
            }

            @Override
            public void onError(int code, String errormsg) {
                // Error 1060 empties a list that is already shown. Before the first success it is
                // ignored.
                if (code == 1060) {
                    if (!isFirstStart) {
                        watchhomelist.clear();
                        watchFamilyAdapter.refresh(watchhomelist);
                    }
                }
            }
        });

        HttpManager.getInstance().getWatchHomeInfo(subscriber);
    }

    @Override
    public void onClick(View v) {
        // Only back registers this listener, so any click that reaches here leaves the screen.
        onBackPressed();
    }
}
