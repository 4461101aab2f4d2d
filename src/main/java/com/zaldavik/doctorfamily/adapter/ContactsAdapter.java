/*
 * Shows a contact list grouped under first-character headers and opens a contact's detail screen
 * on click. The constructor sorts the given list in place, letters A-Z before any other character,
 * then copies it into the list that binding, section lookup and item count all read. refresh later
 * swaps that list for an unsorted copy of new data. Headers are worked out during bind by
 * comparing each row's first char with the row above, so the shown list must already be grouped by
 * first char. A click handler is attached to a row only if a listener was set before that row was
 * bound.
 */
package com.zaldavik.doctorfamily.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.entity.BaseDetailEntity;
import com.zaldavik.doctorfamily.ui.contacts.ContactsDetailActivity;
import com.zaldavik.doctorfamily.utils.CircleImageView;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.zaldavik.doctorfamily.utils.SharePrefUtil;
import com.bumptech.glide.Glide;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactsViewHolder> implements SectionIndexer{
    private Context context;
    /**
     * The list given to the constructor, sorted in place there. After construction the adapter
     * reads only mContactsBeanList.
     */
    private List<? extends BaseDetailEntity> mFriendBeanList;
    /**
     * The list that every bind, item count and section lookup uses.
     */
    private List<BaseDetailEntity> mContactsBeanList ;
    private ContactsAdapter.OnItemClickListener mOnItemClickListener;
    private SwipeMenuLayout sml;

    public void setOnItemClickListener(ContactsAdapter.OnItemClickListener listener)
    {
        this.mOnItemClickListener = listener;
    }
    public ContactsAdapter(Context context,List<? extends BaseDetailEntity> result) {
        this.mContactsBeanList = new ArrayList<BaseDetailEntity>();

        this.mFriendBeanList= result;
        this.context = context;
        if (null == mFriendBeanList) {mFriendBeanList = new ArrayList<>();}
        LogUtil.e("adapterstart");
        // Letters A-Z come first; everything else is sorted after them
        Collections.sort(mFriendBeanList, new Comparator<BaseDetailEntity>() {
            @Override
            public int compare(BaseDetailEntity o1, BaseDetailEntity o2) {
                String source1 = ("" + o1.getFirstChar());
                source1 = source1.toUpperCase();
                int hash1 = source1.hashCode();
                String source2 = ("" + o2.getFirstChar());
                source2 = source2.toUpperCase();
                int hash2 = source2.hashCode();
                // True when the char falls outside A-Z; such entries sort after all letters.
                boolean notLetter1 = source1.hashCode() < "A".hashCode() || source1.hashCode() > "Z".hashCode();//judgecharcase
                boolean notLetter2 = source2.hashCode() < "A".hashCode() || source2.hashCode() > "Z".hashCode();//judgecharcase
                if (notLetter1 && !notLetter2) {
                    return 1;
                } else if (!notLetter1 && notLetter2) {
                    return -1;
                } else {
                    return hash1 - hash2;
                }
            }
        });
        // Copying lets refresh replace the shown data without touching the caller's list.
        for(BaseDetailEntity bean : mFriendBeanList){
            mContactsBeanList.add(bean);
        }
        LogUtil.e("adapter_data_finish");
    }

    @Override
    public int getPositionForSection(int section) {
        // Searches the list currently shown by the adapter. Returns -1 when
        // no entry has that first char.
        for (int i = 0; i < mContactsBeanList.size(); i++) {
            // Compares the raw char with the section value without upper-casing, so 'a' and 'A'
            // count as different sections here.
            if (mContactsBeanList.get(i).getFirstChar() == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the row's first char as an int char code, the same value getPositionForSection
        // compares against.
        return mContactsBeanList.get(position).getFirstChar();
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @NonNull
    @Override
    public ContactsAdapter.ContactsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.contacts_item, parent, false);
        return new ContactsAdapter.ContactsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ContactsAdapter.ContactsViewHolder holder, final int position) {
        // A row without a rong id is cleared of whatever an earlier bind
        // left, and gets no click handler.
        if (mContactsBeanList.get(position).getRongId() == null){
            holder.title.setText("");
            Glide.with(holder.imageView.getContext()).clear(holder.imageView);
            holder.tvLetter.setVisibility(View.GONE);
            holder.tvLine.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
            return;
        }
        LogUtil.e("bindView");
        holder.imageView.setBorderWidth(0);
        // A null head image loads a fixed default image address instead of leaving the view empty.
        if(mContactsBeanList.get(position).getHeadimg()!=null) {
          Glide.with(holder.imageView.getContext()).load(mContactsBeanList.get(position).getHeadimg())
                    .into(holder.imageView);
        }else {
            Glide.with(holder.imageView.getContext()).load("https://static.example/Public/default_headimg.png")
                    .into(holder.imageView);
        }

        holder.title.setText(mContactsBeanList.get(position).getName());
        // A header shows on the top row and wherever the first char changes. For example, firsts
        // A, A, B give headers at rows 0 and 2. The comparison uses raw chars, so 'a' after 'A'
        // starts a new header even though the sort treats them as equal.
        if (position == 0) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(""+mContactsBeanList.get(position).getFirstChar());
            holder.tvLine.setVisibility(View.VISIBLE);
        } else {
            BaseDetailEntity itemInfo = mContactsBeanList.get(position - 1);
            if (mContactsBeanList.get(position).getFirstChar() != itemInfo.getFirstChar()) {
                holder.tvLetter.setVisibility(View.VISIBLE);
                holder.tvLetter.setText(""+mContactsBeanList.get(position).getFirstChar());
                holder.tvLine.setVisibility(View.VISIBLE);
            } else {
                holder.tvLetter.setVisibility(View.GONE);
                holder.tvLine.setVisibility(View.GONE);
            }
        }

        // Rows bound while no listener is set get no handler from this branch, so
        // setOnItemClickListener must come before binding.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the entry whose friend id equals the stored userId does nothing.
                    // The friend id is the receiver of equals, so it must be non-null. position is
                    // the bind-time value captured by this closure.
                    if (!mContactsBeanList.get(position).getFriend_id().equals(SharePrefUtil.getString(context,"userId",""))){
                        Intent intent = new Intent(context, ContactsDetailActivity.class);
                        intent.putExtra("type","friend");
                        // The detail screen receives the entry's rong id under both the id and the
                        // Rongid keys.
                        intent.putExtra("id",mContactsBeanList.get(position).getRongId());
                        intent.putExtra("Rongid",mContactsBeanList.get(position).getRongId());
                        intent.putExtra("posttype","1");
                        context.startActivity(intent);
                        // The listener is told after the detail screen starts, using the holder's
                        // current layout position, which can differ from the captured position if
                        // rows have moved.
                        mOnItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mContactsBeanList.size();
    }

    /**
     * Replaces the list data and refreshes the ui.
     *
     * @param list Provide new data
     */
    public void refresh(List<? extends BaseDetailEntity> list) {
        if (mContactsBeanList == null) {
            mContactsBeanList = new ArrayList<>(0);
        }
        // The new list is copied as given, without sorting. Null or empty input yields an empty
        // list. Section lookups read this list too.
        ArrayList<BaseDetailEntity> contactsInfoList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (BaseDetailEntity contacts : list) {
                contactsInfoList.add(contacts);
            }
        }
        mContactsBeanList = contactsInfoList;
        notifyDataSetChanged();
    }
    private void getContactList(){
    }
public class ContactsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
{
    TextView title;
    CircleImageView imageView;
    TextView tvLetter;
    TextView tvLine;
    ImageView iv_contact_healthlv;
    public ContactsViewHolder(View view) {
        super(view);
        title = view.findViewById(R.id.contact_title);
        imageView = view.findViewById(R.id.contact_head);
        tvLetter = view.findViewById(R.id.contact_catalog);
        tvLine = view.findViewById(R.id.contact_line);
        iv_contact_healthlv = view.findViewById(R.id.iv_contact_healthlv);
    }

    @Override
    public void onClick(View v) {
        // Needs a listener to be registered, since it calls it without a null check.
        int position = getLayoutPosition();
        mOnItemClickListener.onItemClick(itemView, position);
    }
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
