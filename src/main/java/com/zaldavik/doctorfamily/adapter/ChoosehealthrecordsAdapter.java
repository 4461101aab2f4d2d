/*
 * Binds a caller-supplied list of contact entries to rows that show an avatar, a name and a
 * checkbox image; the first row also shows gender and alias. The checked state is read from a
 * position-keyed map that the caller owns and can change before rebinding; the adapter only reads
 * it. Row clicks go to the adapter itself. It recovers the position from the tag written at bind
 * time and forwards it to the registered listener, if there is one.
 */
package com.zaldavik.doctorfamily.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.entity.MyContactListEntity;
import com.zaldavik.doctorfamily.utils.CircleImageView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChoosehealthrecordsAdapter extends   RecyclerView.Adapter<ChoosehealthrecordsAdapter.ContactsViewHolder>
        implements View.OnClickListener{
    /**
     * Held by reference from the constructor, so rows are bound straight from the caller's list. A
     * null argument is replaced by an empty list.
     */
    List<MyContactListEntity.ResultBean> personList;
    private Context context;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Caller-owned checked state keyed by adapter position. It must hold an entry for every
     * position, because the Boolean looked up during bind is unboxed.
     */
    private HashMap<Integer, Boolean> mHashMap ;
    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag is the Integer position stored in onBindViewHolder, so the reported position
            // is the one from the row's last bind.
            mOnItemClickListener.onItemClick((Integer) v.getTag());
        }

    }
    public ChoosehealthrecordsAdapter(Context context, List<MyContactListEntity.ResultBean> personList, HashMap<Integer, Boolean> hashMap) {
        this.personList = personList;
        this.context = context;
        this.mHashMap = hashMap;
        if (null == personList) {this.personList = new ArrayList<>();}
    }
    @NonNull
    @Override
    public ContactsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.choosehealthrecords_item, parent, false);
        ContactsViewHolder holder = new ContactsViewHolder(view);
        // The adapter, not the holder, is the click target here, so clicks go through the tag
        // lookup in onClick above.
        view.setOnClickListener(this);
        return holder;    }

    @Override
    public void onBindViewHolder(@NonNull ContactsViewHolder holder, int position) {
        holder.itemView.setTag(position);
        holder.cl_person.setBorderWidth(0);
        String icon = personList.get(position).getHeadimg();
        String alias = personList.get(position).getAlias();
        String sex=personList.get(position).getGender();
        String name=personList.get(position).getName();
        // Clearing when there is no icon keeps a recycled view from showing another person's
        // picture.
        if (!TextUtils.isEmpty(icon)){
            Glide.with(context).load(icon).into(holder.cl_person);
        }else {
            Glide.with(context).clear(holder.cl_person);
        }
        // Cleared first so a recycled view that once held row 0 does not keep that row's gender
        // and alias text.
        holder.tv_personinfo.setText("");
        if (position == 0){
            // Either value alone is enough. For example, gender "F" with an empty alias gives
            // "(F,)".
            if (!TextUtils.isEmpty(sex) || !TextUtils.isEmpty(alias)){
                holder.tv_personinfo.setText("("+sex+","+alias+")");
            }
        }
        // An empty name leaves the row's name blank.
        if (!TextUtils.isEmpty(name)){
            holder.tv_alias.setText(name);
        }else {
            holder.tv_alias.setText("");
        }
        // Both branches set a drawable, so a recycled view never keeps the previous row's checkbox
        // state.
        if (mHashMap.get(position)){
            holder.iv_select.setImageDrawable(context.getResources().getDrawable(R.drawable.checkbox_selected));
        }else {
            holder.iv_select.setImageDrawable(context.getResources().getDrawable(R.drawable.checkbox_unselected));
        }
    }

    @Override
    public int getItemCount() {
        return personList.size();
    }
    public class ContactsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CircleImageView cl_person;
        TextView tv_alias;
        TextView tv_personinfo;
        ImageView iv_select;

        public ContactsViewHolder(View view) {
            super(view);
            cl_person = view.findViewById(R.id.cl_person);
            tv_alias = view.findViewById(R.id.tv_alias);
            tv_personinfo = view.findViewById(R.id.tv_personinfo);
            iv_select = view.findViewById(R.id.iv_select);
        }

        @Override
        public void onClick(View v) {
            // Reports the current layout position rather than the bound tag, and needs a listener
            // to be registered because it does not check for null.
            int position = getLayoutPosition();
            mOnItemClickListener.onItemClick(position);
        }
    }
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
