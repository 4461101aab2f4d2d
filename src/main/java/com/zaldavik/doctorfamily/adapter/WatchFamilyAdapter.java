/*
 * Shows each watched family as a row with its name and a nested vertical list of its members.
 * Tapping the name opens HomeInfoActivity with type 2 and the family's ResultBean as the
 * "homeinfo" extra. Each bind builds a fresh ContactsAdapter for the member list. refresh empties
 * the held list in place and refills it, so the caller's list changes too.
 */
package com.zaldavik.doctorfamily.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.entity.WatchhomeinfoEntity;
import com.zaldavik.doctorfamily.ui.HomeInfoActivity;

import java.util.List;

public class WatchFamilyAdapter extends RecyclerView.Adapter<WatchFamilyAdapter.ViewHolder>  {
    private Context context;
    private List<WatchhomeinfoEntity.ResultBean> resultBean;

    /**
     * Stores the list reference without a null check, so getItemCount and refresh need a non-null
     * list.
     */
    public WatchFamilyAdapter(List<WatchhomeinfoEntity.ResultBean> resultBean, Context context){
        this.resultBean = resultBean;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.watch_homeinfo_item, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,  final int  position) {
          holder.textView.setText(resultBean.get(position).getHome_name());
            // A new listener is attached on every bind, replacing the one a recycled view held.
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    Intent i = new Intent(context, HomeInfoActivity.class);
                    i.putExtra("type", 2);
                    // position is the one captured at bind time.
                    i.putExtra("homeinfo", resultBean.get(position));
                    context.startActivity(i);
                }
            });
            // Member rows are backed by this nested adapter, created anew for each bind; its item
            // click callback below is left empty.
            ContactsAdapter contactsAdapter = new ContactsAdapter(context, resultBean.get(position).getHome_member());
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));

        contactsAdapter.setOnItemClickListener(new ContactsAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

            }
        });

        holder.recyclerView.setAdapter(contactsAdapter);

    }

    /**
     * Clears the held list, adds every item from the argument, then rebinds all rows, which also
     * rebuilds every nested member adapter.
     */
    public void refresh(List<WatchhomeinfoEntity.ResultBean> resultBean){
        this.resultBean.clear();
        this.resultBean.addAll(resultBean);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return resultBean.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        RecyclerView recyclerView;
        public ViewHolder(View view) {
            super(view);
             textView=  view.findViewById(R.id.family_name);
             recyclerView = view.findViewById(R.id.family_member);

        }

    }

}
