package com.zaldavik.doctorfamily.ui.question;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.adapter.ConsultingAdapter;
import com.zaldavik.doctorfamily.base.BaseFragment;
import com.zaldavik.doctorfamily.entity.QuestionListEntity;
import com.zaldavik.doctorfamily.eventbus.ChunYuNotifyEvent;
import com.zaldavik.doctorfamily.eventbus.RefreshAdapterEvent;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.statelayout.QuestionStateLayout;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.zaldavik.doctorfamily.utils.SharePrefUtil;
import com.zaldavik.doctorfamily.utils.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists the user's questions, marks unread ones and shows how many quick questions remain.
 */
public class ConsultingFragment extends BaseFragment {


    QuestionStateLayout stateConsulting;
    RadioButton btQuickquestion;
    RecyclerView rcConsulting;
    SwipeRefreshLayout srRefresh;
    private ConsultingAdapter consultingAdapter;
    /**
     * The adapter shares this list, so it is cleared and refilled in place rather than replaced.
     */
    private List<QuestionListEntity.ResultBean> resultBeanList = new ArrayList<>();
    private String targetId;
    private HttpSubscriber httpSubscriber;
    /**
     * Remaining question count. It becomes 0 when the server reply does not parse, and it controls
     * whether QuickquestionActivity opens.
     */
    private int number = 0;
    /**
     * Limits each list load to one show=true ChunYuNotifyEvent. It is reset at the start of every
     * load.
     */
    private boolean isShow = true;
    private SwipeRefreshLayout empty_SR_refresh;

