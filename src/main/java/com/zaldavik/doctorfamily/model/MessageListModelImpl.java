/*
 * Loads a paged list of messages of one category into a RecyclerView with a footer, and opens a
 * detail or article screen when an item is tapped. intitData must run first: it maps the category
 * name to a request code, wires the adapter, load-more and refresh listeners, builds the shared
 * subscriber, then requests the current page. Every page request goes through that one subscriber,
 * whose callbacks append to or reset mMsgListEntities and rebuild mHashMap before notifying the
 * adapter. msgreaded asks the server to mark everything read and then marks every loaded item read
 * locally.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.adapter.MessageListAdapter;
import com.zaldavik.doctorfamily.entity.MsgListEntity.ResultBean;
import com.zaldavik.doctorfamily.loadMoreRecyclerView.DefaultFootItem;
import com.zaldavik.doctorfamily.loadMoreRecyclerView.OnLoadMoreListener;
import com.zaldavik.doctorfamily.loadMoreRecyclerView.RecyclerViewWithFooter;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.ui.DrawLeft.MessageDetailActivity;
import com.zaldavik.doctorfamily.ui.summary.WebViewActivity;
import com.zaldavik.doctorfamily.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * des:消息列表
 */

public class MessageListModelImpl implements MessageListModel {
    private MessageListAdapter mMessageListAdapter;
    private String mType = "";
    /**
     * Next page to request, starting at 1. Load-more raises it before the request, onError lowers
     * it again after a failed later page, and pull-to-refresh resets it to 1.
     */
    private int page = 1;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private HttpSubscriber mHttpSubscriber;
    /**
     * Loaded messages in display order; cleared and refilled in place whenever page 1 arrives.
     */
    private List<ResultBean> mMsgListEntities = new ArrayList<>();
    /**
     * Read flag per list position: true when the item's status is "1". It is rebuilt for every
     * position after each page.
     */
    private HashMap<Integer, Boolean> mHashMap = new HashMap<>();
    /**
     * Set true once msgreaded succeeds; reset to false when page 1 is loaded again.
     */
    private boolean megreded = false;
    /**
     * Extra passed to WebViewActivity, set from the article's content type on each click.
     */
    private String startType;

