package com.zaldavik.doctorfamily.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseFragment;
import com.zaldavik.doctorfamily.eventbus.TongxunluEvent;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Contact list whose row 0 is a fixed "新的朋友" entry followed by friends. It reloads on a sticky
 * event and whenever the fragment is shown again.
 */
public class FriendFragment extends BaseFragment {

    private RecyclerView mRv;
    private SwipeDelMenuAdapter mAdapter;
    private IndexBar mIndexBar;
    private TextView mTvSideBarHint;
    private LinearLayoutManager mManager;
    private SuspensionDecoration mDecoration;
    private List<CityBean> mDatas = new ArrayList<>();
    private SwipeMenuLayout sml;
    private HttpSubscriber mHttpObserver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_friend, container, false);
        mIndexBar = (IndexBar) rootView.findViewById(R.id.indexBar);
        mTvSideBarHint = (TextView) rootView.findViewById(R.id.tvSideBarHint);
        mRv = (RecyclerView) rootView.findViewById(R.id.rv);
        mManager = new LinearLayoutManager(getActivity());
        mRv.setLayoutManager(mManager);
        mAdapter = new SwipeDelMenuAdapter(getActivity(), mDatas);
        mRv.setAdapter(mAdapter);
        // The adapter and the decoration share the same mDatas list, so clear and refill it in
        // place rather than replacing it.
        mRv.addItemDecoration(mDecoration = new SuspensionDecoration(getActivity(), mDatas));
        // The subscription is sticky, so a TongxunluEvent posted before registration is delivered
        // right away and triggers the first load.
        EventBus.getDefault().register(this);
        return rootView;
    }
    @Override
    protected int getLayoutId() {
        return 0;
    }
    @Override
    public void init(Bundle savedInstanceState) {

    }
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onPause() {
        super.onPause();
        LogUtil.e("onpause");
    }

    /**
     * Rebuilds the list from the server, caches each friend in RongIM, then refreshes the unread
     * badge.
     */
    private void getContactDocList(){

        mHttpObserver=new HttpSubscriber<FriendListResponse.ResultBean>(new OnResultCallBack<FriendListResponse.ResultBean>() {
            @Override
            public void onSuccess(FriendListResponse.ResultBean bean) {
                    mDatas.clear();
                    // The header row is pinned with index tag "↑". Position 0 is treated as this
                    // row when swiping is disabled below.
                    mDatas.add((CityBean) new CityBean("新的朋友").setTop(true).setBaseIndexTag("↑"));
                    // With no friends, the list holds only the header row.
                    if(bean.getFriend().size()!=0) {
                        LogUtil.e("缓存医生个人信息");
                        for (int i = 0; i < bean.getFriend().size(); i++) {
                            // Each friend row also carries rong id, user id and id. The rong id is
                            // what deletion uses.
                            mDatas.add(new CityBean(bean.getFriend().get(i).getName(), bean.getFriend().get(i).getHeadimg(), bean.getFriend().get(i).getUser_rong_id(),bean.getFriend().get(i).getUser_id(),bean.getFriend().get(i).getId()));
                            LogUtil.e(bean.getFriend().get(i).getId()+","+bean.getFriend().get(i).getUser_rong_id()+";"+bean.getFriend().get(i).getName());
                            //缓存用户信息
                            RongIM.getInstance().refreshUserInfoCache(new UserInfo(bean.getFriend().get(i).getUser_rong_id(), bean.getFriend().get(i).getName(), Uri.parse(bean.getFriend().get(i).getHeadimg())));
                        }
                    }
                    mAdapter.setDatas(mDatas);
                    //刷新数据
                    mAdapter.notifyDataSetChanged();
                    // The index bar gets the same list and layout manager so that letter taps
                    // scroll the RecyclerView.
                    mIndexBar.setmPressedShowTextView(mTvSideBarHint)
                            .setNeedRealIndex(true)
                            .setmLayoutManager(mManager)
                            .setmSourceDatas(mDatas)//设置IndexBar的数据源
                            .invalidate();

                    mDecoration.setmDatas(mDatas);
                // The badge request runs only after a successful list load.
                getList();
                }

            @Override
            public void onError(int code, String msg) {
                LogUtil.e(code + "code" + msg);
            }
        });
        HttpManager.getInstance().getDocFriend(mHttpObserver);

    }
    //获取未读
    private void getList() {
        // This reuses mHttpObserver, replacing the friend-list observer.
        mHttpObserver=new HttpSubscriber<List<NewFriendResponse.ResultBean>>(new OnResultCallBack<List<NewFriendResponse.ResultBean>>() {
            @Override
            public void onSuccess(List<NewFriendResponse.ResultBean> resultBeans) {
                LogUtil.e("刷新红点");
                int i=0;
                for (NewFriendResponse.ResultBean resultBean:resultBeans) {
                    LogUtil.e("状态:"+resultBean.getStatus());
                    // Only entries with status "0" count as unhandled. For example, statuses 0, 1
                    // and 0 give a badge of 2.
                    if("0".equals(resultBean.getStatus())){
                        i++;
                    }
                }
                // The badge updates only if the adapter has already created qBadgeView.
                LogUtil.e("未处理数："+i);

                // 在红点上显示未处理数
                if(((CityAdapter)(mRv.getAdapter())).qBadgeView!=null){
                    ((CityAdapter)(mRv.getAdapter())).qBadgeView.setBadgeNumber(i);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.e(code + "code" + msg);

            }
        });
        HttpManager.getInstance().getNewFriend(mHttpObserver);

    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onTongzhi(TongxunluEvent event) {
        getContactDocList();

    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads every time the fragment becomes visible again.
        if(!hidden){
            getContactDocList();
        }
    }

    private class SwipeDelMenuAdapter extends CityAdapter {

        public SwipeDelMenuAdapter(Context mContext, List<CityBean> datas) {
            super(mContext, datas);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(mInflater.inflate(R.layout.item_city_swipe, parent, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            super.onBindViewHolder(holder, position);
             // sml is overwritten on every bind. Only the row being bound uses it.
             sml = (SwipeMenuLayout) holder.itemView.findViewById(R.id.sml);
            // The header row cannot be swiped, so it has no delete action.
            if(position==0){
                sml.setSwipeEnable(false);
            }else {
                sml.setSwipeEnable(true);
            }
            holder.itemView.findViewById(R.id.btnDel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("FriendFragment","Delete");
                    ((SwipeMenuLayout) (holder.itemView)).quickClose();
                     //删除个人
                    String id=mDatas.get(position).getRongId();
                    LogUtil.e(mDatas.size());
                    LogUtil.e(id);
                    doctordel(id);
                }
            });
        }


    }
    /**
     * Deletes a friend by rong id on the server. On success it reloads the list and removes the
     * private conversation with that id.
     */
    private void doctordel(String id) {
        HttpSubscriber<String> doctorsc=new HttpSubscriber<String>(new OnResultCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                if (t.equals(t)) {
                    getContactDocList();
                    RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, id, new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            LogUtil.e("删除成功:"+id+aBoolean);

                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode e) {

                        }
                    });
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        HttpManager.getInstance().doctordel(doctorsc, id);
    }

}
