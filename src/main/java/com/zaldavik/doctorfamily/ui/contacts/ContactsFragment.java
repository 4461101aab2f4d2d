/*
 * Shows the contacts screen: a friend list, a row of function entries, a badge on the new-friend
 * label and a customer-service dialog. init puts a QBadgeView on the new-friend label, creates
 * ContactsPresenterImpl and calls its setData; the ContactsView getters at the bottom expose this
 * screen's widgets and data to that presenter. The friend list arrives as a sticky EventBus event
 * in setRcContacts, which keeps it for contactList() and shows or hides the list view. The widget
 * fields are assigned by ContactsFragment_ViewBinding, and init dereferences text_newfriend and
 * mSlContacts, so the binding must exist before init runs. Whenever a touch on the scroll view
 * ends, its scroll offset is saved to shared preferences.
 */
package com.zaldavik.doctorfamily.ui.contacts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseFragment;
import com.zaldavik.doctorfamily.entity.MyFriendEntity;
import com.zaldavik.doctorfamily.eventbus.RefreshAddFriendNumEvent;
import com.zaldavik.doctorfamily.presenter.ContactsPresenterImpl;
import com.zaldavik.doctorfamily.utils.DefultUserAlertDialog;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.zaldavik.doctorfamily.utils.SharePrefUtil;
import com.zaldavik.doctorfamily.view.ContactsView;
import com.zaldavik.doctorfamily.widget.CustomEditText;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import q.rorbin.badgeview.QBadgeView;

/**
 * Description:  通讯录二级主Fragment
 */

public class ContactsFragment extends BaseFragment implements ContactsView {


    /**
     * ContactsFragment_ViewBinding assigns these widgets through package access, and its unbind
     * sets them back to null, so no widget may be used after the view is unbound.
     */
    RecyclerView rcContacts;
    CustomEditText editContactlist;
    Button btContactsJointhefamily;
    LinearLayout llContactsAddfamily;
    TextView tvContactsServicestel;
    TextView mContactsDialog;
    IndexBar indexBar;
    NestedScrollView mSlContacts;
    private Bundle savedInstanceState;
    LinearLayout myservice;
    LinearLayout focus_on_family;
    LinearLayout myfamily;
    LinearLayout data;
    LinearLayout newfriend;//新朋友
    TextView text_newfriend;
    FrameLayout frameLayout;
    RelativeLayout relativeLayout;
    QBadgeView qBadgeView;//动态显示新朋友的数量
    /**
     * Created in init; refreshAddFriendNum and onViewClicked call it, so init must run before
     * either of them.
     */
    private ContactsPresenterImpl mContactsPresenter;
    private DefultUserAlertDialog mDefultUserAlertDialog;
    /**
     * The last list received by setRcContacts. It stays null until the first event arrives, and
     * contactList() returns it as is.
     */
    private List<MyFriendEntity.ResultBean> mResultBean;
    private List<LinearLayout> mFunctionlist = new ArrayList<>();
    int i = 0;

