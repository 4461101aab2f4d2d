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
import com.zaldavik.doctorfamily.entity.QuestionListEntity;
import com.zaldavik.doctorfamily.utils.CircleImageView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists consultations with doctor, time, question text, an unread dot and a status label.
 */
public class ConsultingAdapter extends RecyclerView.Adapter<ConsultingAdapter.ContactsViewHolder>
        implements View.OnClickListener {
    List<QuestionListEntity.ResultBean> questionList;
    private Context context;
    private ConsultingAdapter.OnItemClickListener mOnItemClickListener;
    private String type;
    public void setOnItemClickListener(ConsultingAdapter.OnItemClickListener listener)
    {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag is the row position stored in onBindViewHolder.
            mOnItemClickListener.onItemClick((Integer) v.getTag());
        }
    }
    public ConsultingAdapter(Context context, List<QuestionListEntity.ResultBean> questionList, String type) {
        this.type=type;
        this.questionList = questionList;
        this.context = context;
        if (null == questionList) {this.questionList = new ArrayList<>();}
    }

    @NonNull
    @Override
    public ConsultingAdapter.ContactsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.consulting_item, parent, false);
        ConsultingAdapter.ContactsViewHolder holder = new ConsultingAdapter.ContactsViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ConsultingAdapter.ContactsViewHolder holder, int position) {
        holder.itemView.setTag(position);
       // Both branches set the visibility, so a recycled row never keeps another row's red dot.
       if (questionList.get(position).isUnRead()){
           holder.iv_red.setVisibility(View.VISIBLE);
       }else {
           holder.iv_red.setVisibility(View.GONE);
       }
        String docName=questionList.get(position).getDoctor_name();
        String time=questionList.get(position).getCreated_time();
        String ask=questionList.get(position).getAsk();
        String doctor_img=questionList.get(position).getDoctor_img();
        String qustate=questionList.get(position).getStatus();
        // Empty name, time or question leaves the view blank.
        if (!TextUtils.isEmpty(docName)){
            holder.tv_doctor_name.setText(docName);
        } else {
            holder.tv_doctor_name.setText("");
        }
        if (!TextUtils.isEmpty(time)){
            holder.tv_day.setText(time);
        } else {
            holder.tv_day.setText("");
        }
        // Only status codes "0" to "3" set a label. Any other value, or an empty one, leaves the
        // label unchanged, so a recycled row keeps the previous row's status.
        if (!TextUtils.isEmpty(qustate)) {
            switch (qustate) {
                case "0"://new question
                    holder.tv_newproblems.setText(context.getString(R.string.newquestion));
                    break;
                case "1"://replied
                    holder.tv_newproblems.setText(context.getString(R.string.Recovered));
                    break;
                case "2"://awaiting evaluation
                    holder.tv_newproblems.setText(context.getString(R.string.Tobeevaluated));
                    break;
                case "3"://already evaluated
                    holder.tv_newproblems.setText(context.getString(R.string.Alreadyevaluated));
                    break;
            }
        }

        if (!TextUtils.isEmpty(ask)){
            holder.tv_callcontent.setText(ask);
        } else {
            holder.tv_callcontent.setText("");
        }
        Glide.with(context).load(doctor_img).into(holder.ci_doctor);
    }

    @Override
    public int getItemCount() {
        return questionList.size();
    }
    public class ContactsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CircleImageView ci_doctor;
        TextView tv_doctor_name;
        TextView tv_day;
        TextView tv_callcontent;
        TextView tv_newproblems;
        ImageView iv_red;
        public ContactsViewHolder(View view) {
            super(view);
            ci_doctor = view.findViewById(R.id.ci_doctor);
            tv_doctor_name = view.findViewById(R.id.tv_doctor_name);
            tv_day = view.findViewById(R.id.tv_day);
            tv_callcontent = view.findViewById(R.id.tv_callcontent);
            tv_newproblems = view.findViewById(R.id.tv_newproblems);
            iv_red = view.findViewById(R.id.iv_red);
        }

        @Override
        public void onClick(View v) {
            int position = getLayoutPosition();
            mOnItemClickListener.onItemClick(position);
        }
    }
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
