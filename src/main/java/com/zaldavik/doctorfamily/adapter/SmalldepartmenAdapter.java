/*
 * Shows sub-departments as rows of a name and a checkbox, with the checkbox drawn from a
 * caller-owned map keyed by row position. A click goes from the row view, whose tag holds its
 * bound position, through the adapter's onClick to the registered OnItemClickListener. The adapter
 * never changes the map itself.
 */
package com.zaldavik.doctorfamily.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.entity.ClinicEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SmalldepartmenAdapter extends RecyclerView.Adapter<SmalldepartmenAdapter.ContactsViewHolder> implements View.OnClickListener {
    private List<ClinicEntity.ResultBean.ChildBean> childBeanList;
    /**
     * Keyed by position, not by department, so it must hold an entry for each index from 0 to
     * getItemCount() - 1 for the unboxed lookup in onBindViewHolder to succeed. If the list were
     * reordered, the states would pair with the wrong rows.
     */
    private HashMap<Integer,Boolean> mHashMap;
   private Context context;
    public class ContactsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView tv_departmen;
    ImageView iv_select;

        public ContactsViewHolder(View view) {
            super(view);

            tv_departmen = (TextView) view.findViewById(R.id.tv_departmen);
            iv_select = (ImageView) view.findViewById(R.id.iv_select);

        }

        @Override
        public void onClick(View v) {
            int position = getLayoutPosition();
            mOnItemClickListener.onItemClick(position);
        }
    }

    public SmalldepartmenAdapter(Context context, List<ClinicEntity.ResultBean.ChildBean> childBeanList, HashMap<Integer,Boolean> mHashMap) {
        this.childBeanList = childBeanList;
        this.context = context;
        this.mHashMap = mHashMap;
        // Tests the parameter, so a null list is replaced with an empty one and getItemCount
        // returns 0.
        if (childBeanList == null){
            this.childBeanList = new ArrayList<>();
        }



    }

    @Override
    public ContactsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.smalldepartmen_item, parent, false);
        ContactsViewHolder holder = new ContactsViewHolder(v);
        v.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ContactsViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        String name= childBeanList.get(position).getName();
        // A null or empty name leaves the text untouched, so a recycled view keeps whatever name
        // it showed before.
        if(!TextUtils.isEmpty(name)){
            holder.tv_departmen.setText(name);
        }
        if(mHashMap.get(position)){
            // Sets the image content, whereas the contact adapters set the checkbox as the view
            // background.
            holder.iv_select.setImageDrawable(context.getResources().getDrawable(R.drawable.checkbox_selected));
        }else {
            holder.iv_select.setImageDrawable(context.getResources().getDrawable(R.drawable.checkbox_unselected));
        }

    }

    @Override
    public int getItemCount() {
        return childBeanList.size();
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

        // Ignored until a listener is set; the position comes from the tag written in
        // onBindViewHolder.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick((Integer) v.getTag());

        }
    }





}