    public static ConsultingFragment newInstance() {
        Bundle args = new Bundle();
        ConsultingFragment fragment = new ConsultingFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.consultingfragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {

        //注册广播
        EventBus.getDefault().register(this);


        // The state layout has its own refresh view for the empty state. It gets the same colors
        // and listener as srRefresh, because either one may be on screen.
        empty_SR_refresh = stateConsulting.getSr_refresh();
        srRefresh.setColorSchemeColors(getResources().getColor(R.color.startColor), getResources().getColor(R.color.endColor));
        empty_SR_refresh.setColorSchemeColors(getResources().getColor(R.color.startColor), getResources().getColor(R.color.endColor));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rcConsulting.setLayoutManager(linearLayoutManager);

        // Shows 0 until getNum's reply arrives.
        btQuickquestion.setText(String.format(getString(R.string.Quickquestionchange), "0"));


        consultingAdapter = new ConsultingAdapter(getActivity(), resultBeanList, "1");
        rcConsulting.setAdapter(consultingAdapter);


        consultingAdapter.setOnItemClickListener(new ConsultingAdapter.OnItemClickListener() {


            @Override
            public void onItemClick(int position) {

                // Marks the item read locally first, so notifyDataSetChanged redraws it as read
                // without waiting for the server.
                resultBeanList.get(position).setUnRead(false);
                questionRead(resultBeanList.get(position).getQuestion_id());
                // Uses the same rong id whose user info is cached in getConsultingListData.
                targetId = resultBeanList.get(position).getQuestion_rong_id();

                //启动会话界面，带上问题状态：状态为"2"（待评价）时会话界面显示评价医生
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("rong://" + getActivity().getPackageName()).buildUpon()
                        .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName())
                        .appendQueryParameter("targetId", targetId).appendQueryParameter("title", getString(R.string.questioninfo))
                        .appendQueryParameter("evaluateState", resultBeanList.get(position).getStatus()).build()));

                consultingAdapter.notifyDataSetChanged();


            }
        });

        //初始化刷新控件
        setRefresh();
        // The count and the list are requested separately, and either may finish first.
        getNum();
        getConsultingListData(false);
    }

    /****
     *  问题咨询次数
     */
    private void getNum() {
        // Each request overwrites httpSubscriber, so it refers only to the latest request.
        httpSubscriber = new HttpSubscriber<>(new OnResultCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // For example, "3" sets number to 3 and relabels the button. A non-numeric
                    // reply leaves the label unchanged.
                    number = Integer.parseInt(result);
                    btQuickquestion.setText(String.format(getString(R.string.Quickquestionchange), number + ""));
                } catch (NumberFormatException e) {
                    number = 0;
                }

            }

            @Override
            public void onError(int code, String message) {
            }
        });

        HttpManager.getInstance().num(httpSubscriber);
    }


    /****
     *          消息已读
     */
    private void questionRead(String questionid) {
        httpSubscriber = new HttpSubscriber<>(new OnResultCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                getNoread();

            }

            @Override
            public void onError(int code, String message) {
            }
        });
        HttpManager.getInstance().readupd(httpSubscriber, questionid);
    }

    /****
     *      问题咨询是否有原始问题还没有读取
     */
    private void getNoread() {

        httpSubscriber = new HttpSubscriber<>(new OnResultCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                ChunYuNotifyEvent chunYuNotifyEvent = new ChunYuNotifyEvent();
                // "0" means no unread questions and hides the indicator. Any other reply shows it.
                if (result.equals("0")) {
                    chunYuNotifyEvent.setShow(false);
                    EventBus.getDefault().post(chunYuNotifyEvent);
                } else {
                    chunYuNotifyEvent.setShow(true);
                }
                EventBus.getDefault().post(chunYuNotifyEvent);
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        HttpManager.getInstance().noread(httpSubscriber);
    }

    /**
     * Receives String events on the posting thread. Only "refreshConsulting" reloads, and empty or
     * other strings are ignored.
     */
    @Subscribe
    public void getConsultingListData(String message) {

        if (!TextUtils.isEmpty(message)) {

            if (message.equals("refreshConsulting")) {
                getNum();
                getConsultingListData(false);
            }
        }
    }

    /****
     *     设置刷新控件
     */
    private void setRefresh() {


        srRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        getNum();
                        getConsultingListData(true);
                    }
                }
        );
        empty_SR_refresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        getNum();
                        getConsultingListData(true);
                    }
                }
        );
    }

    /**
     * Runs on the main thread whichever thread posts the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAdapter(RefreshAdapterEvent refreshAdapterEvent){
        getConsultingListData(true);
    }


    /**
     * Pairs with the register call in init. Without it the bus keeps delivering to a destroyed
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //反注册
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by the bound quick-question button.
     */
    public void onViewClicked() {

        // A count of zero, or one that did not parse, shows a toast instead of opening the
        // activity.
        if (number > 0) {
            QuickquestionActivity.startQuickquestionActivity(getActivity(), "");
        } else {
            ToastUtils.showToast("您没有提问次数");
        }

    }



    public void getConsultingListData(boolean isRefresh) {
        isShow = true;
        httpSubscriber = new HttpSubscriber<>(new OnResultCallBack<List<QuestionListEntity.ResultBean>>() {
            @Override
            public void onSuccess(List<QuestionListEntity.ResultBean> result) {


                // Both spinners stop before any early return, so a null result cannot leave one
                // spinning.
                if (srRefresh.isRefreshing()) {
                    srRefresh.setRefreshing(false);
                }
                if (empty_SR_refresh.isRefreshing()) {
                    empty_SR_refresh.setRefreshing(false);
                }

                // A null result leaves the list and the view unchanged.
                if (result == null) {
                    return;
                }

                if (result.size() == 0) {
                    setEmptyData();
                } else {
                    resultBeanList.clear();

                    stateConsulting.showContentView();
                    for (QuestionListEntity.ResultBean resultBean : result) {
                        // A read_status of "0" marks the item unread.
                        if (resultBean.getRead_status().equals("0")) {
                            //广播通知主页面
                            if (isShow) {
                                ChunYuNotifyEvent chunYuNotifyEvent = new ChunYuNotifyEvent();
                                chunYuNotifyEvent.setShow(true);
                                EventBus.getDefault().post(chunYuNotifyEvent);
                                isShow = false;
                            }
                            resultBean.setUnRead(true);
                        } else {
                            resultBean.setUnRead(false);
                        }
                        resultBeanList.add(resultBean);

                        //更新缓存
                        LogUtil.e("更新缓存");
                        // Caches the doctor's name and avatar under the question's rong id, so the
                        // conversation screen can show them.
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(resultBean.getQuestion_rong_id(), resultBean.getDoctor_name(), Uri.parse(resultBean.getDoctor_img())));

                    }
                    consultingAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String message) {

                if (srRefresh.isRefreshing()) {
                    srRefresh.setRefreshing(false);
                }
                if (empty_SR_refresh.isRefreshing()) {
                    empty_SR_refresh.setRefreshing(false);
                }

                // On error the empty view appears only if nothing was loaded before. An earlier
                // list stays visible.
                if (resultBeanList != null && resultBeanList.size() == 0) {
                    setEmptyData();
                }
            }
        }, isRefresh);
        // Uses the userId from shared preferences, or an empty string when none is stored.
        HttpManager.getInstance().questionlist(httpSubscriber, SharePrefUtil.getString(getActivity(), "userId", ""), "1");
    }

    /****
     * 请求无数据
     */
    private void setEmptyData() {


        // Replies can arrive after the fragment has detached, and getResources would then fail.
        if (isAdded()) {
            Button bt_empty = stateConsulting.getBt_empty();
            bt_empty.setVisibility(View.VISIBLE);
            bt_empty.setBackground(getResources().getDrawable(R.drawable.bt_defultselector));
            bt_empty.setText(getResources().getString(R.string.Quickquestion));
            stateConsulting.showEmptyView(
                    getResources().getDrawable(R.drawable.consultingempty),
                    getResources().getString(R.string.Noongoingservices),
                    getResources().getString(R.string.Clickthebuttonbelowtoaskquestionsquickly)
            );


            // Replaces any earlier listener. It applies the same count rule as onViewClicked.
            bt_empty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (number > 0) {
                        QuickquestionActivity.startQuickquestionActivity(getActivity(), "");
                    } else {
                        ToastUtils.showToast("您没有提问次数");
                    }
                }
            });

            // Replaces the text set above with the count label. For example, number 2 gives the
            // label formatted with "2".
            bt_empty.setText(String.format(getString(R.string.Quickquestionchange), number + ""));
            bt_empty.setTextColor(Color.WHITE);

        }
    }
}
