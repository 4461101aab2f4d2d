/*
 * Drives the contacts screen. setData stores the screen's views, installs the index bar, the
 * sticky group headers and the click and search listeners, and requests the new-friend count for
 * the badge. It then converts the friend list to ContactsBean items on a worker thread, where it
 * also fills the RongIM user cache and the local friend store. Only then, back on the UI thread,
 * does it publish the full list and attach the adapter. Text changes filter that full list by name
 * or pinyin, and clicks open list screens or start a customer-service chat. Both handlers depend
 * on fields set by setData, so setData must run first.
 */
package com.zaldavik.doctorfamily.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.adapter.ContactsAdapter;
import com.zaldavik.doctorfamily.db.Friend;
import com.zaldavik.doctorfamily.entity.ContactListEntity;
import com.zaldavik.doctorfamily.entity.ContactsBean;
import com.zaldavik.doctorfamily.entity.MyFriendEntity;
import com.zaldavik.doctorfamily.entity.MyServiceEntity;
import com.zaldavik.doctorfamily.eventbus.ContactsEvent;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.ui.ApplyListActivity;
import com.zaldavik.doctorfamily.ui.ListActivity;
import com.zaldavik.doctorfamily.ui.contacts.JoinTheOrFocusonTheFamilyActivity;
import com.zaldavik.doctorfamily.utils.HanziToPinyin;
import com.zaldavik.doctorfamily.utils.KeyboardUtil;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.zaldavik.doctorfamily.utils.SealUserInfoManager;
import com.zaldavik.doctorfamily.utils.SharePrefUtil;
import com.zaldavik.doctorfamily.utils.ToastUtils;
import com.zaldavik.doctorfamily.widget.CustomEditText;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import q.rorbin.badgeview.QBadgeView;

/**此类为MVP中的Model部分,实现ContactsModel接口
 * 之后View部分只需要调用setData方法,将View中的控件的值全部传过来即可
 *
 */
public class ContactsModelImpl implements ContactsModel, TextWatcher,View.OnClickListener {
    private NestedScrollView mSlContacts;
    private RecyclerView contactsRc;
    private LinearLayoutManager mLinearLayoutManager;
    private ContactsAdapter mContactsAdapter;
    /**
     * Filtered copy, rebuilt from mFirendBeanList on every text change and handed to the adapter.
     */
    private List<ContactsBean> refreshFriendBeen;
    private List<ContactsBean> refreshMyhomeBeen;
    private Activity activity;
    private List<ContactListEntity.ResultBean.FriendBean> mFriendBeen = new ArrayList<>();
    private List<ContactListEntity.ResultBean.MyhomeBean> mMyhomeBeen = new ArrayList<>();
    /**
     * Full contact list. It is appended to only on the UI thread once the worker thread finishes,
     * and it is the source every search filters from.
     */
    private List<ContactsBean> mFirendBeanList = new ArrayList<>();
    private LinearLayout linearLayout;
    /**
     * Badge showing new friend requests. It is set from the server count and reset to 0 when the
     * new-friend entry is clicked.
     */
    private QBadgeView qBadgeView;

    @Override
    public void setData(Activity activity, CustomEditText mEtSearchContacts, RecyclerView rcContactsList, List<MyFriendEntity.ResultBean> mAllFriendBean, LinearLayout mLlClearEtSearch, TextView mTvShowW, IndexBar mIndexBar, NestedScrollView mSlContacts,List<LinearLayout> layouts, QBadgeView qBadgeView) {
        // A null list returns before any field is stored or listener attached, so search and
        // clicks stay inert for this instance.
        if (mAllFriendBean == null) {
            return;
        }
        linearLayout = mLlClearEtSearch;
        this.mSlContacts = mSlContacts;
        this.contactsRc = rcContactsList;
        this.activity = activity;//同时Activity也传过来，在ContactsModel中操作Activity
        this.qBadgeView=qBadgeView;
//悬停分组标题
        rcContactsList.addItemDecoration(new SuspensionDecoration(activity, mAllFriendBean));
        //使用indexBar
        mLinearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        // The same manager object is set on the list just below, so the index bar and the list
        // share one layout manager.
        mIndexBar.setmPressedShowTextView(mTvShowW)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mLinearLayoutManager)//设置RecyclerView的LayoutManager
                .setmSourceDatas(mAllFriendBean)//设置数据
                .invalidate();//刷新
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rcContactsList.setLayoutManager(mLinearLayoutManager);
        // Local friends are deleted before the worker thread adds each friend again, so the store
        // reflects the list passed in.
        SealUserInfoManager.getInstance().deleteFriends();
        // Each entry layout routes to onClick, which picks the action by view id.
        for(LinearLayout each:layouts){
            each.setOnClickListener(this);
        }

