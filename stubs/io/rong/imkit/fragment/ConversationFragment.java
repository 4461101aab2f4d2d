// Stand-in for the RongCloud IMKit SDK (not served here): the conversation screen as plain views
// (res/layout/rc_stub_conversation.xml) - a ListView of the conversation's messages and the input
// bar (RongExtension, id rc_extension) with its text box, send button and plugin board. The
// conversation comes from the URI rong://<host>/conversation/<type>?targetId=<id>, set with setUri
// or taken from the host activity's intent data. Taps on a message or a sender name go to the
// app's RongIM.ConversationClickListener. Unread messages are marked read while it is shown.
package io.rong.imkit.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;

import io.rong.imkit.IExtensionClickListener;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongStubServer;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class ConversationFragment extends UriFragment implements IExtensionClickListener, RongIM.KitViewListener {

    private Conversation.ConversationType conversationType;
    private String targetId;
    private RongExtension extension;
    private ListView messageList;
    private MessageAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        readUri();
        View view = inflater.inflate(R.layout.rc_stub_conversation, container, false);
        messageList = view.findViewById(R.id.rc_stub_message_list);
        adapter = new MessageAdapter();
        messageList.setAdapter(adapter);
        messageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
                if (listener != null) {
                    listener.onMessageClick(getActivity(), v, adapter.getItem(position));
                }
            }
        });
        messageList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
                return listener != null && listener.onMessageLongClick(getActivity(), v, adapter.getItem(position));
            }
        });
        extension = view.findViewById(R.id.rc_extension);
        extension.setConversation(conversationType, targetId);
        extension.setFragment(this);
        extension.setExtensionClickListener(this);
        RongIM.getInstance().addKitViewListener(this);
        reload();
        return view;
    }

    private void readUri() {
        Uri uri = getUri();
        if (uri == null) {
            return;
        }
        targetId = uri.getQueryParameter("targetId");
        Conversation.ConversationType type = Conversation.ConversationType.fromName(uri.getLastPathSegment());
        conversationType = type == null ? Conversation.ConversationType.PRIVATE : type;
    }

    @Override
    public void onResume() {
        super.onResume();
        markRead();
    }

    @Override
    public void onDestroyView() {
        RongIM.getInstance().removeKitViewListener(this);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (extension != null) {
            extension.onActivityPluginResult(requestCode, resultCode, data);
        }
    }

    public String getTargetId() {
        if (targetId == null) {
            readUri();
        }
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        if (conversationType == null) {
            readUri();
        }
        return conversationType;
    }

    /** The input bar's send button: a non-empty text is sent as a TextMessage. */
    @Override
    public void onSendToggleClick(View v, String text) {
        if (text == null || text.trim().isEmpty() || targetId == null) {
            return;
        }
        RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, TextMessage.obtain(text)), null, null, null);
    }

    @Override
    public void onPluginClicked(IPluginModule pluginModule, int position) {
    }

    @Override
    public void onPluginToggleClick(View v, ViewGroup extensionBoard) {
    }

    private boolean isThisConversation(Conversation.ConversationType type, String id) {
        return type == conversationType && id != null && id.equals(targetId);
    }

    private void markRead() {
        if (targetId != null && RongIM.getInstance().getCurrentUserId() != null) {
            RongIM.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null);
        }
    }

    private void reload() {
        String self = RongIM.getInstance().getCurrentUserId();
        List<Message> messages = self == null || targetId == null
                ? new ArrayList<Message>() : RongStubServer.getMessages(self, conversationType, targetId);
        adapter.setMessages(messages);
        if (!messages.isEmpty()) {
            messageList.setSelection(messages.size() - 1);
        }
    }

    @Override
    public void onMessage(Message message) {
        if (adapter != null && isThisConversation(message.getConversationType(), message.getTargetId())) {
            reload();
            if (isResumed() && message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
                markRead();
            }
        }
    }

    @Override
    public void onConversationChanged(Conversation.ConversationType type, String id) {
        if (adapter != null && (type == null || isThisConversation(type, id))) {
            reload();
        }
    }

    @Override
    public void onInfoChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** The sender's cached info, or one made of the id alone. */
    private static UserInfo senderInfo(String userId) {
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(userId);
        return info != null ? info : new UserInfo(userId, userId, Uri.EMPTY);
    }

    private class MessageAdapter extends BaseAdapter {
        private final List<Message> messages = new ArrayList<>();

        void setMessages(List<Message> list) {
            messages.clear();
            messages.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Message getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return messages.get(position).getMessageId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            View view = convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(R.layout.rc_stub_message_item, parent, false);
            final Message message = getItem(position);
            boolean mine = message.getMessageDirection() == Message.MessageDirection.SEND;
            ((LinearLayout) view).setGravity(mine ? Gravity.END : Gravity.START);

            TextView sender = view.findViewById(R.id.rc_stub_message_sender);
            final UserInfo user = senderInfo(message.getSenderUserId());
            sender.setText(user.getName());
            sender.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
                    if (listener != null) {
                        listener.onUserPortraitClick(v.getContext(), conversationType, user, targetId);
                    }
                }
            });
            sender.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
                    return listener != null && listener.onUserPortraitLongClick(v.getContext(), conversationType, user, targetId);
                }
            });

            TextView content = view.findViewById(R.id.rc_stub_message_content);
            content.setText(UIConversation.getContentSummary(context, message.getContent()));

            ImageView image = view.findViewById(R.id.rc_stub_message_image);
            Uri imageUri = null;
            if (message.getContent() instanceof ImageMessage) {
                ImageMessage imageMessage = (ImageMessage) message.getContent();
                imageUri = imageMessage.getThumUri() != null ? imageMessage.getThumUri() : imageMessage.getLocalUri();
            }
            if (imageUri != null && "file".equals(imageUri.getScheme())) {
                // decoded here rather than by setImageURI, whose file-descriptor path the test JVM does not open
                image.setImageBitmap(BitmapFactory.decodeFile(imageUri.getPath()));
                image.setVisibility(View.VISIBLE);
            } else if (imageUri != null && "content".equals(imageUri.getScheme())) {
                image.setImageURI(imageUri);
                image.setVisibility(View.VISIBLE);
            } else {
                image.setImageDrawable(null);
                image.setVisibility(View.GONE);
            }

            TextView status = view.findViewById(R.id.rc_stub_message_status);
            if (mine && message.getSentStatus() == Message.SentStatus.FAILED) {
                status.setText(R.string.rc_stub_send_failed);
                status.setVisibility(View.VISIBLE);
            } else if (mine && message.getSentStatus() == Message.SentStatus.SENDING) {
                status.setText(R.string.rc_stub_sending);
                status.setVisibility(View.VISIBLE);
            } else {
                status.setVisibility(View.GONE);
            }
            return view;
        }
    }
}
