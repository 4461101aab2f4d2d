/*
 * Shows question history entries as rows with the doctor's name and photo, the creation time, the
 * question text and a status label. Clicks run through the adapter itself. onCreateViewHolder
 * registers the adapter as each row view's click listener, onBindViewHolder stores the bound
 * position in the row's tag, and onClick reads that tag and passes it to the registered listener.
 * A missing text value sets the view to empty, so recycled rows do not keep text from earlier
 * entries.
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
import com.zaldavik.doctorfamily.entity.QuestionHistoryEntity;
import com.zaldavik.doctorfamily.utils.CircleImageView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class QuestionHistoryAdapter extends RecyclerView.Adapter<QuestionHistoryAdapter.ContactsViewHolder> implements View.OnClickListener {
    /**
     * Entries to display. The constructor replaces a null argument with an empty list.
     */
    List<QuestionHistoryEntity.ResultBean> questionList;
    private OnItemClickListener mOnItemClickListener;
    private String type;
    private Context context;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick((int) v.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    public QuestionHistoryAdapter(Context context, List<QuestionHistoryEntity.ResultBean> modelLists) {
        this.questionList = modelLists;
        this.context = context;
        if (modelLists == null) {
            questionList = new ArrayList<>();
        }
    }

    @Override
    public ContactsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.consulting_item, parent, false);
        ContactsViewHolder mHolder = new ContactsViewHolder(mView);
        // The adapter itself is the single click listener shared by every row view.
        mView.setOnClickListener(this);
        return mHolder;
    }

    @Override
    public void onBindViewHolder(final ContactsViewHolder holder, final int position) {
        // The tag has to be refreshed on each bind because a holder is reused at different
        // positions. For example, a row rebound at position 3 and then clicked reports
        // onItemClick(3).
        holder.itemView.setTag(position);
        String doctor_name = questionList.get(position).getDoctor_name();
        String created_time = questionList.get(position).getCreated_time();
        String ask = questionList.get(position).getAsk();
        String doctor_img = questionList.get(position).getDoctor_img();
        String status = questionList.get(position).getStatus();

        // Empty or null values leave the view blank.
        if (!TextUtils.isEmpty(doctor_name)) {
            holder.tv_doctor_name.setText(doctor_name);
        } else {
            holder.tv_doctor_name.setText("");
        }
        if (!TextUtils.isEmpty(created_time)) {
            holder.tv_day.setText(created_time);
        } else {
            holder.tv_day.setText("");
        }
        if (!TextUtils.isEmpty(status)) {
            if (!TextUtils.isEmpty(status)) {
                // Maps "0" to the new question label, "1" to Recovered, "2" to Tobeevaluated and
                // "3" to Alreadyevaluated. Any other non-empty status leaves the label's previous
                // text.
                switch (status) {
                    case "0":
                        holder.tv_newproblems.setText(context.getString(R.string.newquestion));
                        break;
                    case "1":
                        holder.tv_newproblems.setText(context.getString(R.string.Recovered));
                        break;
                    case "2":
                        holder.tv_newproblems.setText(context.getString(R.string.Tobeevaluated));
                        break;
                    case "3":
                        holder.tv_newproblems.setText(context.getString(R.string.Alreadyevaluated));
                        break;
                }
            }
        } else {
            holder.tv_newproblems.setText("");
        }
        if (!TextUtils.isEmpty(ask)) {
            holder.tv_callcontent.setText(ask);
        } else {
            holder.tv_callcontent.setText("");
        }

        // The doctor image is loaded with the adapter's context whether or not a URL was present.
        Glide.with(context).load(doctor_img).into(holder.ci_doctor);

    }


    @Override
    public int getItemCount() {
        return questionList.size();
    }

    /**
     * Caches the row's views once per holder so binding avoids repeated lookups.
     */
    public class ContactsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CircleImageView ci_doctor;
        TextView tv_doctor_name,tv_day,tv_callcontent,tv_newproblems;
        ImageView iv_red;

        public ContactsViewHolder(View itemView) {
            super(itemView);
            ci_doctor = (CircleImageView) itemView.findViewById(R.id.ci_doctor);
            tv_doctor_name = (TextView) itemView.findViewById(R.id.tv_doctor_name);
            tv_day = (TextView) itemView.findViewById(R.id.tv_day);
            tv_callcontent = (TextView) itemView.findViewById(R.id.tv_callcontent);
            tv_newproblems = (TextView) itemView.findViewById(R.id.tv_newproblems);
            iv_red = (ImageView) itemView.findViewById(R.id.iv_red);
        }

        @Override
        public void onClick(View v) {

            int pos = getLayoutPosition();
            mOnItemClickListener.onItemClick(pos);
        }
    }

}
