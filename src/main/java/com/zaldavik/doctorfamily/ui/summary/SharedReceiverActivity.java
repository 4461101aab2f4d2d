/*
 * Reads a shared article from the intent, lists the user's contacts and sends the article to one
 * of them. init fills the fields and wires the list. loadContacts then fetches friends through
 * HttpManager.getMyFriend and keeps only those with a chat id. A row click goes to confirmSend,
 * whose confirm button calls send; send builds a RichContentMessage and delivers it to the
 * contact's private conversation through RongIM. The activity closes only after a successful send.
 */
package com.zaldavik.doctorfamily.ui.summary;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseToolbarActivity;
import com.zaldavik.doctorfamily.entity.MyFriendEntity;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.utils.CircleImageView;
import com.zaldavik.doctorfamily.utils.DefultUserAlertDialog;
import com.zaldavik.doctorfamily.utils.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.RichContentMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * "Send to a contact" target of the share sheet: lists the user's contacts and sends the shared
 * article (extras "title", "content", "imgUrl", "url") to the chosen one as a rich-content chat
 * message, after a confirmation.
 */
public class SharedReceiverActivity extends BaseToolbarActivity {

    TextView tvShareTitle;
    RecyclerView rcContacts;
    TextView tvEmpty;
    /**
     * These start as empty strings and are overwritten in init through extra().
     */
    private String title = "";
    private String content = "";
    private String imgUrl = "";
    private String url = "";
    /**
     * Shared by reference with ContactAdapter and only changed in place.
     */
    private final List<MyFriendEntity.ResultBean> mContacts = new ArrayList<>();
    private ContactAdapter mAdapter;
    /**
     * Held in a field so the dialog's own confirm listener can dismiss it.
     */
    private DefultUserAlertDialog mConfirmDialog;
    private HttpSubscriber<List<MyFriendEntity.ResultBean>> mHttpSubscriber;

    @Override
    protected int getLayoutId() {
        return R.layout.sharedreceiveractivity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        tvShareTitle = (TextView) findViewById(R.id.tv_sharedreceiver_title);
        rcContacts = (RecyclerView) findViewById(R.id.rc_sharedreceiver_contacts);
        tvEmpty = (TextView) findViewById(R.id.tv_sharedreceiver_empty);
        title = extra("title");
        content = extra("content");
        imgUrl = extra("imgUrl");
        url = extra("url");
        setToolbarCenterTitle(getString(R.string.ui_send_to_contact));
        setToolbarNavigationIcon(R.drawable.btback_orange);
        setTopLeft(new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        tvShareTitle.setText(title);

        rcContacts.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new ContactAdapter(this, mContacts, new ContactAdapter.OnContactClick() {
            @Override
            public void onContactClick(MyFriendEntity.ResultBean contact) {
                confirmSend(contact);
            }
        });
        rcContacts.setAdapter(mAdapter);
        // Contacts load once per creation of the activity.
        loadContacts();
    }

    private String extra(String key) {
        String value = getIntent().getStringExtra(key);
        // A missing extra becomes an empty string, so the message fields and the title text never
        // receive null.
        return value == null ? "" : value;
    }

    private void loadContacts() {
        mHttpSubscriber = new HttpSubscriber<>(new OnResultCallBack<List<MyFriendEntity.ResultBean>>() {
            @Override
            public void onSuccess(List<MyFriendEntity.ResultBean> result) {
                // The list is cleared before filtering, so a null result leaves it empty and shows
                // the empty text.
                mContacts.clear();
                if (result != null) {
                    for (MyFriendEntity.ResultBean bean : result) {
                        // Only contacts with a chat account can receive the message.
                        if (!TextUtils.isEmpty(bean.getRongId())) {
                            mContacts.add(bean);
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                tvEmpty.setVisibility(mContacts.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(int code, String message) {
                // A failed load keeps any earlier rows, so the empty text shows only if none were
                // loaded.
                tvEmpty.setVisibility(mContacts.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
        HttpManager.getInstance().getMyFriend(mHttpSubscriber);
    }

    private void confirmSend(final MyFriendEntity.ResultBean contact) {
        // The confirm listener reads mConfirmDialog only when clicked, which happens after show()
        // has returned and the field has been assigned.
        mConfirmDialog = new DefultUserAlertDialog.Builder(this)
                .setTitle(getString(R.string.ui_send_to_contact))
                .setBody(String.format(getString(R.string.ui_send_to_confirm), contact.getName(), title))
                .setLeftButton(getString(R.string.fixed))
                .setLeftOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before sending, so it is gone whether the send
                        // succeeds or fails.
                        mConfirmDialog.dismiss();
                        send(contact);
                    }
                })
                .setRightButton(getString(R.string.cancel))
                .show();
    }

    private void send(MyFriendEntity.ResultBean contact) {
        RichContentMessage richContentMessage = RichContentMessage.obtain(title, content, imgUrl, url);
        // The contact's chat id is the target of a one-to-one conversation.
        Message message = Message.obtain(contact.getRongId(), Conversation.ConversationType.PRIVATE, richContentMessage);
        // The two nulls pass no push content and no push data.
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                // The activity closes only after a successful send.
                ToastUtils.showToast(getString(R.string.sendSuccess));
                finish();
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                // On failure the activity stays open, so the user can pick a contact again.
                ToastUtils.showToast(getString(R.string.ui_send_failed));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The subscriber is null only if init never reached loadContacts.
        if (mHttpSubscriber != null) {
            mHttpSubscriber.unSubscribe();
        }
        super.onDestroy();
    }

    /**
     * Binds contacts to rows and reports clicks through OnContactClick. The confirm-and-send flow
     * therefore stays in the activity.
     */
    static class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ViewHolder> {
        interface OnContactClick {
            void onContactClick(MyFriendEntity.ResultBean contact);
        }

        private final Context context;
        private final List<MyFriendEntity.ResultBean> contacts;
        private final OnContactClick onContactClick;

        ContactAdapter(Context context, List<MyFriendEntity.ResultBean> contacts, OnContactClick onContactClick) {
            this.context = context;
            this.contacts = contacts;
            this.onContactClick = onContactClick;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sharedreceiver_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final MyFriendEntity.ResultBean contact = contacts.get(position);
            // A null name shows as an empty label.
            holder.name.setText(contact.getName() == null ? "" : contact.getName());
            Glide.with(context).load(contact.getHeadimg()).into(holder.head);
            // The listener is replaced at every bind, so a recycled row reports the contact it now
            // shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onContactClick.onContactClick(contact);
                }
            });
        }

        @Override
        public int getItemCount() {
            return contacts.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            CircleImageView head;
            TextView name;

            ViewHolder(View itemView) {
                super(itemView);
                head = (CircleImageView) itemView.findViewById(R.id.ci_sharedreceiver_head);
                name = (TextView) itemView.findViewById(R.id.tv_sharedreceiver_name);
            }
        }
    }
}
