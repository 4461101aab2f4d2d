/*
 * Binds friend and data request entries to rows that show the requester's avatar, name, request
 * type and decision state, and opens a contact detail screen when a pending row is tapped.
 * onBindViewHolder turns the numeric type and the is_agree string into labels and loads the avatar
 * with Glide. It then attaches a click listener that reads the row again when tapped. The view
 * holder looks up the row's views once, so binding only sets values.
 */
package com.zaldavik.doctorfamily.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.entity.NewFriendEntity;
import com.zaldavik.doctorfamily.ui.contacts.ContactsDetailActivity;
import com.zaldavik.doctorfamily.utils.CircleImageView;
import com.bumptech.glide.Glide;

import java.util.List;

public class ApplyListAdapter extends RecyclerView.Adapter<ApplyListAdapter.ApplyListViewHolder> {
    private List<NewFriendEntity.ResultBean> list;
    Context context;
    /**
     * These are fields rather than locals and are shared across every bind, so an entry whose type
     * or is_agree matches no case shows the label left by the previously bound row.
     */
    String type, status;


    @Override
    public ApplyListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.apply_list_item, parent, false);
        ApplyListViewHolder viewHolder = new ApplyListViewHolder(view);
        return viewHolder;
    }
    public ApplyListAdapter(List<NewFriendEntity.ResultBean> list, Context context) {
        this.list = list;
        this.context = context;

    }
    @Override
    public void onBindViewHolder(ApplyListViewHolder holder, final int position) {

        switch (list.get(position).getType()){
            case 1:
                type = "好友申请";
                break;
            case 2:
                type = "数据申请";
                break;
        }
        // is_agree is a numeric string, and Integer.parseInt throws NumberFormatException on null
        // or non-digits; for example "1" gives 1 and the label 已同意.
        int istype = Integer.parseInt(list.get(position).getIs_agree());
        switch (istype) {
            case 0:
                status = "待操作";
                break;
            case 1:
                status = "已同意";
                break;
            case 2:
                status = "已拒绝";
                break;

        }
        holder.status.setText(status);
        holder.name.setText(list.get(position).getName());
        holder.type.setText(type);
        Glide.with(context).load(list.get(position).getHeadimg()).into(holder.head_image);

        // Only entries still awaiting a decision (is_agree "0") react to taps; agreed or refused
        // ones do nothing.
        holder.item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent ;
                switch (list.get(position).getType()){
                    case 1:
                        if (list.get(position).getIs_agree().equals("0")){
                            intent=new Intent(context,ContactsDetailActivity.class);
                            // Type 1 opens the detail screen in "friendyesorno" mode and type 2
                            // below uses "friend" mode; the other extras are the same for both.
                            intent.putExtra("type", "friendyesorno");
                            // The id and Rongid extras both carry the same Rong id.
                            intent.putExtra("id", list.get(position).getRongId());
                            intent.putExtra("Rongid", list.get(position).getRongId());
                            intent.putExtra("posttype", "1");
                            context.startActivity(intent);
                        }
                        break;
                    case 2:
                        if (list.get(position).getIs_agree().equals("0")){
                            intent =new Intent(context,ContactsDetailActivity.class);
                            intent.putExtra("type", "friend");
                            intent.putExtra("id", list.get(position).getRongId());
                            intent.putExtra("Rongid", list.get(position).getRongId());
                            intent.putExtra("posttype", "1");
                            context.startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The size follows the list passed to the constructor, which the adapter holds by
        // reference.
        return list.size();
    }

    public class ApplyListViewHolder extends RecyclerView.ViewHolder {
        CircleImageView head_image ;
        TextView name,type,status;
        LinearLayout item_ll;

        public  ApplyListViewHolder(View v) {
            super(v);
            name =  v.findViewById(R.id.name);
            type =  v.findViewById(R.id.type);
            status=  v.findViewById(R.id.status);
            head_image =  v.findViewById(R.id.head_image);
            item_ll=  v.findViewById(R.id.item_ll);
        }
    }
}
