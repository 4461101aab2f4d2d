// Stand-in for the RongCloud IMKit SDK (not served here): the conversation list's adapter - one
// row per UIConversation with title, latest message, time and unread mark
// (res/layout/rc_stub_conversation_list_item.xml). Subclasses may override newView / bindView.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;

import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ConversationListAdapter extends BaseAdapter {

    protected Context mContext;
    private final List<UIConversation> items = new ArrayList<>();

    public ConversationListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void add(UIConversation conversation) {
        items.add(conversation);
    }

    public void add(UIConversation conversation, int position) {
        items.add(position, conversation);
    }

    public void remove(int position) {
        items.remove(position);
    }

    public void clear() {
        items.clear();
    }

    /** The row of this conversation, or -1. */
    public int findPosition(Conversation.ConversationType type, String targetId) {
        for (int i = 0; i < items.size(); i++) {
            UIConversation item = items.get(i);
            if (item.getConversationType() == type && item.getConversationTargetId().equals(targetId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newView(mContext, position, parent);
        bindView(view, position, getItem(position));
        return view;
    }

    protected View newView(Context context, int position, ViewGroup group) {
        return LayoutInflater.from(context).inflate(R.layout.rc_stub_conversation_list_item, group, false);
    }

    protected void bindView(View v, int position, UIConversation data) {
        TextView title = v.findViewById(R.id.rc_stub_conversation_title);
        TextView content = v.findViewById(R.id.rc_stub_conversation_content);
        TextView time = v.findViewById(R.id.rc_stub_conversation_time);
        TextView unread = v.findViewById(R.id.rc_stub_conversation_unread);
        if (data == null) {
            title.setText("");
            content.setText("");
            time.setText("");
            unread.setVisibility(View.GONE);
            return;
        }
        title.setText(data.getUIConversationTitle());
        content.setText(data.getConversationContent());
        long when = data.getUIConversationTime();
        if (when <= 0) {
            time.setText("");
        } else {
            String pattern = DateUtils.isToday(when) ? "HH:mm" : "MM-dd";
            time.setText(new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(when)));
        }
        int count = data.getUnReadMessageCount();
        if (count <= 0 || data.getUnReadType() == UIConversation.UnreadRemindType.NO_REMIND) {
            unread.setVisibility(View.GONE);
        } else if (data.getUnReadType() == UIConversation.UnreadRemindType.REMIND_ONLY) {
            unread.setText(R.string.rc_stub_unread_dot);
            unread.setVisibility(View.VISIBLE);
        } else {
            unread.setText(count > 99 ? "99+" : String.valueOf(count));
            unread.setVisibility(View.VISIBLE);
        }
    }
}