        // The server count is written straight into the badge; on error the badge keeps its old
        // value and only a log line is written.
        HttpSubscriber<Integer> getNewFriendNum=new HttpSubscriber<>(new OnResultCallBack<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                LogUtil.e("getNewFriendNum:"+integer);
                qBadgeView.setBadgeNumber(integer);
            }

            @Override
            public void onError(int code, String message) {
                LogUtil.e("获取小红点："+code);
            }
        });
        HttpManager.getInstance().getNewFriendNum(getNewFriendNum);

        // The worker thread iterates this snapshot rather than the caller's list.
        final List<MyFriendEntity.ResultBean> resultBeanList=new ArrayList<>();
        resultBeanList.addAll(mAllFriendBean);
        // Pinyin conversion, RongIM cache updates and database writes run off the UI thread. Only
        // the list publication and adapter creation are posted back to it.
        new Thread(new Runnable() {
            @Override
            public void run() {synchronized (this){
                LogUtil.e("线程名称："+Thread.currentThread().getName());
                final List<ContactsBean> builtBeanList=new ArrayList<>();
                // An empty list yields one blank ContactsBean. Its null pinyin and name send it
                // through the name-only branch of the search filter.
                if(mAllFriendBean.size()>0){
                    for(MyFriendEntity.ResultBean eachFriend:resultBeanList){
                        ContactsBean contactsBean=new ContactsBean();
                        contactsBean.setId(eachFriend.getFriend_id());
                        contactsBean.setName(eachFriend.getName());
                        contactsBean.setHeadimg(eachFriend.getHeadimg());
                        contactsBean.setRong_id(eachFriend.getRongId());
                        contactsBean.setType(eachFriend.getType());
                        contactsBean.setPinyin(HanziToPinyin.getPinYin(eachFriend.getName()));
                        builtBeanList.add(contactsBean);
                        // The cache entry (rong id, name, avatar URI) lets chat screens show this
                        // friend without a lookup.
                        RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(eachFriend.getRongId(),eachFriend.getName(), Uri.parse(eachFriend.getHeadimg())));
                        Friend friend=new Friend(eachFriend.getRongId(),eachFriend.getName(), Uri.parse(eachFriend.getHeadimg()));
                        // openDB is called on every iteration, before each addFriend.
                        SealUserInfoManager.getInstance().openDB();
                        SealUserInfoManager.getInstance().addFriend(friend);
                    }
                }else {
                    mFriendBeen.add(new ContactListEntity.ResultBean.FriendBean());
                    builtBeanList.add(new ContactsBean());
                }
                // Views may only be touched on the UI thread, so the list and adapter are created
                // here. Until this runs, mContactsAdapter is null and mFirendBeanList is empty, so
                // a search finds nothing.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // addAll appends, so a second setData call on the same instance adds to
                        // entries already there.
                        mFirendBeanList.addAll(builtBeanList);
                        mContactsAdapter = new ContactsAdapter(activity, mFirendBeanList);
                        rcContactsList.setAdapter(mContactsAdapter);
                        mContactsAdapter.setOnItemClickListener(new ContactsAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {

                            }
                        });

                    }
                });
                LogUtil.e("加载结束");}
            }
        }).start();


        // The event is posted sticky, so subscribers that register later still receive the full
        // friend list.
        ContactsEvent contactsEvent = new ContactsEvent();
        contactsEvent.setmAllFriendBean(mAllFriendBean);
        EventBus.getDefault().postSticky(contactsEvent);//发送粘性事件
        // The saved position is only read and logged here, not applied to the list.
        int scrollPosition = SharePrefUtil.getInt(activity, "scrollPosition", 0);
        LogUtil.e(scrollPosition + "   ccc");
