/*
 * Shows a contact picker whose mode comes from the launching intent: making a new selection,
 * adding friends to an existing group, or removing members from one. init reads the intent extras,
 * sets the mode string and buttons, registers for EventBus events and, in removal mode, builds the
 * friend list from the locally stored group members. contactsList fills the home and friend lists
 * from the sticky ContactsEvent according to the mode. The presenter created at the end of init
 * gets the widgets, the lists, the mode, the group id and the hidden id back through the
 * SelectContactsView accessors, so the lists need to be filled before it reads them.
 */
package com.zaldavik.doctorfamily.ui.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.adapter.SelectContactsTopAdapter;
import com.zaldavik.doctorfamily.base.BaseActivity;
import com.zaldavik.doctorfamily.db.GroupMember;
import com.zaldavik.doctorfamily.entity.ContactListEntity;
import com.zaldavik.doctorfamily.entity.MyFriendEntity;
import com.zaldavik.doctorfamily.eventbus.ContactsEvent;
import com.zaldavik.doctorfamily.eventbus.RefreshSelectContactsTopEvent;
import com.zaldavik.doctorfamily.presenter.SelectContactsPresenter;
import com.zaldavik.doctorfamily.presenter.SelectContactsPresenterImpl;
import com.zaldavik.doctorfamily.ui.contacts.SideBar;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.zaldavik.doctorfamily.utils.SealUserInfoManager;
import com.zaldavik.doctorfamily.utils.SharePrefUtil;
import com.zaldavik.doctorfamily.utils.SpacesItemDecoration;
import com.zaldavik.doctorfamily.view.SelectContactsView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelectContactsActivity extends BaseActivity implements SelectContactsView {
    @BindView(R.id.et_selectcontacts)
    EditText etSelectcontacts;
    @BindView(R.id.rc_selectcontacts_myhome)
    RecyclerView rcSelectcontactsMyhome;
    @BindView(R.id.rc_selectcontacts_myfirend)
    RecyclerView rcSelectcontactsMyfirend;
    @BindView(R.id.select_friend_sidrbar)
    SideBar selectFriendSidrbar;
    @BindView(R.id.selectContact_bt_right)
    Button selectContactBtRight;
    @BindView(R.id.selectContact_toolbar)
    Toolbar selectContactToolbar;
    @BindView(R.id.select_friend_dialog)
    TextView selectFriendDialog;
    @BindView(R.id.bt_groupaddordelete)
    Button btGroupaddordelete;
    @BindView(R.id.rc_topselectcontacts)
    RecyclerView mRcTopselectcontacts;

    private SelectContactsPresenter mSelectContactsPresenter;
    private SelectContactsTopAdapter mSelectContactsTopAdapter;
    /**
     * Mode string returned by type(): "DeleteGroupMember", "AddGroupMember", or empty for an
     * ordinary selection.
     */
    private String type = "";
    /**
     * Rong id to leave out of both lists; the empty string means nothing is hidden and
     * contactsList copies the whole friend list from the event.
     */
    private String hindId = "";//要隐藏的id

    /**
     * These two lists are replaced with new instances in the hidden-id branch of contactsList, so
     * other code should read them through myHomeList() and myFirendList() rather than keep an
     * earlier reference.
     */
    private List<ContactListEntity.ResultBean.MyhomeBean> mMyhomeBeanList = new ArrayList<>();
    private List<ContactListEntity.ResultBean.FriendBean> mFriendBeanList = new ArrayList<>();
    private Boolean isDeleteGroupMember = false;//从群组删除
    private Boolean isAddGroupMember = false;//向群组添加
    private String GroupId = "";
    /**
     * Backing data for the grid of selected contacts at the top, handed to the top adapter in
     * init.
     */
    private List<RefreshSelectContactsTopEvent> topRcData = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.selectcontactsactivity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        isDeleteGroupMember = getIntent().getBooleanExtra("isDeleteGroupMember", false);
        isAddGroupMember = getIntent().getBooleanExtra("isAddGroupMember", false);
        // The null checks keep these fields at the empty string when an extra is absent, so the
        // later equals calls never run on null.
        if (getIntent().getStringExtra("GroupId") != null) {
            GroupId = getIntent().getStringExtra("GroupId");
        }
        if (getIntent().getStringExtra("hindId") != null) {
            hindId = getIntent().getStringExtra("hindId");
        }
        // When both flags are set, removal mode wins because it is tested first.
        if (isDeleteGroupMember) {//从群组删除群成员
            type = "DeleteGroupMember";
            selectContactBtRight.setVisibility(View.GONE);
            btGroupaddordelete.setVisibility(View.VISIBLE);
            btGroupaddordelete.setBackgroundResource(R.drawable.toolbar_delete);
        } else {
            if (isAddGroupMember) {
                type = "AddGroupMember";
                selectContactBtRight.setVisibility(View.GONE);
                btGroupaddordelete.setVisibility(View.VISIBLE);
                btGroupaddordelete.setBackgroundResource(R.drawable.bt_addselector);
            }
        }
        // If a ContactsEvent was posted as sticky earlier, it is handed to contactsList during
        // this register call, so the lists are filled before the presenter is created further
        // down; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        selectContactToolbar.setNavigationIcon(R.drawable.btback_orange);
        selectContactToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard opened by the search field, using that field's window token,
                // before the activity closes.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etSelectcontacts.getWindowToken(), 0);
                finish();
            }
        });

        // Without a group id there is no member list to build, so init stops here.
        if (isDeleteGroupMember) {
            if (GroupId.equals("")) {
                return;
            } else {//要获取群组的成员列表
                // Cleared first so the removal list holds only group members; contactsList adds
                // nothing in this mode.
                mFriendBeanList.clear();
                List<GroupMember> groupMembers = SealUserInfoManager.getInstance().getGroupMembers(GroupId);
                // Skips the current user, whose id is read from the "jpush_id" preference, and any
                // user id already added; for example members A, B, A and the current user give the
                // list A, B.
                for (GroupMember groupMember : groupMembers) {
                    boolean repetiton = false;
                    for (ContactListEntity.ResultBean.FriendBean friendBean : mFriendBeanList) {
                        if (groupMember.getUserId().equals(friendBean.getRong_id())) {
                            repetiton = true;
                        }
                    }
                    if (!groupMember.getUserId().equals(SharePrefUtil.getString(this, "jpush_id", "")) && !repetiton) {
                        ContactListEntity.ResultBean.FriendBean friendBean = new ContactListEntity.ResultBean.FriendBean();
                        friendBean.setName(groupMember.getName());
                        friendBean.setRong_id(groupMember.getUserId());
                        friendBean.setHeadimg(groupMember.getPortraitUri().toString());
                        mFriendBeanList.add(friendBean);
                    }
                }
                //因为要删除对应群员所以要获取到对应的名单


            }

        }


        // The presenter gets this activity as its view and reaches the widgets and lists through
        // the accessor methods below.
        mSelectContactsPresenter = new SelectContactsPresenterImpl(this);
        mSelectContactsPresenter.initData();
        selectFriendSidrbar.setTextView(selectFriendDialog);

        // Five selected contacts per row in the top grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        mRcTopselectcontacts.setLayoutManager(gridLayoutManager);
        mRcTopselectcontacts.addItemDecoration(new SpacesItemDecoration(5, 5));//添加RecyclerView的分割


        mSelectContactsTopAdapter = new SelectContactsTopAdapter(R.layout.selectcontactstop_item, topRcData);
        mRcTopselectcontacts.setAdapter(mSelectContactsTopAdapter);

        mSelectContactsTopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

    }

    @Subscribe
    public void refreshTopRc(RefreshSelectContactsTopEvent refreshSelectContactsTopEvent) {

    }

    /**
     * Sticky, so an event posted before this activity registered is still delivered when it
     * registers in init.
     */
    @Subscribe(sticky = true)
    public void contactsList(ContactsEvent contactsEvent) {
        // Adding mode: collects the distinct user ids already in the group, then appends each
        // friend whose rong id is not among them; for example members A, B and friends A, C add
        // only C. The list is appended to, not cleared.
        if (isAddGroupMember) {
            LogUtil.e("添加群组：" + contactsEvent.getmAllFriendBean().size());
            List<GroupMember> groupMembers = SealUserInfoManager.getInstance().getGroupMembers(GroupId);
            List<String> strings = new ArrayList<>();
            for (GroupMember groupMember : groupMembers) {
                if (!strings.contains(groupMember.getUserId())) {
                    strings.add(groupMember.getUserId());
                }
            }
            for (MyFriendEntity.ResultBean resultBean : contactsEvent.getmAllFriendBean()) {
                boolean onlyone = false;

                for (String string : strings) {
                    if (string.equals(resultBean.getRongId())) {
                        onlyone = true;
                    }
                }
                if (!onlyone) {
                    ContactListEntity.ResultBean.FriendBean friend = new ContactListEntity.ResultBean.FriendBean();
                    friend.setHeadimg(resultBean.getHeadimg());
                    friend.setRong_id(resultBean.getRongId());
                    friend.setId(resultBean.getFriend_id());
                    friend.setName(resultBean.getName());
                    mFriendBeanList.add(friend);
                }
            }
        } else if (!isDeleteGroupMember) {
            // With no hidden id, every friend from the event's full friend list is copied across.
            if (hindId.equals("")) {//不是隐藏朋友，正常添加
                LogUtil.e("添加群组：" + contactsEvent.getmAllFriendBean().size());
                for (MyFriendEntity.ResultBean resultBean : contactsEvent.getmAllFriendBean()) {
                    ContactListEntity.ResultBean.FriendBean friend = new ContactListEntity.ResultBean.FriendBean();
                    friend.setHeadimg(resultBean.getHeadimg());
                    friend.setRong_id(resultBean.getRongId());
                    friend.setId(resultBean.getFriend_id());
                    friend.setName(resultBean.getName());
                    mFriendBeanList.add(friend);
                }
            } else {
                LogUtil.e("添加群组");
                // With a hidden id, both lists are rebuilt from the event's home and friend
                // entries, dropping any entry whose rong id equals it; for example hindId B and
                // friends A, B, C leave A and C.
                mMyhomeBeanList = new ArrayList<>();
                for (ContactListEntity.ResultBean.MyhomeBean myhomeBeen : contactsEvent.getMyhomeBeen()) {
                    //倘若不等于这条要隐藏的id，就加入列表中
                    if (!myhomeBeen.getRong_id().equals(hindId)) {
                        mMyhomeBeanList.add(myhomeBeen);
                    }
                }
                mFriendBeanList = new ArrayList<>();
                for (ContactListEntity.ResultBean.FriendBean friendBean : contactsEvent.getFriendBeen()) {
                    if (!friendBean.getRong_id().equals(hindId)) {
                        mFriendBeanList.add(friendBean);
                    }
                }
            }
        }

    }

    /**
     * The presenter reaches the widgets through these accessors instead of holding its own
     * references.
     */
    @Override
    public RecyclerView topRecyclerView() {
        return mRcTopselectcontacts;
    }

    @Override
    public RecyclerView homeRecyclerView() {
        return rcSelectcontactsMyhome;
    }

    @Override
    public RecyclerView firendRecyclerView() {
        return rcSelectcontactsMyfirend;
    }

    @Override
    public EditText editText() {
        return etSelectcontacts;
    }

    @Override
    public SideBar selectFriendSidrbar() {
        return selectFriendSidrbar;
    }

    @Override
    public List<ContactListEntity.ResultBean.MyhomeBean> myHomeList() {
        return mMyhomeBeanList;
    }

    @Override
    public List<ContactListEntity.ResultBean.FriendBean> myFirendList() {
        return mFriendBeanList;
    }

    @Override
    public Button btGroupaddordelete() {
        return btGroupaddordelete;
    }

    @Override
    public Button createGroup() {
        return selectContactBtRight;
    }

    /**
     * One of the two mode strings set in init, or empty.
     */
    @Override
    public String type() {
        return type;
    }

    @Override
    public String groupId() {
        return GroupId;
    }

    @Override
    public String hindId() {
        return hindId;
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the superclass teardown so that no event reaches the activity while
        // it is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Both this accessor and context() return this activity, once typed as Activity and once as
     * Context.
     */
    @Override
    public Activity activity() {
        return this;
    }

    @Override
    public Context context() {
        return this;
    }

}
