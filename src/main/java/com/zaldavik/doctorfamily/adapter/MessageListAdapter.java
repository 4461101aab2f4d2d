package com.zaldavik.doctorfamily.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.entity.MsgListEntity;
import com.zaldavik.doctorfamily.utils.CircleImageView;

import java.util.HashMap;
import java.util.List;

/**
 * Binds message rows. This one adapter is the click listener for every row, and it reads the
 * clicked position back from the row's tag.
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.MessageListViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<MsgListEntity.ResultBean> resultBeanList;
    private HashMap<Integer, Boolean> mHashMap;
    private boolean megreded=false;
    private OnItemClickListener mItemClickListener;//声明自定义的监听器

    /**
     * 上下文Context必备
     * list 数据源
     * HashMap<Integer, Boolean> map  每条item的圆点为true时隐藏
     * flg 为true时隐藏所有圆点
     */
    public MessageListAdapter(Context context,List<MsgListEntity.ResultBean> list, HashMap<Integer, Boolean> map,boolean flg) {
        this.resultBeanList = list;
        this.mContext = context;//上下文和数据源必备
        this.mHashMap = map;//list多条随意点击使用
        this.megreded=flg;
    }

    /**
     * 创建一个回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The tag is an Integer set in onBindViewHolder, so a click reports the position from the
     * row's latest bind.
     */
    @Override
    public void onClick(View view) {
        if (mItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mItemClickListener.onItemClick((int) view.getTag());
        }
    }

    /**
     * 设置监听方法，在Activity中获取触发事件
     */

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public MessageListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建view
        View view = LayoutInflater.from(mContext).inflate(R.layout.messagelist_item, parent, false);
        MessageListViewHolder mMessageListViewHolder = new MessageListViewHolder(view);
        view.setOnClickListener(this);
        return mMessageListViewHolder;
    }


    //传过的数据进行绑定到holder中
    @Override
    public void onBindViewHolder(MessageListViewHolder holder, int position) {
        holder.circleImageView.setBorderWidth(0);
        // Set on every bind because holders are reused. onClick casts this tag to int, so it must
        // be set before the row can be clicked.
        holder.itemView.setTag(position);
        // When flg was true, every dot stays hidden and the map is never read.
        if (megreded){
            holder.circleImageView.setVisibility(View.INVISIBLE);
        }else {
            // While flg is false, the map must hold a value for every position, because the
            // Boolean is unboxed directly. A value of true hides the dot.
            if (!mHashMap.get(position)) {
                holder.circleImageView.setVisibility(View.VISIBLE);
            }else {
                holder.circleImageView.setVisibility(View.INVISIBLE);
            }
        }
        // Null fields are skipped, so a reused holder keeps the previous row's text for that
        // field.
        if (resultBeanList.get(position).getTitle()!=null){
            holder.title.setText(resultBeanList.get(position).getTitle());
        }
        if (resultBeanList.get(position).getContent()!=null){
            holder.content.setText(resultBeanList.get(position).getContent());
        }
        if (resultBeanList.get(position).getAddtime()!=null){
            holder.time.setText(resultBeanList.get(position).getAddtime());
        }


    }

    //返回元素个数
    @Override
    public int getItemCount() {
        return resultBeanList == null ? 0 : resultBeanList.size();
    }

    //ViewHolder
    class MessageListViewHolder extends RecyclerView.ViewHolder {
        TextView title, content, time;
        CircleImageView circleImageView;

        public MessageListViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.msglist_item_title);
            content = (TextView) itemView.findViewById(R.id.msglist_item_content);
            time = (TextView) itemView.findViewById(R.id.msglist_item_time);
            circleImageView=(CircleImageView) itemView.findViewById(R.id.msglist_item_cl);
        }
    }
}