//添加一个文本改变监听器
        mEtSearchContacts.addTextChangedListener(this);

        //监听软键盘的显示和隐藏
        KeyboardUtil.getInstance().setListener(activity, new KeyboardUtil.OnKeyboardListener() {
            @Override
            public void onKeyboardShow(int height) {

            }

            @Override
            public void onKeyboardHide(int height) {

            }
        });

    }

    /**
     * 加入家庭的方法
     *
     * @param context
     */
    @Override
    public void startJoinFamily(Context context) {
        // The "join" extra tells the target screen which mode to open in.
        Intent intent = new Intent(context, JoinTheOrFocusonTheFamilyActivity.class);
        intent.putExtra("type", "join");
        context.startActivity(intent);
    }

    /**
     * 联系人页面的客服功能
     */
    @Override
    public void chatservice() {
        // The reply request uses a raw subscriber. Only error 1068 is shown to the user, as a
        // prompt to bind a family first.
        HttpSubscriber Mysubscriber=new HttpSubscriber<>(new OnResultCallBack<String>() {
            @Override
            public void onSuccess(String value) {
            }

            @Override
            public void onError(int code, String message) {
                if(code== 1068){
                    ToastUtils.showToast("请先绑定家庭");
                }
            }
        });

        // When the service contact arrives, this sends the reply request, caches the contact's
        // name and avatar, then opens a private chat. Caching first means the chat can show that
        // name and avatar.
        HttpSubscriber<MyServiceEntity.ResultBean> subscriber=new HttpSubscriber<>(new OnResultCallBack<MyServiceEntity.ResultBean>() {
            @Override
            public void onSuccess(MyServiceEntity.ResultBean value) {
                HttpManager.getInstance().getMyservicereply(Mysubscriber);
                RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(value.getRongId(),value.getName(), Uri.parse(value.getHeadimg())));
                RongIM.getInstance().startPrivateChat(activity, value.getRongId(), value.getName());
            }

            @Override
            public void onError(int code, String message) {
                // Error codes other than 1068 are silently ignored.
                if (code== 1068) {
                    ToastUtils.showToast("请先绑定家庭");
                }
            }
        });
        HttpManager.getInstance().getMyService(subscriber);
    }

    @Override
    public void refreshFriendNum() {
        // This repeats the badge request from setData and relies on qBadgeView having been stored
        // there.
        HttpSubscriber<Integer> getNewFriendNum=new HttpSubscriber<>(new OnResultCallBack<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                LogUtil.e("getNewFriendNum:"+integer);
                qBadgeView.setBadgeNumber(integer);
            }

            @Override
            public void onError(int code, String message) {
                LogUtil.e("获取小红点："+code);
            }
        });
        HttpManager.getInstance().getNewFriendNum(getNewFriendNum);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The filter starts from a full copy and removes each bean that fails to match. With Zhang
        // San (pinyin "zhangsan") and Li Si ("lisi"), typing "li" leaves only Li Si.
        // String.contains is case-sensitive.
        refreshFriendBeen = new ArrayList<>(mFirendBeanList);
        for (ContactsBean contactsBean : mFirendBeanList) {
            if (contactsBean.getPinyin() != null) {
                if (contactsBean.getName().contains(s) || contactsBean.getPinyin().contains(s)) {

                } else {
                    refreshFriendBeen.remove(contactsBean);
                }
            } else {
                // Beans without pinyin match on name alone, with a null name treated as "". The
                // blank placeholder therefore survives only an empty query.
                if ((contactsBean.getName() != null ? contactsBean.getName() : "").contains(s)) {

                } else {
                    refreshFriendBeen.remove(contactsBean);
                }

            }

        }
        // The toast warns when nothing matches, but the adapter is still refreshed with the empty
        // list.
        if (refreshFriendBeen.size()==0) {
            ToastUtils.showToast("未搜索到联系人");
        }
        // Skipped while the worker thread has not yet posted the adapter.
        if(mContactsAdapter!=null)
        mContactsAdapter.refresh(refreshFriendBeen);
    }

    @Override
    public void afterTextChanged(Editable s) {
//Do nothing
    }

    @Override

    public void onClick(View view) {
        // One intent serves the three list cases. "style" carries the string resource id and
        // "title" its resolved text.
        Intent intent=new Intent(activity, ListActivity.class);
        switch (view.getId()) {
            case R.id.data:
                intent.putExtra("style", R.string.data);
                intent.putExtra("title", activity.getString(R.string.data));
                activity.startActivity(intent);
                break;
            case R.id.myfamily:
                intent.putExtra("style", R.string.myfamily);
                intent.putExtra("title", activity.getString(R.string.myfamily));
                activity.startActivity(intent);
                break;
            case R.id.focus_on_family:
                intent.putExtra("style", R.string.focus_on_family);
                intent.putExtra("title", activity.getString(R.string.focus_on_family));
                activity.startActivity(intent);
                break;
            // The badge is cleared locally before the apply list opens, without asking the server.
            case R.id.newfriend:
                qBadgeView.setBadgeNumber(0);
                activity.startActivity(new Intent(activity,ApplyListActivity.class));
                break;
            // The service entry ignores the prepared intent and goes through chatservice instead.
            case R.id.myservice:
                chatservice();
                break;

        }
    }
}
