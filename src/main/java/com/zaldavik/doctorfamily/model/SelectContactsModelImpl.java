/*
 * Runs a contact picker where the user ticks home and friend contacts, then creates a group chat,
 * adds those contacts to a group, or removes them, depending on the type passed to initData.
 * initData must run first: it fills the working lists, builds both adapters with their rong-id
 * flag maps, posts a sticky SelectContactsEvent, and routes the side bar, search box and both
 * buttons to this object. Item clicks flip a flag and add or remove the bean in selectedHomeBeans
 * or selectedFriendBeans. contactIdList joins those selections into the comma-separated id string
 * that each server call sends. When a call succeeds, the change is written to SealUserInfoManager
 * and the activity is finished.
 */
package com.zaldavik.doctorfamily.model;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.adapter.SelectContactsAdapter;
import com.zaldavik.doctorfamily.adapter.SelectMyHomeContactsAdapter;
import com.zaldavik.doctorfamily.db.Friend;
import com.zaldavik.doctorfamily.db.GroupMember;
import com.zaldavik.doctorfamily.db.Groups;
import com.zaldavik.doctorfamily.entity.ChatGroupCreateEntity;
import com.zaldavik.doctorfamily.entity.ChatGroupQueryEntity;
import com.zaldavik.doctorfamily.entity.ContactListEntity;
import com.zaldavik.doctorfamily.eventbus.RefreshGroupMemberEvent;
import com.zaldavik.doctorfamily.eventbus.SelectContactsEvent;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.ui.contacts.SideBar;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.zaldavik.doctorfamily.utils.SealUserInfoManager;
import com.zaldavik.doctorfamily.utils.SharePrefUtil;
import com.zaldavik.doctorfamily.utils.ToastUtils;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Drives the contact picker: two lists (home, friends), a letter side bar, a search box and two
 * buttons. Selection lives in two places that must stay in step: the flag maps keyed by rong id
 * and the selectedHomeBeans/selectedFriendBeans lists that are actually sent.
 */
public class SelectContactsModelImpl implements SelectContactsModel, SideBar.OnTouchingLetterChangedListener, TextWatcher, View.OnClickListener {

    private Activity mActivity;
    private RecyclerView homeRecyclerView;
    private RecyclerView firendRecyclerView;
    private SelectMyHomeContactsAdapter mSelectMyHomeContactsAdapter;
    private SelectContactsAdapter mSelectContactsAdapter;
    private HttpSubscriber mHttpSubscriber;
    /**
     * Selection flag per home contact's rong id, handed to the home adapter; initData puts false
     * for every listed home contact.
     */
    private HashMap<String, Boolean> homeHashMap = new HashMap<>();
    /**
     * Selection flag per friend's rong id, handed to the friend adapter; initData starts each one
     * as false.
     */
    private HashMap<String, Boolean> friendHashMap = new HashMap<>();
    /**
     * Home contacts shown in the home list, only those with type_tag "1"; click positions index
     * into this list.
     */
    private List<ContactListEntity.ResultBean.MyhomeBean> mHomeBeanList = new ArrayList<>();
    private List<ContactListEntity.ResultBean.FriendBean> mFriendBeanList = new ArrayList<>();
    /**
     * Unfiltered copies of both lists. onTextChanged filters from these, so deleting search text
     * brings contacts back.
     */
    private List<ContactListEntity.ResultBean.MyhomeBean> refreshHomeBeanList = new ArrayList<>();
    private List<ContactListEntity.ResultBean.FriendBean> refreshFriendBeanList = new ArrayList<>();
    /**
     * Filtered results of the latest search, rebuilt on each text change and passed to the
     * adapters.
     */
    private List<ContactListEntity.ResultBean.MyhomeBean> myhomeBeans = new ArrayList<>();
    private List<ContactListEntity.ResultBean.FriendBean> friendBeans = new ArrayList<>();
    /**
     * mType picks what bt_groupaddordelete does: "AddGroupMember" joins, "DeleteGroupMember"
     * removes, and an empty value shows an error toast.
     */
    private String mType, mGroupId;
    private Button btGroupaddordelete, createGroup;
    /**
     * Beans whose ids are sent to the server. The click listeners keep them in step with the flag
     * maps, and the order of ticking sets the order of ids.
     */
    private List<ContactListEntity.ResultBean.MyhomeBean> selectedHomeBeans = new ArrayList<>();
    private List<ContactListEntity.ResultBean.FriendBean> selectedFriendBeans = new ArrayList<>();
    /**
     * Rong ids of contacts recorded as members after a group is created; written only in
     * createGroup's success callback.
     */
    private List<String> allIdList = new ArrayList<>();
    /**
     * Extra id appended after the selected ids by contactIdList when it is not empty; the empty
     * string means no extra id.
     */
    private String hindId = "";

