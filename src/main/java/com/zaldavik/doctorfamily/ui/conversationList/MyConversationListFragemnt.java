package com.zaldavik.doctorfamily.ui.conversationList;

import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseFragment;
import com.zaldavik.doctorfamily.eventbus.OnDrawLayoutEvent;
import com.zaldavik.doctorfamily.presenter.MyConversationListFragmentPresenterImpl;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.zaldavik.doctorfamily.utils.SharePrefUtil;
import com.zaldavik.doctorfamily.utils.ToastUtils;
import com.zaldavik.doctorfamily.view.MyConverstationListFragmentView;

import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.EventBus;

public class MyConversationListFragemnt extends BaseFragment implements MyConverstationListFragmentView {

    RelativeLayout rlApptoolbar;
    Button appToolbarMenu;
    EditText etSearch;
    LinearLayout llSearch;
    Button appToolbarSearch;
    Button appToolbarAdd;
    /**
     * Created in init; the add-button branch of onViewClicked calls it, so a tap before init has
     * run would find it null.
     */
    private MyConversationListFragmentPresenterImpl myConversationListFragmentPresenter;
    /**
     * Cache for initConversationList, so repeated calls return the same list fragment instead of
     * building a new one with a new URI.
     */
    private OverConversationListFragment mConversationListFragment = null;
    private Conversation.ConversationType[] mConversationsTypes = null;


    /**
     * Factory that attaches an empty argument Bundle; nothing is read from it in this class.
     */
    public static MyConversationListFragemnt newInstance() {
        Bundle args = new Bundle();
        MyConversationListFragemnt fragment = new MyConversationListFragemnt();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.myconversationlistfragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Only the toolbar row is hidden; its buttons stay bound and keep their click listeners.
        rlApptoolbar.setVisibility(View.GONE);
        myConversationListFragmentPresenter = new MyConversationListFragmentPresenterImpl(this);
        // Uses the activity's fragment manager, so the list fragment belongs to the activity
        // rather than to this fragment. Each call to init commits a new add transaction, although
        // initConversationList hands back the cached instance after the first call.
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.framelayout_myconversationlist, initConversationList())
                .commit();
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    private Fragment initConversationList() {
        if (mConversationListFragment == null) {
            OverConversationListFragment listFragment = new OverConversationListFragment();
            LogUtil.e("ConversationList:");
            Uri uri = Uri.parse("rong://" + this.getAppName(getActivity())).buildUpon()
                    .appendPath("conversationlist")
                    .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                    .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")
                    .appendQueryParameter(Conversation.ConversationType.PUBLIC_SERVICE.getName(), "false")
                    .appendQueryParameter(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), "false")
                    .appendQueryParameter("targetId", SharePrefUtil.getString(getContext(), "jpush_id", ""))
                    .build();
            // The same four types that the URI flags list, in the same order.
            mConversationsTypes = new Conversation.ConversationType[]{
                    Conversation.ConversationType.PRIVATE
                    , Conversation.ConversationType.GROUP
                    , Conversation.ConversationType.PUBLIC_SERVICE
                    , Conversation.ConversationType.APP_PUBLIC_SERVICE
            };
            listFragment.setUri(uri);
            mConversationListFragment = listFragment;
            return listFragment;
        } else {
            return mConversationListFragment;
        }
    }

    /**
     * Finds the running-process entry whose pid matches this process and returns its process name.
     * It returns null when no entry matches. An exception while checking one entry is printed and
     * the loop moves on to the next entry.
     */
    public static java.lang.String getAppName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            try {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public Button getAddButton() {
        return appToolbarAdd;
    }

    /**
     * Gives the presenter this fragment through the view interface.
     */
    @Override
    public MyConversationListFragemnt getMyConversationListFragment() {
        return MyConversationListFragemnt.this;
    }

    /**
     * Dispatches on the id of the tapped view; ids without a case are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.app_toolbar_menu:
                // The event carries onDraw = true and goes to the default bus, so it reaches only
                // subscribers registered elsewhere at the time it is posted.
                OnDrawLayoutEvent onDrawLayoutEvent = new OnDrawLayoutEvent();
                onDrawLayoutEvent.setOnDraw(true);
                EventBus.getDefault().post(onDrawLayoutEvent);
                break;
            case R.id.app_toolbar_search:
                ToastUtils.showToast("暂未实现");
                break;
            case R.id.app_toolbar_add:
                myConversationListFragmentPresenter.showMenu();
                break;
        }
    }
}
