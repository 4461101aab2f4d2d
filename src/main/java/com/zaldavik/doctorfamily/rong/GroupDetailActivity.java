/*
 * Shows and edits the settings of one group conversation. init first shows the members cached in
 * SealUserInfoManager, binds the pin and do-not-disturb switches, then requests the group info and
 * the member list. The info response sets isCreator, which reveals the remove-member button and
 * relabels the leave button. The member response replaces the cached members and redraws the grid.
 * Renaming, adding and removing happen in other screens, which report back through EventBus events
 * handled here. Leaving sends one of two server requests chosen by isCreator, then clears local
 * data, posts ConversationColseEvent and finishes.
 */
package com.zaldavik.doctorfamily.rong;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseToolbarActivity;
import com.zaldavik.doctorfamily.db.GroupMember;
import com.zaldavik.doctorfamily.entity.ChatGroupQueryEntity;
import com.zaldavik.doctorfamily.entity.ChatGroupinfoEntity;
import com.zaldavik.doctorfamily.eventbus.ConversationColseEvent;
import com.zaldavik.doctorfamily.eventbus.RefreshGroupDetailMemberEvent;
import com.zaldavik.doctorfamily.eventbus.RefreshGroupInfoEvent;
import com.zaldavik.doctorfamily.eventbus.RefreshGroupMemberEvent;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.ui.main.SelectContactsActivity;
import com.zaldavik.doctorfamily.utils.CircleImageView;
import com.zaldavik.doctorfamily.utils.DefultEdittextDialog;
import com.zaldavik.doctorfamily.utils.DefultUserAlertDialog;
import com.zaldavik.doctorfamily.utils.SealUserInfoManager;
import com.zaldavik.doctorfamily.utils.SharePrefUtil;
import com.zaldavik.doctorfamily.widget.LoadDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Settings of a group conversation (extra "TargetId" = group id), opened from the chat title bar:
 * group name (renamable), members (add; remove for the creator), pin / do-not-disturb, and leaving
 * the group (the creator dissolves it). Leaving closes the conversation screen as well.
 */
public class GroupDetailActivity extends BaseToolbarActivity implements View.OnClickListener {

    RelativeLayout rlGroupName;
    TextView tvGroupName;
    TextView tvMemberCount;
    RecyclerView rcMembers;
    Button btAddMember;
    Button btDeleteMember;
    Switch swTop;
    Switch swNotDisturb;
    Button btQuit;
    /**
     * Stays empty when the intent has no "TargetId"; every request then goes out with the empty
     * id.
     */
    private String mGroupId = "";
    /**
     * Prefills the rename dialog; updated by the info response and by RefreshGroupInfoEvent.
     */
    private String mGroupName = "";
    /**
     * True when the creator id of the group is the current user's rong id ("jpush_id").
     */
    private boolean isCreator = false;
    /**
     * The same list instance is handed to mAdapter, so showLocalMembers refills it in place
     * instead of replacing it.
     */
    private final List<GroupMember> mMembers = new ArrayList<>();
    private MemberAdapter mAdapter;
    /**
     * Kept in a field so the confirm button's listener can dismiss the dialog it belongs to.
     */
    private DefultUserAlertDialog mQuitDialog;
    /**
     * Kept so onDestroy can unsubscribe requests still in flight.
     */
    private HttpSubscriber mInfoSubscriber;
    private HttpSubscriber mMemberSubscriber;
    private HttpSubscriber mQuitSubscriber;