    @Override
    public void intitData(final Context context, final RecyclerViewWithFooter recyclerViewWithFooter, final SwipeRefreshLayout refreshLayout, String type) {
        mSwipeRefreshLayout = refreshLayout;
        // Names not matched below are kept and sent as the type code unchanged; for example
        // "Capitalchange" becomes "4".
        mType = type;
        //家庭
        if (mType.equals("Familydynamics")) {
            mType = "3";
        }
        //资金
        else if (mType.equals("Capitalchange")) {
            mType = "4";
        }
        //消息
        else if (mType.equals("Messagenotification")) {
            mType = "1";
        }
        //系统
        else if (mType.equals("Systemnotification")) {
            mType = "2";
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerViewWithFooter.setLayoutManager(layoutManager);
        mMessageListAdapter = new MessageListAdapter(context, mMsgListEntities, mHashMap, megreded);
        recyclerViewWithFooter.setAdapter(mMessageListAdapter);
        recyclerViewWithFooter.setFootItem(new DefaultFootItem());
        // The listener reads the field mHttpSubscriber when it runs, which is after the field is
        // assigned further down in this method.
        recyclerViewWithFooter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                HttpManager.getInstance().msglist(mHttpSubscriber, mType, page + "");
            }
        });
        mMessageListAdapter.setItemClickListener(new MessageListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //消息跳转
                Intent intent;
                // Only a message with both category and content type set can open an article.
                // Otherwise, and for any category other than "5", the message detail screen gets
                // the type code, the message id and the title.
                if (!TextUtils.isEmpty(mMsgListEntities.get(position).getCategory()) && !TextUtils.isEmpty(mMsgListEntities.get(position).getContent_type())) {
                    //5是文章
                    if (mMsgListEntities.get(position).getCategory().equals("5")) {
                        String contentType = mMsgListEntities.get(position).getContent_type();
                        //1图文2视频3课程
                        switch (contentType) {
                            case "1":
                                startType = "imageandtext";
                                break;
                            case "2":
                                startType = "video";
                                break;
                            case "3":
                                startType = "Course";
                                break;
                        }
                        intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("type", startType);//视频图文课程
                        intent.putExtra("id", mMsgListEntities.get(position).getArticle_id());//文章ID
                    } else {
                        intent = new Intent(context, MessageDetailActivity.class);
                        intent.putExtra("type", mType);
                        LogUtil.e("msgid:" + mMsgListEntities.get(position).getId());
                        intent.putExtra("messageId", mMsgListEntities.get(position).getId());//消息id
                        intent.putExtra("title", mMsgListEntities.get(position).getTitle());//标题
                    }
                } else {
                    intent = new Intent(context, MessageDetailActivity.class);
                    intent.putExtra("type", mType);
                    LogUtil.e("msgid:" + mMsgListEntities.get(position).getId());
                    intent.putExtra("messageId", mMsgListEntities.get(position).getId());//消息id
                    intent.putExtra("title", mMsgListEntities.get(position).getTitle());//标题
                }
                ResultBean resultBean = mMsgListEntities.get(position);
                // An unread item ("0") is marked read locally and its map entry set before
                // leaving, so the list shows it read on return; no server call is made here.
                if (resultBean.getStatus().equals("0")) {
                    mHashMap.put(position, true);
                    resultBean.setStatus("1");
                    mMsgListEntities.set(position, resultBean);
                    mMessageListAdapter.notifyDataSetChanged();
                }
                context.startActivity(intent);
            }
        });
        mHttpSubscriber = new HttpSubscriber<>(new OnResultCallBack<List<ResultBean>>() {
            @Override
            public void onSuccess(List<ResultBean> mMsgListEntities) {
                // The parameter mMsgListEntities hides the field, so the field is reached through
                // MessageListModelImpl.this below.
                if (refreshLayout.isRefreshing())
                    refreshLayout.setRefreshing(false);
                // A null or empty page ends loading; on page 1 it also clears the items listed.
                if (mMsgListEntities == null || mMsgListEntities.size() <= 0) {
                    if (page == 1) {
                        MessageListModelImpl.this.mMsgListEntities.clear();
                        mHashMap.clear();
                    }
                    recyclerViewWithFooter.setEnd(context.getString(R.string.Thereisnomoredata));
                    mMessageListAdapter.notifyDataSetChanged();
                } else {
                    //刷新需要清空数据
                    if (page == 1) {
                        megreded = false;
                        MessageListModelImpl.this.mMsgListEntities.clear();
                        mHashMap.clear();
                    }
                    for (int i = 0; i < mMsgListEntities.size(); i++) {
                        MessageListModelImpl.this.mMsgListEntities.add(mMsgListEntities.get(i));
                    }
                    //初始化HashMap
                    for (int i = 0; i < MessageListModelImpl.this.mMsgListEntities.size(); i++) {
                        ResultBean resultBean = MessageListModelImpl.this.mMsgListEntities.get(i);
                        if (resultBean.getStatus().equals("1")) {
                            mHashMap.put(i, true);
                        } else {
                            mHashMap.put(i, false);
                        }
                    }
                    // A page of fewer than 8 items ends the list. A page of exactly 8 while fewer
                    // than 15 are loaded fetches the next page at once: page 1 with 8 items gives
                    // 8 < 15, so page 2 is requested, and if it also brings 8, the total of 16
                    // switches to normal load-more.
                    if (mMsgListEntities.size() < 8) {
                        recyclerViewWithFooter.setEnd(context.getString(R.string.Thereisnomoredata));
                    } else if (mMsgListEntities.size() == 8 && MessageListModelImpl.this.mMsgListEntities.size() < 15) {
                        page++;
                        HttpManager.getInstance().msglist(mHttpSubscriber, mType, page + "");
                    } else {
                        recyclerViewWithFooter.setLoadMore();
                    }
                    mMessageListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int i, String s) {
                // Any error stops the refresh spinner.
                mSwipeRefreshLayout.setRefreshing(false);
                // An empty first page (1021) clears the items listed.
                if (page == 1 && "1021".equals(s)) {
                    mMsgListEntities.clear();
                    mHashMap.clear();
                }
                // Rolls back the failed page so the next load-more asks for it again; page 1 stays
                // 1.
                if (page > 1) {
                    page--;
                }
                //数据全部加载完毕
                if (s != null) {
                    if (s.equals("1021")) {
                        recyclerViewWithFooter.setEnd(context.getString(R.string.Thereisnomoredata));
                        mMessageListAdapter.notifyDataSetChanged();
                    } else if (s.equals("404")) {
                        recyclerViewWithFooter.setEnd(context.getString(R.string.Thereisnomoredata));
                        mMessageListAdapter.notifyDataSetChanged();
                    } else if (s.equals("1000")) {
                        recyclerViewWithFooter.setEnd(context.getString(R.string.Thereisnomoredata));
                        mMessageListAdapter.notifyDataSetChanged();
                    } else {
                        recyclerViewWithFooter.setEnd(context.getString(R.string.Thereisnomoredata));
                        mMessageListAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // refresh needs mSwipeRefreshLayout, set at the top, and the first request needs
        // mHttpSubscriber, built just above.
        refresh();
        getMessageData();
    }

    /**
     * 刷新
     */
    private void refresh() {
        // 设置下拉刷新进度的颜色
        mSwipeRefreshLayout.setColorSchemeResources(R.color.startColor, R.color.endColor);
        // 开始刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1; onSuccess then clears the old items. A page still
                // loading is cancelled first.
                mHttpSubscriber.unSubscribe();
                page = 1;
                HttpManager.getInstance().msglist(mHttpSubscriber, mType, page + "");
            }
        });
    }

    /**
     * Requests the current page, page 1 on first use, through the shared subscriber.
     */
    public void getMessageData() {
        HttpManager.getInstance().msglist(mHttpSubscriber, mType, page + "");
    }

    /**
     * 标记为已读
     */
    @Override
    public void msgreaded(Context context) {
        // A separate subscriber, so the list subscriber and its paging state are left alone.
        HttpSubscriber httpSubscriber = new HttpSubscriber<String>(new OnResultCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                // On success every loaded item gets status "1" and read flag true. Pages loaded
                // afterwards keep the status the server returns.
                for (int i = 0; i < mMsgListEntities.size(); i++) {
                    ResultBean resultBean = mMsgListEntities.get(i);
                    resultBean.setStatus("1");
                    mHashMap.put(i, true);
                }
                megreded = true;
                mMessageListAdapter.notifyDataSetChanged();
            }

            // Failures are ignored, and no local item changes.
            @Override
            public void onError(int i, String s) {

            }
        });
        HttpManager.getInstance().msgreaded(httpSubscriber);
    }

}