    public SelectContactsModelImpl() {

    }

    @Override
    public void initData(Activity activity, RecyclerView homeRecyclerView, RecyclerView firendRecyclerView, List<ContactListEntity.ResultBean.MyhomeBean> myhomeBeen,
                         List<ContactListEntity.ResultBean.FriendBean> friendBeen, SideBar sideBar, EditText et_select, Button btGroupaddordelete,
                         String type, String groupId, Button createGroup, String hind_ID, RecyclerView act_seleactcontacts_cyc) {

        if (mFriendBeanList == null && mHomeBeanList == null) {
            return;
        }
        // With both incoming lists empty, nothing is wired: no adapters and no listeners are set.
        if (myhomeBeen.size() == 0 && friendBeen.size() == 0) {
            return;
        }
        mActivity = activity;
        mType = type;
        mGroupId = groupId;
        // The home lists are rebuilt from scratch on each call.
        mHomeBeanList.clear();
        refreshHomeBeanList.clear();
        this.btGroupaddordelete = btGroupaddordelete;
        this.createGroup = createGroup;
        this.hindId=hind_ID;
        if (myhomeBeen != null) {
            for (int i = 0; i < myhomeBeen.size(); i++) {
                // Only home contacts whose type_tag is "1" are listed and get a flag; all others
                // are dropped here.
                if (myhomeBeen.get(i).getType_tag().equals("1")) {
                    homeHashMap.put(myhomeBeen.get(i).getRong_id(), false);
                    mHomeBeanList.add(myhomeBeen.get(i));
                    refreshHomeBeanList.add(myhomeBeen.get(i));
                }
            }
        }
        for (ContactListEntity.ResultBean.FriendBean friendBean : friendBeen) {
            mFriendBeanList.add(friendBean);
            refreshFriendBeanList.add(friendBean);
        }
        // The event is posted sticky, so a subscriber that registers later still receives these
        // two lists.
        SelectContactsEvent contactsEvent = new SelectContactsEvent();
        contactsEvent.setMyhomeBeen(mHomeBeanList);
        contactsEvent.setFriendBeen(mFriendBeanList);
        //Eventbus发送粘性事件
        EventBus.getDefault().postSticky(contactsEvent);
        this.homeRecyclerView = homeRecyclerView;
        this.firendRecyclerView = firendRecyclerView;
        // Letter touches arrive in onTouchingLetterChanged, which scrolls only the friend list.
        sideBar.setOnTouchingLetterChangedListener(this);
        final LinearLayoutManager homeLinearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        final LinearLayoutManager firendLinearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        homeRecyclerView.setLayoutManager(homeLinearLayoutManager);
        firendRecyclerView.setLayoutManager(firendLinearLayoutManager);
        mSelectMyHomeContactsAdapter = new SelectMyHomeContactsAdapter(mActivity, mHomeBeanList, homeHashMap);
        homeRecyclerView.setAdapter(mSelectMyHomeContactsAdapter);
        mSelectMyHomeContactsAdapter.setOnItemClickListener(new SelectMyHomeContactsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // If the map has fewer keys than the list has beans, the click is refused with a
                // toast asking the user to leave and retry. Two beans sharing a rong id make this
                // happen: 3 beans but 2 keys, so positions and flags no longer match one to one.
                if (homeHashMap.size() <mHomeBeanList.size()) {
                    ToastUtils.showToast("请退出刷新重试");
                    return;
                }
                // Toggle step. A true flag becomes false and the bean leaves selectedHomeBeans;
                // otherwise the flag becomes true and the bean is added. The contains checks keep
                // the list free of duplicates.
                if (homeHashMap.get(mHomeBeanList.get(position).getRong_id())) {
                    homeHashMap.put(mHomeBeanList.get(position).getRong_id(), false);
                    if (selectedHomeBeans.contains(mHomeBeanList.get(position))) {
                        selectedHomeBeans.remove(mHomeBeanList.get(position));
                    }
                } else {
                    homeHashMap.put(mHomeBeanList.get(position).getRong_id(), true);
                    if (!selectedHomeBeans.contains(mHomeBeanList.get(position))) {
                        selectedHomeBeans.add(mHomeBeanList.get(position));
                    }
                }

                // A full redraw makes the adapter re-read the changed flag.
                mSelectMyHomeContactsAdapter.notifyDataSetChanged();
            }
        });
        // One false flag per friend rong id; a repeated id keeps a single key.
        for (ContactListEntity.ResultBean.FriendBean friendBean : mFriendBeanList) {
            friendHashMap.put(friendBean.getRong_id(), false);
        }
        mSelectContactsAdapter = new SelectContactsAdapter(mActivity, mFriendBeanList, friendHashMap);
        firendRecyclerView.setAdapter(mSelectContactsAdapter);
        mSelectContactsAdapter.setOnItemClickListener(new SelectContactsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Same guard as the home list: a repeated rong id leaves fewer keys than beans,
                // and the click is refused.
                if (friendHashMap.size() < mFriendBeanList.size()) {
                    ToastUtils.showToast("请退出刷新重试");
                    return;
                }
                // Same toggle as the home list, kept in step with selectedFriendBeans.
                if (friendHashMap.get(mFriendBeanList.get(position).getRong_id())) {
                    friendHashMap.put(mFriendBeanList.get(position).getRong_id(), false);
                    if (selectedFriendBeans.contains(mFriendBeanList.get(position))) {
                        selectedFriendBeans.remove(mFriendBeanList.get(position));
                    }
                } else {
                    friendHashMap.put(mFriendBeanList.get(position).getRong_id(), true);
                    if (!selectedFriendBeans.contains(mFriendBeanList.get(position))) {
                        selectedFriendBeans.add(mFriendBeanList.get(position));
                    }
                }
                mSelectContactsAdapter.notifyDataSetChanged();
            }
        });

        // Typing filters both lists through onTextChanged; both buttons go to onClick, which
        // branches on the view id.
        et_select.addTextChangedListener(this);
        btGroupaddordelete.setOnClickListener(this);
        createGroup.setOnClickListener(this);
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // With no friend adapter, position stays 0 and the list jumps to the top. A position of -1
        // from the adapter leaves the list where it is.
        int position = 0;
        if (mSelectContactsAdapter != null) {
            position = mSelectContactsAdapter.getPositionForSection(s.charAt(0));
        }
        if (position != -1) {
            LogUtil.e(s);
            firendRecyclerView.scrollToPosition(position);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // The search starts from full copies and removes non-matching beans from those copies. The
        // list being iterated is a different one, so the removal cannot throw
        // ConcurrentModificationException.
        myhomeBeans = new ArrayList<>(refreshHomeBeanList);
        friendBeans = new ArrayList<>(refreshFriendBeanList);

        for (ContactListEntity.ResultBean.MyhomeBean myhomeBeen : refreshHomeBeanList) {
            // The match is a case-sensitive substring test: "ab" keeps a name "cab" but drops
            // "AB". Empty text matches every name, so clearing the box restores both lists.
            if (myhomeBeen.getName().contains(s)) {

            } else {
                myhomeBeans.remove(myhomeBeen);
            }
        }
        for (ContactListEntity.ResultBean.FriendBean friendBean : refreshFriendBeanList) {
            if (friendBean.getName().contains(s)) {

            } else {
                friendBeans.remove(friendBean);
            }
        }
        // The adapters are null if text changes before initData has built them, or after initData
        // returned early.
        if (mSelectMyHomeContactsAdapter != null) {
            mSelectMyHomeContactsAdapter.refresh(myhomeBeans);
        }
        if (mSelectContactsAdapter != null) {
            mSelectContactsAdapter.refresh(friendBeans);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Fetches the members of targetId and replaces the locally stored member list with the result.
     * A null result leaves local data untouched, and errors are ignored.
     */
    private void quertGroupMember(final String targetId) {
        mHttpSubscriber = new HttpSubscriber<>(new OnResultCallBack<List<ChatGroupQueryEntity.ResultBean>>() {
            @Override
            public void onSuccess(List<ChatGroupQueryEntity.ResultBean> chatGroupQueryEntity) {
                if (chatGroupQueryEntity == null) return;
                GroupMember groupMember;
                // Old members are deleted before the results are added, so members the server no
                // longer returns do not remain locally.
                SealUserInfoManager.getInstance().deleteGroupMembers(targetId);
                for (ChatGroupQueryEntity.ResultBean resultBean : chatGroupQueryEntity) {
                    groupMember = new GroupMember(targetId, resultBean.getId(), resultBean.getNickname(), Uri.parse(resultBean.getPortraitUri()), "");
                    SealUserInfoManager.getInstance().addGroupMember(groupMember);
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        HttpManager.getInstance().chatgroupquery(mHttpSubscriber, targetId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_groupaddordelete:
                // Without a type there is nothing to do, so an error toast is shown and no request
                // is sent.
                if (mType.equals("")) {
                    ToastUtils.showToast(mActivity.getString(R.string.Whenanunknownerrorisencountered));
                    return;
                }
                //添加群成员
                if (mType.equals("AddGroupMember")) {
                    // An empty string means nothing is selected; contactIdList has already shown
                    // the toast.
                    String s = contactIdList();
                    if (s.equals("")) {
                        return;
                    }
                    // Disabled so a second tap cannot send the join again while the request is
                    // pending; onError enables it again, and success finishes the activity.
                    btGroupaddordelete.setEnabled(false);
                    mHttpSubscriber = new HttpSubscriber<>(new OnResultCallBack<String>() {
                        @Override
                        public void onSuccess(String s) {
                            GroupMember groupMember;
                            // Each selected contact is stored locally as a member of mGroupId,
                            // with a fixed default avatar URL when headimg is null.
                            for (ContactListEntity.ResultBean.MyhomeBean bean : selectedHomeBeans) {
                                groupMember = new GroupMember(mGroupId, bean.getRong_id(), bean.getName(), Uri.parse(bean.getHeadimg() != null ? bean.getHeadimg() : "https://admin.app.example/Public/default_headimg.png"), "");
                                SealUserInfoManager.getInstance().addGroupMember(groupMember);
                            }

                            for (ContactListEntity.ResultBean.FriendBean bean : selectedFriendBeans) {
                                groupMember = new GroupMember(mGroupId, bean.getRong_id(), bean.getName(), Uri.parse(bean.getHeadimg() != null ? bean.getHeadimg() : "https://admin.app.example/Public/default_headimg.png"), "");
                                SealUserInfoManager.getInstance().addGroupMember(groupMember);
                            }
                            //此处更新群成员信息
                            EventBus.getDefault().post(new RefreshGroupMemberEvent());
                            mActivity.finish();
                        }

                        @Override
                        public void onError(int code, String msg) {
                            // A failed join leaves the selection as it was and makes the button
                            // usable again.
                            btGroupaddordelete.setEnabled(true);
                        }
                    });
                    HttpManager.getInstance().chatgroupjoin(mHttpSubscriber, mGroupId, s);
                } else if (mType.equals("DeleteGroupMember")) {
                    //删除群成员
                    String s = contactIdList();
                    if (s.equals("")) {
                        return;
                    }
                    // The removal request; on error nothing changes and the screen stays open.
                    mHttpSubscriber = new HttpSubscriber<>(new OnResultCallBack<String>() {
                        @Override
                        public void onSuccess(String s) {
                            // Collects the rong id of every selected contact so the local member
                            // store drops the same people.
                            List<String> list = new ArrayList<>();
                            for (ContactListEntity.ResultBean.MyhomeBean bean : selectedHomeBeans) {
                                list.add(bean.getRong_id());
                            }
                            for (ContactListEntity.ResultBean.FriendBean bean : selectedFriendBeans) {
                                list.add(bean.getRong_id());
                            }
                            SealUserInfoManager.getInstance().deleteGroupMembers(mGroupId, list);
                            EventBus.getDefault().post(new RefreshGroupMemberEvent());
                            mActivity.finish();
                        }

                        @Override
                        public void onError(int code, String msg) {
                        }
                    });
                    // The server is sent the group id and the same comma-separated id string that
                    // contactIdList built.
                    HttpManager.getInstance().chatgroupdismiss(mHttpSubscriber, mGroupId, s);
                }
                break;
            case R.id.selectContact_bt_right:
                // Re-enabled if creation fails or no contact is chosen. On success the activity closes.
                createGroup.setEnabled(false);
                createGroup();
                break;
        }
    }

    //拼接数据
    public String contactIdList() {
        // Builds home ids first, then friend ids, then hindId. Example: home a,b, friend c and
        // hindId x give "a,b,c,x"; only friend d gives "d". An empty selection shows a toast and
        // returns "", which every caller treats as stop.
        StringBuffer stringBuffer;

        if (selectedFriendBeans.size() > 0 || selectedHomeBeans.size() > 0) {
            stringBuffer = new StringBuffer();
        } else {
            ToastUtils.showToast(mActivity.getString(R.string.Pleasechooseacontact));
            return "";
        }
        for (int i = 0; i < selectedHomeBeans.size(); i++) {
            if (i == 0) {

                stringBuffer.append(selectedHomeBeans.get(i).getRong_id());
            } else {
                stringBuffer.append("," + selectedHomeBeans.get(i).getRong_id());
            }
        }
        for (int i = 0; i < selectedFriendBeans.size(); i++) {
            // Friend ids get a leading comma when home ids were already written; otherwise the
            // first friend starts the string.
            if (selectedHomeBeans.size() > 0) {

                stringBuffer.append("," + selectedFriendBeans.get(i).getRong_id());
            } else {
                if (i == 0) {

                    stringBuffer.append(selectedFriendBeans.get(i).getRong_id());
                } else {
                    stringBuffer.append("," + selectedFriendBeans.get(i).getRong_id());
                }
            }
        }
        // hindId is appended only here, after at least one contact is selected, because an empty
        // selection has already returned.
        if (!hindId.equals("")) {
            stringBuffer.append("," + hindId);
            LogUtil.e("添加了"+hindId);
        }
        LogUtil.e(stringBuffer.toString());
        return stringBuffer.toString();
    }

    /**
     * 创建群聊
     */
    public void createGroup() {
        // Creates a group from the selected contacts. The button is enabled again on an empty
        // selection or a failed request, and the success callback records the new group and its
        // members locally.
        String s = contactIdList();
        //没有选择联系人
        if (s.equals("")) {
            createGroup.setEnabled(true);
            return;
        }

        mHttpSubscriber = new HttpSubscriber<>(new OnResultCallBack<ChatGroupCreateEntity.ResultBean>() {
            @Override
            public void onSuccess(ChatGroupCreateEntity.ResultBean chatGroupCreateEntity) {
                // The new group chat is opened before the local member records are written.
                RongIM.getInstance().startGroupChat(mActivity, chatGroupCreateEntity.getGroup_rong_id(), chatGroupCreateEntity.getGroup_name());
                GroupMember groupMember;
                for (ContactListEntity.ResultBean.FriendBean friendBean : selectedFriendBeans) {
                    groupMember = new GroupMember(chatGroupCreateEntity.getGroup_rong_id(), friendBean.getRong_id(), friendBean.getName(), Uri.parse(friendBean.getHeadimg() != null ? friendBean.getHeadimg() : "https://admin.app.example/Public/default_headimg.png"), "");
                    SealUserInfoManager.getInstance().addGroupMember(groupMember);
                    allIdList.add(friendBean.getRong_id());
                }
                // The activity is finished here, but the rest of this callback still runs and
                // still reads shared preferences through mActivity.
                mActivity.finish();
                // The current user is added as a member, using the id, name and avatar stored in
                // shared preferences, each defaulting to an empty string.
                groupMember = new GroupMember(chatGroupCreateEntity.getGroup_rong_id(), SharePrefUtil.getString(mActivity, "jpush_id", ""), SharePrefUtil.getString(mActivity, "name", ""), Uri.parse(SharePrefUtil.getString(mActivity, "headimg", "")), "");
                SealUserInfoManager.getInstance().addGroupMember(groupMember);
                for (ContactListEntity.ResultBean.MyhomeBean myhomeBean : selectedHomeBeans) {

                    // Home contacts without headimg get the same fixed default avatar URL used for
                    // friends.
                    if (myhomeBean.getHeadimg() != null) {
                        groupMember = new GroupMember(chatGroupCreateEntity.getGroup_rong_id(), myhomeBean.getRong_id(), myhomeBean.getName(), Uri.parse(myhomeBean.getHeadimg()), "");
                    } else {
                        groupMember = new GroupMember(chatGroupCreateEntity.getGroup_rong_id(), myhomeBean.getRong_id(), myhomeBean.getName(), Uri.parse("https://admin.app.example/Public/default_headimg.png"), "");
                    }
                    SealUserInfoManager.getInstance().addGroupMember(groupMember);
                    allIdList.add(myhomeBean.getRong_id());
                }
                // hindId becomes a member only if a local friend has that user id, and then takes
                // that friend's name and portrait; with no match nothing is added.
                if (!hindId.equals("")) {
                    List<Friend> list = SealUserInfoManager.getInstance().getFriends();
                    for (Friend friend : list) {
                        if (friend.getUserId().equals(hindId)) {
                            groupMember = new GroupMember(chatGroupCreateEntity.getGroup_rong_id(), hindId, friend.getName(), friend.getPortraitUri(), "");
                            SealUserInfoManager.getInstance().addGroupMember(groupMember);
                        }
                    }
                }
                // The group itself is saved locally after its members.
                Groups groups = new Groups(chatGroupCreateEntity.getGroup_rong_id(), chatGroupCreateEntity.getGroup_name(), chatGroupCreateEntity.getGroup_headimg(), "0");
                SealUserInfoManager.getInstance().addGroup(groups);
            }

            @Override
            public void onError(int code, String msg) {
                // A failed create enables the button again, so the user can retry with the same
                // selection.
                createGroup.setEnabled(true);
            }
        });
        HttpManager.getInstance().chatgroupcreate(mHttpSubscriber, s);
    }
}