    @Override
    protected int getLayoutId() {
        return R.layout.groupdetailactivity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        rlGroupName = (RelativeLayout) findViewById(R.id.rl_groupdetail_name);
        tvGroupName = (TextView) findViewById(R.id.tv_groupdetail_name);
        tvMemberCount = (TextView) findViewById(R.id.tv_groupdetail_membercount);
        rcMembers = (RecyclerView) findViewById(R.id.rc_groupdetail_members);
        btAddMember = (Button) findViewById(R.id.bt_groupdetail_addmember);
        btDeleteMember = (Button) findViewById(R.id.bt_groupdetail_deletemember);
        swTop = (Switch) findViewById(R.id.sw_groupdetail_top);
        swNotDisturb = (Switch) findViewById(R.id.sw_groupdetail_notdisturb);
        btQuit = (Button) findViewById(R.id.bt_groupdetail_quit);
        if (getIntent().getStringExtra("TargetId") != null) {
            mGroupId = getIntent().getStringExtra("TargetId");
        }
        setToolbarCenterTitle(getString(R.string.ui_group_detail));
        setToolbarNavigationIcon(R.drawable.btback_orange);
        setTopLeft(new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        // Five member avatars per row.
        rcMembers.setLayoutManager(new GridLayoutManager(this, 5));
        mAdapter = new MemberAdapter(this, mMembers);
        rcMembers.setAdapter(mAdapter);
        rlGroupName.setOnClickListener(this);
        btAddMember.setOnClickListener(this);
        btDeleteMember.setOnClickListener(this);
        btQuit.setOnClickListener(this);
        // Removing members is for the creator only; shown once the group info says so.
        btDeleteMember.setVisibility(View.GONE);
        // Default label until the group info shows that the user is the creator.
        btQuit.setText(getString(R.string.ui_quit_group));

        // Registered before the requests start so events posted while they run reach this screen;
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // Cached members are shown first, so the grid is filled before the network answers.
        showLocalMembers();
        OperationRong.bindSwitches(this, Conversation.ConversationType.GROUP, mGroupId, swTop, swNotDisturb);
        loadGroupInfo();
        loadMembers();
    }

    private void loadGroupInfo() {
        mInfoSubscriber = new HttpSubscriber<>(new OnResultCallBack<ChatGroupinfoEntity.ResultBean>() {
            @Override
            public void onSuccess(ChatGroupinfoEntity.ResultBean bean) {
                // A null payload leaves the name, the creator flag and the buttons as they were.
                if (bean == null) {
                    return;
                }
                mGroupName = bean.getName() == null ? "" : bean.getName();
                tvGroupName.setText(mGroupName);
                // A null creator id counts as not the creator.
                isCreator = bean.getCreatorId() != null
                        && bean.getCreatorId().equals(SharePrefUtil.getString(GroupDetailActivity.this, "jpush_id", ""));
                btDeleteMember.setVisibility(isCreator ? View.VISIBLE : View.GONE);
                btQuit.setText(getString(isCreator ? R.string.ui_dismiss_group : R.string.ui_quit_group));
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        HttpManager.getInstance().chatgroupinfo(mInfoSubscriber, mGroupId);
    }

    /**
     * Members from the server; the local member store is replaced with them, as the message
     * listener does.
     */
    private void loadMembers() {
        mMemberSubscriber = new HttpSubscriber<>(new OnResultCallBack<List<ChatGroupQueryEntity.ResultBean>>() {
            @Override
            public void onSuccess(List<ChatGroupQueryEntity.ResultBean> result) {
                // A null result keeps the cached members, whereas an empty list clears them.
                if (result == null) {
                    return;
                }
                // Deleting before re-adding keeps members who left the group from lingering in the
                // cache.
                SealUserInfoManager.getInstance().deleteGroupMembers(mGroupId);
                for (ChatGroupQueryEntity.ResultBean bean : result) {
                    // A null portrait becomes Uri.parse(""), so every stored GroupMember gets a
                    // Uri object rather than null.
                    Uri portrait = Uri.parse(bean.getPortraitUri() == null ? "" : bean.getPortraitUri());
                    SealUserInfoManager.getInstance().addGroupMember(new GroupMember(mGroupId, bean.getId(), bean.getNickname(), portrait, ""));
                }
                // Redraws from the cache rather than from the result, so the grid shows exactly
                // what was stored.
                showLocalMembers();
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        HttpManager.getInstance().chatgroupquery(mMemberSubscriber, mGroupId);
    }

    private void showLocalMembers() {
        // Refilled in place because the adapter holds this same list.
        mMembers.clear();
        List<GroupMember> members = SealUserInfoManager.getInstance().getGroupMembers(mGroupId);
        if (members != null) {
            mMembers.addAll(members);
        }
        mAdapter.notifyDataSetChanged();
        // The count fills the placeholder of the ui_group_members format, e.g. 3 members put 3
        // into it.
        tvMemberCount.setText(String.format(getString(R.string.ui_group_members), mMembers.size()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_groupdetail_name:
                // The dialog renames the group on the server and posts RefreshGroupInfoEvent.
                new DefultEdittextDialog.Builder(this)
                        .setTitle(getString(R.string.ui_group_name))
                        .setLeftButton(getString(R.string.complete))
                        .setRightButton(getString(R.string.cancel))
                        .setType("groupname")
                        .setGroupId(mGroupId)
                        .setEdittextbody(mGroupName)
                        .setHint(getString(R.string.ui_group_name))
                        .show();
                break;
            // SelectContactsActivity is opened in add mode via "isAddGroupMember", with the group
            // id as "GroupId".
            case R.id.bt_groupdetail_addmember: {
                Intent intent = new Intent(this, SelectContactsActivity.class);
                intent.putExtra("isAddGroupMember", true);
                intent.putExtra("GroupId", mGroupId);
                startActivity(intent);
                break;
            }
            // Same screen in remove mode via "isDeleteGroupMember"; this button is visible only to
            // the creator.
            case R.id.bt_groupdetail_deletemember: {
                Intent intent = new Intent(this, SelectContactsActivity.class);
                intent.putExtra("isDeleteGroupMember", true);
                intent.putExtra("GroupId", mGroupId);
                startActivity(intent);
                break;
            }
            case R.id.bt_groupdetail_quit:
                showQuitDialog();
                break;
        }
    }

    private void showQuitDialog() {
        mQuitDialog = new DefultUserAlertDialog.Builder(this)
                .setTitle(getString(R.string.Reminder))
                .setBody(getString(isCreator ? R.string.ui_dismiss_group_confirm : R.string.ui_quit_group_confirm))
                .setLeftButton(getString(R.string.fixed))
                .setLeftOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissed before the request, so only the loading dialog stays on
                        // screen.
                        mQuitDialog.dismiss();
                        quitGroup();
                    }
                })
                .setRightButton(getString(R.string.cancel))
                .show();
    }

    /**
     * The creator dissolves the group; anyone else leaves it (quit_user_id = own rong id).
     */
    private void quitGroup() {
        // The loading dialog stays up until one of the two callbacks below dismisses it.
        LoadDialog.show(this);
        mQuitSubscriber = new HttpSubscriber<>(new OnResultCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                LoadDialog.dismiss(GroupDetailActivity.this);
                // The user is no longer in the group, so its cached members are dropped.
                SealUserInfoManager.getInstance().deleteGroupMembers(mGroupId);
                // Removes the conversation from the local list; the outcome is ignored.
                RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, mGroupId, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
                // The open conversation screen closes itself on this event.
                EventBus.getDefault().post(new ConversationColseEvent());
                // Tells a caller that started this screen for a result that the group is gone.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(int code, String message) {
                // On failure only the loading dialog closes; the user stays on this screen and can
                // try again.
                LoadDialog.dismiss(GroupDetailActivity.this);
            }
        });
        // The creator's request sends only the group id; everyone else's also sends their own
        // stored "jpush_id".
        if (isCreator) {
            HttpManager.getInstance().chatgroupdel(mQuitSubscriber, mGroupId);
        } else {
            HttpManager.getInstance().chatgroupdismiss(mQuitSubscriber, mGroupId, SharePrefUtil.getString(this, "jpush_id", ""));
        }
    }

    /**
     * Posted after members were added or removed in SelectContactsActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshGroupMember(RefreshGroupMemberEvent event) {
        // Reloads for this screen's group without checking which group the event is about, unlike
        // refreshGroupDetailMember.
        loadMembers();
    }

    /**
     * Posted by the message listener when the group changed on the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshGroupDetailMember(RefreshGroupDetailMemberEvent event) {
        // Events for other groups are ignored.
        if (mGroupId.equals(event.getGroupId())) {
            loadGroupInfo();
            loadMembers();
        }
    }

    /**
     * Posted by the rename dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshGroupInfo(RefreshGroupInfoEvent event) {
        // A null name leaves the current name in place.
        if (event.getName() != null) {
            mGroupName = event.getName();
            tvGroupName.setText(mGroupName);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered first, so no event handler runs on a destroyed screen.
        EventBus.getDefault().unregister(this);
        // Unsubscribing keeps late responses from touching the views of a destroyed activity.
        if (mInfoSubscriber != null) {
            mInfoSubscriber.unSubscribe();
        }
        if (mMemberSubscriber != null) {
            mMemberSubscriber.unSubscribe();
        }
        super.onDestroy();
    }

    static class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.ViewHolder> {
        private final Context context;
        private final List<GroupMember> members;

        MemberAdapter(Context context, List<GroupMember> members) {
            this.context = context;
            this.members = members;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.groupdetail_member_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            GroupMember member = members.get(position);
            // Falls back to the user id when the name is null or empty.
            holder.name.setText(TextUtils.isEmpty(member.getName()) ? member.getUserId() : member.getName());
            Glide.with(context).load(member.getPortraitUri()).into(holder.head);
        }

        @Override
        public int getItemCount() {
            // Counts the shared list, so the adapter must be notified after every refill.
            return members.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            CircleImageView head;
            TextView name;

            ViewHolder(View itemView) {
                super(itemView);
                head = (CircleImageView) itemView.findViewById(R.id.ci_groupmember_head);
                name = (TextView) itemView.findViewById(R.id.tv_groupmember_name);
            }
        }
    }
}
