/*
 * Lists home members for selection in a RecyclerView, in the order given, with no grouping
 * headers. A row's checkbox image comes from a shared map keyed by rong_id, but only for rows
 * whose type_tag is "1"; every other row is drawn unselected. A click goes from the row view,
 * which carries its bound position in its tag, through the adapter's onClick to the registered
 * OnItemClickListener. refresh swaps the contents of the held list and rebinds all rows.
 */
package com.zaldavik.doctorfamily.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.entity.ContactListEntity;
import com.zaldavik.doctorfamily.eventbus.RefreshSelectContactsTopEvent;
import com.zaldavik.doctorfamily.utils.CircleImageView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectMyHomeContactsAdapter extends RecyclerView.Adapter<SelectMyHomeContactsAdapter.ContactsViewHolder> implements View.OnClickListener {
    /**
     * Kept by reference. refresh clears and refills this same object, which also changes the list
     * the caller passed in.
     */
    private List<ContactListEntity.ResultBean.MyhomeBean> mMyhomeBeanList;
  /**
   * Only read here; the caller updates it and then triggers a rebind. It needs an entry for the
   * rong_id of every type_tag "1" row, because the lookup is unboxed directly.
   */
  private HashMap<String,Boolean> mHashMap;
   private Context context;
   private RefreshSelectContactsTopEvent refreshSelectContactsTopEvent;
    public class ContactsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView title, tvLetter, tvLine;
        CircleImageView imageView;
        ImageView checkImg;

        public ContactsViewHolder(View view) {
            super(view);

            title = (TextView) view.findViewById(R.id.selectcontact_title);
            imageView = (CircleImageView) view.findViewById(R.id.selectcontact_head);
            tvLetter = (TextView) view.findViewById(R.id.selectcontact_catalog);
            tvLine = (TextView) view.findViewById(R.id.selectcontact_line);
            checkImg = (ImageView) view.findViewById(R.id.contact_select);

        }

        @Override
        public void onClick(View v) {
            int position = getLayoutPosition();
                mOnItemClickListener.onItemClick(position);

        }
    }

    public SelectMyHomeContactsAdapter(Context context, List<ContactListEntity.ResultBean.MyhomeBean> username, HashMap<String,Boolean> hashMap) {
        this.mMyhomeBeanList = username;
        this.context = context;
        this.mHashMap = hashMap;
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        if(mMyhomeBeanList== null){
            mMyhomeBeanList = new ArrayList<>();
        }


    }

    @Override
    public ContactsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.selectcontacts_item, parent, false);
        ContactsViewHolder holder = new ContactsViewHolder(v);
        // Every row shares the adapter as its click listener.
        v.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ContactsViewHolder holder, final int position) {
        // Updated on each bind, so a recycled view reports the position it now shows.
        holder.itemView.setTag(position);


        // Only rows with type_tag "1" take their checkbox state from mHashMap. Other rows show an
        // unselected checkbox.
        if(mMyhomeBeanList.get(position).getType_tag()!= null
                &&mMyhomeBeanList.get(position).getType_tag().equals("1")){
            if(mHashMap.get(mMyhomeBeanList.get(position).getRong_id())){
                holder.checkImg.setBackground(context.getResources().getDrawable(R.drawable.checkbox_selected));
            }else {
                holder.checkImg.setBackground(context.getResources().getDrawable(R.drawable.checkbox_unselected));
            }
        }else {
            holder.checkImg.setBackground(context.getResources().getDrawable(R.drawable.checkbox_unselected));
        }
        holder.imageView.setBorderWidth(0);
        // A null or empty headimg loads the default avatar URL, which also replaces a recycled
        // row's old picture.
        if (mMyhomeBeanList.get(position).getHeadimg() != null && !mMyhomeBeanList.get(position).getHeadimg().equals("")) {
            Glide.with(holder.imageView.getContext()).load(mMyhomeBeanList.get(position).getHeadimg()).into(holder.imageView);
        } else {
            Glide.with(holder.imageView.getContext()).load("https://images.example/Public/default_headimg.png").into(holder.imageView);
        }
        holder.title.setText(mMyhomeBeanList.get(position).getName());
        // Headers and dividers are always hidden, because this list is not sorted into letter
        // groups.
        holder.tvLetter.setVisibility(View.GONE);
        holder.tvLine.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return mMyhomeBeanList.size();
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {

        // Does nothing until setOnItemClickListener has been called.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick((Integer) v.getTag());

        }
    }

    /**
     * Clears the held list and copies mNewDatas into it, without sorting. The null branch is never
     * taken after construction, because the constructor already replaced a null list.
     */
    public void refresh(List<ContactListEntity.ResultBean.MyhomeBean> mNewDatas) {

        if (mMyhomeBeanList == null) {
            mMyhomeBeanList = new ArrayList<>(0);
        } else {
            mMyhomeBeanList.clear();
            for(ContactListEntity.ResultBean.MyhomeBean myhomeBean:mNewDatas){
                mMyhomeBeanList.add(myhomeBean);
            }

        }

        // Rebinds every row, so checkbox images are also redrawn from mHashMap.
        notifyDataSetChanged();

    }



}
