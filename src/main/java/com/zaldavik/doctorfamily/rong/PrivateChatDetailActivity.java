package com.zaldavik.doctorfamily.rong;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseToolbarActivity;
import com.zaldavik.doctorfamily.entity.FrienddetailEntity;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.ui.main.SelectContactsActivity;
import com.zaldavik.doctorfamily.utils.CircleImageView;
import com.zaldavik.doctorfamily.utils.DefultEdittextDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * Settings of a private conversation (extra "TargetId" = the other user's rong id), opened from
 * the chat title bar: the contact's name and photo, the remark name, starting a group chat with
 * this contact, pin / do-not-disturb, and reporting the user. The three buttons are bound by
 * PrivateChatDetailActivity_ViewBinding.
 */
public class PrivateChatDetailActivity extends BaseToolbarActivity {

    Button btFriendDetailrevisenote;
    Button btCreateGroup;
    TextView report;
    CircleImageView ciHead;
    TextView tvName;
    Switch swTop;
    Switch swNotDisturb;
    private String mTargetId = "";
    private String mRemarkName;
    private HttpSubscriber<FrienddetailEntity.ResultBean> mHttpSubscriber;

    @Override
    protected int getLayoutId() {
        return R.layout.privatechatdetailactivity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ciHead = (CircleImageView) findViewById(R.id.ci_privatechat_head);
        tvName = (TextView) findViewById(R.id.tv_privatechat_name);
        swTop = (Switch) findViewById(R.id.sw_privatechat_top);
        swNotDisturb = (Switch) findViewById(R.id.sw_privatechat_notdisturb);
        if (getIntent().getStringExtra("TargetId") != null) {
            mTargetId = getIntent().getStringExtra("TargetId");
        }
        setToolbarCenterTitle(getString(R.string.ui_chat_detail));
        setToolbarNavigationIcon(R.drawable.btback_orange);
        setTopLeft(new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        btFriendDetailrevisenote.setText(getString(R.string.Revisenotes));
        btFriendDetailrevisenote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRevisenotes();
            }
        });
        btCreateGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createGroup();
            }
        });
        OperationRong.bindSwitches(this, Conversation.ConversationType.PRIVATE, mTargetId, swTop, swNotDisturb);
        loadFriend();
    }

    /**
     * Name, photo and remark of the other user, looked up by rong id (option type 1).
     */
    private void loadFriend() {
        mHttpSubscriber = new HttpSubscriber<>(new OnResultCallBack<FrienddetailEntity.ResultBean>() {
            @Override
            public void onSuccess(FrienddetailEntity.ResultBean bean) {
                if (bean == null) {
                    return;
                }
                tvName.setText(TextUtils.isEmpty(bean.getName()) ? getString(R.string.bodyuser) : bean.getName());
                Glide.with(PrivateChatDetailActivity.this).load(bean.getHeadimg()).into(ciHead);
                mRemarkName = bean.getRemark_name();
                if (!TextUtils.isEmpty(mRemarkName)) {
                    // Same "notes：remark" form the remark dialog writes after a change.
                    btFriendDetailrevisenote.setText(getString(R.string.notes) + "：" + mRemarkName);
                }
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        HttpManager.getInstance().getFrienddetal(mHttpSubscriber, "1", mTargetId, "", "");
    }

    /**
     * The remark is saved for this rong id; on success the dialog writes "notes：remark" into the
     * button.
     */
    private void showRevisenotes() {
        String prefix = getString(R.string.notes) + "：";
        String shown = btFriendDetailrevisenote.getText().toString();
        if (shown.startsWith(prefix)) {
            mRemarkName = shown.substring(prefix.length());
        }
        new DefultEdittextDialog.Builder(this)
                .setTitle(getString(R.string.notes))
                .setLeftButton(getString(R.string.complete))
                .setRightButton(getString(R.string.cancel))
                .setType("notes")
                .Button(btFriendDetailrevisenote)
                .other_user_id(mTargetId)
                .setEdittextbody(mRemarkName)
                .setHint(getString(R.string.Revisenotes))
                .show();
    }

    /**
     * Opens the contact picker for a new group; this contact is left out of the list and added to
     * the group by the picker itself.
     */
    private void createGroup() {
        Intent intent = new Intent(this, SelectContactsActivity.class);
        intent.putExtra("hindId", mTargetId);
        startActivity(intent);
    }

    public void reportOnclick() {
        Intent intent = new Intent(this, ReportActivity.class);
        intent.putExtra("target_id", mTargetId);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        if (mHttpSubscriber != null) {
            mHttpSubscriber.unSubscribe();
        }
        super.onDestroy();
    }
}
