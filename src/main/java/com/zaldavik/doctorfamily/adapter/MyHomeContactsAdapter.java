/*
 * Binds a list of home contact entries to RecyclerView rows that show a name, an avatar, an
 * optional health marker and, for some rows, a section header. The list comes from the constructor
 * or from refresh, and each bind reads the entry at the given position. A row with a Rong id gets
 * a click handler only if a listener was registered before that bind. The handler first notifies
 * the listener and then opens a screen or a chat, chosen by the entry's type tag. Because views
 * are recycled, bind sets visibility and text explicitly rather than relying on defaults.
 */
package com.zaldavik.doctorfamily.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.entity.ContactListEntity;
import com.zaldavik.doctorfamily.ui.DrawLeft.MyHealthDataActivity;
import com.zaldavik.doctorfamily.ui.contacts.ContactsDetailActivity;
import com.zaldavik.doctorfamily.utils.CircleImageView;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.bumptech.glide.Glide;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class MyHomeContactsAdapter extends RecyclerView.Adapter<MyHomeContactsAdapter.ContactsViewHolder> {
    /**
     * Entries shown by the adapter. The constructor turns a null argument into an empty list, and
     * refresh replaces the list with the reference it is given.
     */
    private List<ContactListEntity.ResultBean.MyhomeBean> mMyhomeBeen;
    /**
     * Besides receiving clicks, this listener decides whether onBindViewHolder attaches a click
     * handler at all, so it must be set before rows are bound for clicks to work.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * Used to start activities and Rong chats from click handlers and to resolve the header
     * string.
     */
    private Context context;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    /**
     * Stores the caller's list reference itself, so later changes to that list appear on the next
     * bind. A null list becomes an empty one, so getItemCount returns 0 instead of failing.
     */
    public MyHomeContactsAdapter(Context context, List<ContactListEntity.ResultBean.MyhomeBean> mMyhomeBean) {
        this.mMyhomeBeen = mMyhomeBean;
        this.context = context;
        if (mMyhomeBean == null) {
            mMyhomeBeen = new ArrayList<>();
        }
    }

    @Override
    public ContactsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row view itself.
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.contacts_item, parent, false);
        ContactsViewHolder mHolder = new ContactsViewHolder(mView);
        return mHolder;
    }

    @Override
    public void onBindViewHolder(final ContactsViewHolder holder, final int position) {
        // Rows without a Rong id get only the name and default avatar, and no click handler.
        if (mMyhomeBeen.get(position).getRong_id() == null) {
            holder.title.setText(mMyhomeBeen.get(position).getName());
            // Removes any handler left on a recycled view by a contact row, so this row cannot be
            // clicked.
            holder.itemView.setOnClickListener(null);
            holder.iv_contact_healthlv.setVisibility(View.GONE);
            Glide
                    .with(holder.imageView.getContext())
                    .load("https://admin.clinic-app.example/Public/default_headimg.png")
                    .into(holder.imageView);
            return;
        }
        // Only health level "2" shows the marker. Other levels hide the marker.
        if (mMyhomeBeen.get(position).getHealth_lv()!=null && mMyhomeBeen.get(position).getHealth_lv().equals("2")){
            holder.iv_contact_healthlv.setVisibility(View.VISIBLE);
        } else {
            holder.iv_contact_healthlv.setVisibility(View.GONE);
        }
        // Only rows with a Rong id reach this point, so only they get a zero border width.
        holder.imageView.setBorderWidth(0);
        // A null head image URL falls back to the default avatar, the same one used for rows
        // without a Rong id.
        if (mMyhomeBeen.get(position).getHeadimg() != null) {
            Glide
                    .with(holder.imageView.getContext())
                    .load(mMyhomeBeen.get(position).getHeadimg())
                    .into(holder.imageView);
        } else {
            Glide
                    .with(holder.imageView.getContext())
                    .load("https://admin.clinic-app.example/Public/default_headimg.png")
                    .into(holder.imageView);
        }


        holder.title.setText(mMyhomeBeen.get(position).getName());

        if (mOnItemClickListener != null) {

            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    LogUtil.e(mMyhomeBeen.get(position).getName());
                    // The listener gets the holder's current layout position. The navigation below
                    // uses the position captured when the row was bound.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                    // Type tag "1" opens the user's own health data when the Rong id equals the
                    // logged-in Rong user, and otherwise opens contact details. Tag "2" starts a
                    // private chat, and any other tag starts a group chat. For example, tag "1"
                    // with a Rong id equal to the current user id starts MyHealthDataActivity with
                    // that id as other_user_id.
                    if (mMyhomeBeen.get(position).getType_tag().equals("1")) {
                        if (mMyhomeBeen.get(position).getRong_id().equals(RongIM.getInstance().getCurrentUserId())){
                            Intent intent = new Intent(context, MyHealthDataActivity.class);
                            intent.putExtra("other_user_id", mMyhomeBeen.get(position).getRong_id());
                            context.startActivity(intent);
                        }else {
                            Intent intent = new Intent(context, ContactsDetailActivity.class);
                            // Passes type "myhome" together with the entry's id and Rong id, so
                            // the detail screen receives both identifiers.
                            intent.putExtra("type","myhome");
                            intent.putExtra("id", mMyhomeBeen.get(position).getId());
                            intent.putExtra("Rongid", mMyhomeBeen.get(position).getRong_id());
                            context.startActivity(intent);
                        }
                    }else if (mMyhomeBeen.get(position).getType_tag().equals("2")){

                        // The Rong id is the chat target and the entry name is the title.
                        RongIM.getInstance().startPrivateChat(context, mMyhomeBeen.get(position).getRong_id(), mMyhomeBeen.get(position).getName());
                    }else {
                        LogUtil.e("mMyhomeBeen.get(position).getRong_id()"+mMyhomeBeen.get(position).getRong_id());
                        // For a group entry the Rong id serves as the group id passed to
                        // startGroupChat.
                        RongIM.getInstance().startGroupChat(context, mMyhomeBeen.get(position).getRong_id(),mMyhomeBeen.get(position).getName());
                    }
                }
            });
        }


        //群组条目显示"我的家庭群"分类标题
        if (mMyhomeBeen.get(position).getType_tag().equals("1") || mMyhomeBeen.get(position).getType_tag().equals("2")) {
            holder.tvLetter.setVisibility(View.GONE);
            holder.tvLine.setVisibility(View.GONE);
        } else {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLine.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(context.getString(R.string.MyFamilyGroup));
        }


    }

    @Override
    public int getItemCount() {
        return mMyhomeBeen.size();
    }

    /**
     * Caches the row's views once per holder, so binding does not repeat findViewById. Its onClick
     * forwards the layout position and needs a non-null listener.
     */
    public class ContactsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvLetter;
        TextView title;
        CircleImageView imageView;
        TextView tvLine;
        ImageView iv_contact_healthlv;

        public ContactsViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.contact_title);
            imageView = (CircleImageView) itemView.findViewById(R.id.contact_head);
            tvLetter = (TextView) itemView.findViewById(R.id.contact_catalog);
            tvLine = (TextView) itemView.findViewById(R.id.contact_line);
            iv_contact_healthlv =(ImageView) itemView.findViewById(R.id.iv_contact_healthlv);
        }

        @Override
        public void onClick(View v) {
            int pos = getLayoutPosition();
            mOnItemClickListener.onItemClick(itemView, pos);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Swaps in the new list reference and redraws every row with notifyDataSetChanged.
     */
    public void refresh(List<ContactListEntity.ResultBean.MyhomeBean> datas) {
        if (mMyhomeBeen == null) {
            mMyhomeBeen = new ArrayList<>(0);
        }
        mMyhomeBeen = datas;
        notifyDataSetChanged();
    }
}