    /**
     * The arguments are an empty Bundle, so the fragment carries no starting parameters.
     */
    public static ContactsFragment newInstance() {
        Bundle mBundle = new Bundle();
        ContactsFragment mChatFragment = new ContactsFragment();
        mChatFragment.setArguments(mBundle);
        return mChatFragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.contactsfragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil.e("onViewCreated");
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.e("onStart");
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Registering delivers at once the latest sticky List and RefreshAddFriendNumEvent posted
        // earlier; onDestroyView unregisters.
        EventBus.getDefault().register(this);
        this.savedInstanceState = savedInstanceState;
        qBadgeView = new QBadgeView(getActivity());//红点
        qBadgeView.bindTarget(text_newfriend).setBadgeGravity(Gravity.END | Gravity.CENTER_VERTICAL).setBadgeNumber(0);
        mContactsPresenter = new ContactsPresenterImpl(this);
        mContactsPresenter.setData();
        /***
         * 滑动监听 判断使用API 23
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mSlContacts.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                }
            });
        }

        /**
         * 使用onTouch 监听 保存记录上次位置
         */
        mSlContacts.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        break;
                    case MotionEvent.ACTION_UP:
                        // When the finger lifts, the current vertical offset is stored as text
                        // under "scrollY", so a scroll of 240 px is saved as "240". Returning
                        // false below leaves the event to the scroll view, so scrolling itself
                        // still works.
                        SharePrefUtil.saveString(getContext(), "scrollY", "" + mSlContacts.getScrollY());
                        break;
                }
                return false;
            }
        });
    }


    /**
     * Sticky subscription: on register, the last posted friend list is delivered at once, so the
     * screen fills even if the list was posted before this fragment existed. The rcContacts check
     * drops events that arrive while the views are unbound, and mResultBean then keeps its old
     * value. An empty list hides the RecyclerView; any other size shows it.
     */
    @Subscribe(sticky = true)
    public void setRcContacts(List<MyFriendEntity.ResultBean> resultBeanList) {
        if (rcContacts != null) {
            mResultBean = resultBeanList;
            if (resultBeanList.size() == 0) {

                rcContacts.setVisibility(View.GONE);

            } else {

                rcContacts.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Also sticky, so a change of the count posted earlier is replayed on register; the presenter
     * does the refresh itself.
     */
    @Subscribe(sticky = true)
    public void refreshAddFriendNum(RefreshAddFriendNumEvent refreshAddFriendNumEvent) {
        mContactsPresenter.refreshAddFriendNum();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.e("onHiddenChanged:" + hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in init, so the bus keeps no reference to a fragment whose views
        // are gone.
        EventBus.getDefault().unregister(this);

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_contacts_jointhefamily://加入家庭
                mContactsPresenter.startJoinFamily();
                break;
            case R.id.newfriend://新朋友
                qBadgeView.setBadgeNumber(5);//设置角标的消息数
                break;
            case R.id.tv_contacts_servicestel://联系客服 弹窗方法
                // The dialog is kept in a field so the left-button listener can dismiss it. The
                // field is assigned when show() returns, which is before any tap can reach the
                // listener.
                mDefultUserAlertDialog = new DefultUserAlertDialog.Builder(getContext())
                        .setTitle(getString(R.string.servicesnumber))
                        .setBody(getString(R.string.callnumber))
                        .setLeftButton(getString(R.string.callServices))
                        .setLeftOnClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // ACTION_DIAL only opens the dialer with the service number filled
                                // in; the user still has to place the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.callnumber)));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                mDefultUserAlertDialog.dismiss();
                            }
                        })
                        .setRightButton(getString(R.string.back))
                        .show();
                break;
        }
    }

    @Override
    public Activity activity() {
        return getActivity();
    }

    @Override
    public Context context() {
        return getContext();
    }

    @Override
    public RecyclerView recyclerView() {
        return rcContacts;
    }

    @Override
    public CustomEditText customEditText() {
        return editContactlist;
    }


    @Override
    public List<MyFriendEntity.ResultBean> contactList() {
        return mResultBean;
    }

    @Override
    public LinearLayout llContactsAddfamily() {
        return llContactsAddfamily;
    }


    @Override
    public TextView mContactsDialog() {
        return mContactsDialog;
    }


    @Override
    public IndexBar mContactsSidrbar() {
        return indexBar;
    }


    @Override
    public NestedScrollView mSlContacts() {
        return mSlContacts;
    }

    @Override
    public List<LinearLayout> mFunctionlist() {
        mFunctionlist.add(myservice);
        mFunctionlist.add(newfriend);
        mFunctionlist.add(focus_on_family);
        mFunctionlist.add(data);
        mFunctionlist.add(myfamily);
        return mFunctionlist;
    }

    @Override
    public RecyclerView myHomeRecyclerView() {
        return null;
    }

    @Override
    public QBadgeView mQBadgeView() {
        return qBadgeView;
    }
}
