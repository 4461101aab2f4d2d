/*
 * Lists clinic section names in a RecyclerView and marks one row as selected. The selected
 * position is element 0 of a list owned by the caller and shared by reference. The caller changes
 * that element and asks for a rebind to move the highlight. Row clicks go through the adapter's
 * own onClick, which reads the position stored in each row view's tag and passes it to the
 * registered OnItemClickListener.
 */
package com.zaldavik.doctorfamily.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.entity.ClinicEntity;

import java.util.ArrayList;
import java.util.List;

public class GeneralsectionAdapter extends RecyclerView.Adapter<GeneralsectionAdapter.ContactsViewHolder> implements View.OnClickListener {

    /**
     * Shared with the caller, and only element 0 is read, as the selected position. It must hold
     * at least one element, or get(0) in onBindViewHolder throws.
     */
    private List<Integer> clickPositon;
    private List<ClinicEntity.ResultBean> sactionList;

    private Context context;

    public GeneralsectionAdapter(Context contexta, List<ClinicEntity.ResultBean> list, List<Integer> clickPositon) {
        this.sactionList = list;
        this.context = contexta;
        this.clickPositon = clickPositon;
        // A null section list is replaced with an empty one, so getItemCount returns 0 instead of
        // throwing.
        if (list == null) {
            sactionList = new ArrayList<>();
        }
    }

    @Override
    public ContactsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //用于创建每个Item的ViewHolder
        //获取item布局，步骤与ListView时代一致
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.generalsaction_item, parent, false);
        ContactsViewHolder contactsViewHolder = new ContactsViewHolder(view);

        // One listener, the adapter itself, serves every row. It tells rows apart by the tag that
        // onBindViewHolder writes, which keeps the tag up to date when a view is rebound to
        // another position.
        view.setOnClickListener(this);

        return contactsViewHolder;
    }

    @Override
    public void onBindViewHolder(ContactsViewHolder holder, int position) {
        //用于绑定ViewHolder中的视图及数据
        holder.itemView.setTag(position);
        //通过position参数可以知道滑动的时候要显示第几项数据
        //所以需要将position位置对应的数据取出
        String contacts = sactionList.get(position).getName();

        //再将数据设置到holder中的控件中
        if (!TextUtils.isEmpty(contacts)) {
            // An empty or null name skips setText, so a recycled view keeps its earlier name.
            holder.tv_section.setText(contacts);
        }

        // The Integer is unboxed before the comparison, so this compares values. For example, if
        // element 0 is 2, row 2 gets #E6E6E6 and every other row gets #FAFAF9.
        if (clickPositon.get(0) == position) {
            holder.ll_saction.setBackgroundColor(Color.parseColor("#E6E6E6"));
        } else {
            holder.ll_saction.setBackgroundColor(Color.parseColor("#FAFAF9"));
        }
    }

    @Override
    public int getItemCount() {
        //返回Item总条数
        return sactionList.size();
    }


    /**
     * Holds the section name view and the row container whose background shows the selection.
     */
    public class ContactsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_section;
        LinearLayout ll_saction;

        public ContactsViewHolder(View itemView) {
            super(itemView);
            tv_section = itemView.findViewById(R.id.tv_saction);
            ll_saction = itemView.findViewById(R.id.ll_saction);

        }

        @Override
        public void onClick(View v) {
            int position = getLayoutPosition();
            mOnItemClickListener.onItemClick(position);
        }
    }

    /**
     * Null until setOnItemClickListener is called. Until then the adapter's onClick ignores row
     * taps.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        // The tag is an Integer boxed from the position that onBindViewHolder set, so the cast
        // matches what was stored.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick((Integer) v.getTag());
        }
    }
}
