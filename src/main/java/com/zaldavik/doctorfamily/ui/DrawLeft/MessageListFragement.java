/*
 * A fragment that shows one list of messages, picked by a type string passed in its arguments. It
 * lends its RecyclerViewWithFooter, SwipeRefreshLayout, context and type to a
 * MessageListPresenterImpl. That presenter is created, and asked to load data, only when the
 * fragment first becomes visible. Sticky MsgReadedEvents from the default EventBus go to the
 * presenter's msgreaded. The fragment registers with the bus in init and unregisters in onDestroy.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseFragment;
import com.zaldavik.doctorfamily.eventbus.MsgReadedEvent;
import com.zaldavik.doctorfamily.loadMoreRecyclerView.RecyclerViewWithFooter;
import com.zaldavik.doctorfamily.presenter.MessageListPresenter;
import com.zaldavik.doctorfamily.presenter.MessageListPresenterImpl;
import com.zaldavik.doctorfamily.view.MessageListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MessageListFragement extends BaseFragment implements MessageListView {
    @BindView(R.id.rc_messagelist)
    RecyclerViewWithFooter rcMessagelist;
    @BindView(R.id.sr_messagelist)
    SwipeRefreshLayout srMessagelist;
    /**
     * Stays "" when the fragment has no arguments; becomes null if arguments exist without a
     * "type" key.
     */
    private String type = "";
    private MessageListPresenter mMessageListPresenter;

    /**
     * Stores the type under the "type" key, which init reads back once the fragment is set up.
     */
    public static MessageListFragement newInstance(String type) {
        Bundle bundle = new Bundle();
        MessageListFragement mMessageListFragement = new MessageListFragement();
        bundle.putString("type", type);
        mMessageListFragement.setArguments(bundle);
        return mMessageListFragement;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.messagelistfragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
        // Registering replays any sticky MsgReadedEvent already posted, delivering it to msgreaded
        // right away.
        EventBus.getDefault().register(this);
    }

    @Override
    public Context Context() {
        return getContext();
    }

    @Override
    public RecyclerViewWithFooter getRecyclerViewWithFooter() {
        return rcMessagelist;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return srMessagelist;
    }

    @Override
    public String getType() {
        return type;
    }

    /**
     * The presenter is created here rather than in init, so the fragment loads its list only once
     * it has been shown.
     */
    @Override
    protected void onFragmentFirstVisible() {
        //第一次可见
        mMessageListPresenter = new MessageListPresenterImpl(this);
        mMessageListPresenter.intitData();

    }

    @Subscribe(sticky = true)
    public void msgreaded(MsgReadedEvent event) {

        // Before the fragment is first visible the presenter is null, so events that arrive
        // earlier, including a sticky one replayed at registration, are dropped.
        if (mMessageListPresenter != null) {
            mMessageListPresenter.msgreaded();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so the bus no longer delivers events to this
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
