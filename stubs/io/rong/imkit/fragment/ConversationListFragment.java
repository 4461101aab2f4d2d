// Stand-in for the RongCloud IMKit SDK (not served here): the conversation list as a plain
// ListView (res/layout/rc_stub_conversation_list.xml). Its URI
// (rong://<host>/conversationlist?<type name>=<aggregate?>&...) names the conversation types shown.
// It loads once through getConversationList, then follows each new, sent or inserted message with
// onEventMainThread (asking shouldUpdateConversation first); a tap opens the conversation.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zaldavik.doctorfamily.R;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongStubServer;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends UriFragment implements RongIM.KitViewListener {

    private ConversationListAdapter adapter;
    private ListView listView;
    private Conversation.ConversationType[] conversationTypes;
    private boolean loaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rc_stub_conversation_list, container, false);
        listView = view.findViewById(R.id.rc_stub_conversation_list);
        listView.setEmptyView(view.findViewById(R.id.rc_stub_conversation_list_empty));
        adapter = onResolveAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                UIConversation item = adapter.getItem(position);
                RongIM.getInstance().startConversation(getActivity(), item.getConversationType(),
                        item.getConversationTargetId(), item.getUIConversationTitle());
            }
        });
        conversationTypes = typesOf(getUri());
        RongIM.getInstance().addKitViewListener(this);
        loaded = false;
        load();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            load();
        }
    }

    @Override
    public void onDestroyView() {
        RongIM.getInstance().removeKitViewListener(this);
        super.onDestroyView();
    }

    /** The types named as query parameters of the URI; private and group chats when none. */
    private static Conversation.ConversationType[] typesOf(Uri uri) {
        List<Conversation.ConversationType> types = new ArrayList<>();
        if (uri != null) {
            // Only the parameter names are read here, and each value is ignored. In RongCloud
            // IMKit the value ("true" or "false") says whether that type is folded into one
            // aggregate row, but this stub always gives each conversation its own row.
            for (String name : uri.getQueryParameterNames()) {
                Conversation.ConversationType type = Conversation.ConversationType.fromName(name);
                if (type != null && !types.contains(type)) {
                    types.add(type);
                }
            }
        }
        if (types.isEmpty()) {
            types.add(Conversation.ConversationType.PRIVATE);
            types.add(Conversation.ConversationType.GROUP);
        }
        return types.toArray(new Conversation.ConversationType[0]);
    }

    private boolean shows(Conversation.ConversationType type) {
        if (conversationTypes == null) {
            return false;
        }
        for (Conversation.ConversationType t : conversationTypes) {
            if (t == type) {
                return true;
            }
        }
        return false;
    }

    /** One full load (retried on resume while not connected yet). */
    private void load() {
        if (RongIM.getInstance().getCurrentUserId() == null) {
            return;
        }
        loaded = true;
        getConversationList(conversationTypes, new IHistoryDataResultCallback<List<Conversation>>() {
            @Override
            public void onResult(List<Conversation> data) {
                if (adapter == null || getActivity() == null) {
                    return;
                }
                adapter.clear();
                if (data != null) {
                    for (Conversation conversation : data) {
                        if (adapter.findPosition(conversation.getConversationType(), conversation.getTargetId()) < 0) {
                            adapter.add(new UIConversation(getActivity(), conversation));
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError() {
                loaded = false;
            }
        }, false);
    }

    /** Supplies the conversations of these types; the default reads them from RongIMClient. */
    public void getConversationList(Conversation.ConversationType[] types,
                                    final IHistoryDataResultCallback<List<Conversation>> callback, boolean isGather) {
        // This asks RongIMClient, which in this stub reads the in-memory RongStubServer data and
        // not the RongCloud service. The isGather argument is passed in but never used.
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (callback != null) {
                    callback.onResult(conversations);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                if (callback != null) {
                    callback.onError();
                }
            }
        }, types);
    }

    /** A message was received, sent or inserted: its conversation row is updated or added. */
    public void onEventMainThread(Message message) {
        if (adapter == null || getActivity() == null || message == null || !shows(message.getConversationType())) {
            return;
        }
        if (!loaded) {
            load();
            return;
        }
        int position = adapter.findPosition(message.getConversationType(), message.getTargetId());
        if (!shouldUpdateConversation(message, position)) {
            return;
        }
        updateRow(message.getConversationType(), message.getTargetId(), true);
    }

    /** Whether the row of this message's conversation (position, -1 if none yet) is updated or added. */
    public boolean shouldUpdateConversation(Message message, int position) {
        return true;
    }

    public ConversationListAdapter onResolveAdapter(Context context) {
        return new ConversationListAdapter(context);
    }

    /** Re-reads one conversation: its row is moved to its place, or removed when the conversation is gone. */
    private void updateRow(Conversation.ConversationType type, String targetId, boolean addIfMissing) {
        String self = RongIM.getInstance().getCurrentUserId();
        int position = adapter.findPosition(type, targetId);
        if (position < 0 && !addIfMissing) {
            return;
        }
        Conversation conversation = self == null ? null : RongStubServer.getConversation(self, type, targetId);
        if (position >= 0) {
            adapter.remove(position);
        }
        if (conversation != null) {
            UIConversation row = new UIConversation(getActivity(), conversation);
            int index = 0;
            while (index < adapter.getCount() && comesBefore(adapter.getItem(index), row)) {
                index++;
            }
            adapter.add(row, index);
        }
        adapter.notifyDataSetChanged();
    }

    private static boolean comesBefore(UIConversation a, UIConversation b) {
        if (a.isTop() != b.isTop()) {
            return a.isTop();
        }
        return a.getUIConversationTime() >= b.getUIConversationTime();
    }

    @Override
    public void onMessage(Message message) {
        onEventMainThread(message);
    }

    @Override
    public void onConversationChanged(Conversation.ConversationType type, String targetId) {
        if (adapter == null || getActivity() == null) {
            return;
        }
        if (type == null) {
            if (!loaded) {
                load();
            }
        } else {
            updateRow(type, targetId, false);
        }
    }

    @Override
    public void onInfoChanged() {
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            adapter.getItem(i).refreshTitle();
        }
        adapter.notifyDataSetChanged();
    }
}
