/*
 * Shows a contact picker list in a RecyclerView and sorts friends by their first character, so
 * that A–Z groups come before all others, with a letter header drawn at the start of each group.
 * Each row's checkbox image comes from a shared map keyed by rong_id, which the caller owns and
 * updates; the adapter only reads it. A click goes from the row view, whose tag holds its bound
 * position, through the adapter's onClick to the registered OnItemClickListener. The
 * SectionIndexer methods map a first character to the first row of its group and back, for use by
 * an index bar.
 */
package com.zaldavik.doctorfamily.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.entity.ContactListEntity;
import com.zaldavik.doctorfamily.utils.CircleImageView;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class SelectContactsAdapter extends RecyclerView.Adapter<SelectContactsAdapter.ContactsViewHolder> implements SectionIndexer, View.OnClickListener {
    /**
     * Held by reference, so the constructor's sort and refresh's clear-and-copy also change the
     * list the caller passed in.
     */
    private List<ContactListEntity.ResultBean.FriendBean> mFriendBeanList;
  /**
   * Selection state per rong_id. onBindViewHolder unboxes the value directly, so every listed
   * friend needs an entry here before its row is bound.
   */
  private HashMap<String,Boolean> mHashMap;
   private Context context;
    public class ContactsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView title, tvLetter, tvLine;
        CircleImageView imageView;
        ImageView imageButton;

        public ContactsViewHolder(View view) {
            super(view);

            title = (TextView) view.findViewById(R.id.selectcontact_title);
            imageView = (CircleImageView) view.findViewById(R.id.selectcontact_head);
            tvLetter = (TextView) view.findViewById(R.id.selectcontact_catalog);
            tvLine = (TextView) view.findViewById(R.id.selectcontact_line);
            imageButton = (ImageView) view.findViewById(R.id.contact_select);

        }

        @Override
        public void onClick(View v) {
            int position = getLayoutPosition();
            mOnItemClickListener.onItemClick(position);
        }
    }

    public SelectContactsAdapter(Context context, List<ContactListEntity.ResultBean.FriendBean> username, HashMap<String,Boolean> hashMap) {
        this.mFriendBeanList = username;
        this.context = context;
       this.mHashMap = hashMap;
        // Sorts the given list in place. When it is null, a throwaway empty list is sorted instead
        // and the field stays null; a later refresh then only replaces it with an empty list.
        Collections.sort(mFriendBeanList == null ? new ArrayList<ContactListEntity.ResultBean.FriendBean>() : mFriendBeanList, new Comparator<ContactListEntity.ResultBean.FriendBean>() {

            @Override
            public int compare(ContactListEntity.ResultBean.FriendBean arg0, ContactListEntity.ResultBean.FriendBean arg1) {
                // A one-character string's hashCode equals that character's code. When
                // getFirstChar yields a char, c1 is therefore the upper-cased character's code;
                // for example 'b' gives 66.
                int c1 = ("" + arg0.getFirstChar()).toUpperCase().hashCode();
                int c2 = ("" + arg1.getFirstChar()).toUpperCase().hashCode();
                //这里面，想要名字拼音首字母开头的排在#前面，或者#号前的排在#后面需求，可以实现。
                boolean b1 = c1 < 'A' || c1 > 'Z';
                boolean b2 = c2 < 'A' || c2 > 'Z';
                // A non-letter always sorts after a letter. Comparing '#' (35) with 'B' (66)
                // returns 1, so '#' follows 'B' even though its code is smaller.
                if (b1 && !b2) {
                    return 1;
                }
                if (!b1 && b2) {
                    return -1;
                }
                // Two letters, or two non-letters, fall back to code order: 'C' minus 'A' is 2, so
                // 'A' comes first. Equal first characters return 0 and keep their relative order,
                // because Collections.sort is stable.
                return c1 - c2;
            }
        });

    }

    @Override
    public ContactsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.selectcontacts_item, parent, false);
        ContactsViewHolder holder = new ContactsViewHolder(v);
        // The adapter itself is the click listener for every row. The row's position travels in
        // the view tag that onBindViewHolder sets.
        v.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ContactsViewHolder holder, int position) {
        LogUtil.e("bindview");
        // Set again on every bind, so a recycled view reports the position it now shows when
        // clicked.
        holder.itemView.setTag(position);
        //根据集合中保存的选择状态设置多选框
        if(mHashMap.get(mFriendBeanList.get(position).getRong_id())){
            holder.imageButton.setBackground(context.getResources().getDrawable(R.drawable.checkbox_selected));
        }else {
            holder.imageButton.setBackground(context.getResources().getDrawable(R.drawable.checkbox_unselected));
        }
        holder.imageView.setBorderWidth(0);
        // A null or empty headimg loads the fixed default avatar URL instead, which also replaces
        // a recycled row's previous picture.
        if (mFriendBeanList.get(position).getHeadimg() != null && !mFriendBeanList.get(position).getHeadimg().equals("")) {
            Glide.with(holder.imageView.getContext()).load(mFriendBeanList.get(position).getHeadimg()).into(holder.imageView);
        } else {
            Glide.with(holder.imageView.getContext()).load("https://images.example/Public/default_headimg.png").into(holder.imageView);
        }
        holder.title.setText(mFriendBeanList.get(position).getName());


        // On the first row the header stays visible only when its text is exactly one character
        // long. Any other length hides both header and divider.
        if (position == 0) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(""+mFriendBeanList.get(position).getFirstChar());
            if(holder.tvLetter.getText().toString().length()> 0 && holder.tvLetter.getText().toString().length() < 2) {
                holder.tvLine.setVisibility(View.VISIBLE);
            }else {
                holder.tvLetter.setVisibility(View.GONE);
                holder.tvLine.setVisibility(View.GONE);
            }
        } else {
            // The sort makes equal first characters adjacent, so a header appears only where the
            // character changes from the previous row. For example, rows 'A', 'A', 'B' show
            // headers on rows 0 and 2.
            ContactListEntity.ResultBean.FriendBean mContent = mFriendBeanList.get(position - 1);
            if (mFriendBeanList.get(position).getFirstChar() != (mContent.getFirstChar())) {
                holder.tvLetter.setVisibility(View.VISIBLE);
                holder.tvLetter.setText(""+mFriendBeanList.get(position).getFirstChar());
                holder.tvLine.setVisibility(View.VISIBLE);

            } else {
                holder.tvLetter.setVisibility(View.GONE);
                holder.tvLine.setVisibility(View.GONE);
            }
        }


    }

    @Override
    public int getItemCount() {
        return mFriendBeanList.size();
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    /**
     * Reads the position from the view tag rather than from the holder, and does nothing until a
     * listener has been set.
     */
    @Override
    public void onClick(View v) {

        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick((Integer) v.getTag());

        }
    }

    /**
     * Replaces the contents of the existing list object with mNewDatas and re-sorts with the same
     * ordering as the constructor. It then rebinds every row, so headers, which depend on the
     * neighbouring row, and checkboxes are recomputed. If the field is null it becomes an empty
     * list and mNewDatas is ignored.
     */
    public void refresh(List<ContactListEntity.ResultBean.FriendBean> mNewDatas) {

        if (mFriendBeanList == null) {
            mFriendBeanList = new ArrayList<>(0);
        } else {
            mFriendBeanList.clear();
            for(ContactListEntity.ResultBean.FriendBean friendBean:mNewDatas){
                mFriendBeanList.add(friendBean);
            }
        }
                    Collections.sort(mFriendBeanList, new Comparator<ContactListEntity.ResultBean.FriendBean>() {

                        @Override
                        public int compare(ContactListEntity.ResultBean.FriendBean arg0, ContactListEntity.ResultBean.FriendBean arg1) {
                            int c1 = ("" + arg0.getFirstChar()).toUpperCase().hashCode();
                            int c2 = ("" + arg1.getFirstChar()).toUpperCase().hashCode();
                            //这里面，想要名字拼音首字母开头的排在#前面，或者#号前的排在#后面需求，可以实现。
                            boolean b1 = c1 < 'A' || c1 > 'Z';
                            boolean b2 = c2 < 'A' || c2 > 'Z';
                            if (b1 && !b2) {
                                return 1;
                            }
                            if (!b1 && b2) {
                                return -1;
                            }
                            return c1 - c2;
                        }
                    });

        notifyDataSetChanged();

    }

    @Override
    public
    Object[] getSections() {
        // Returns no section labels; only the two position lookups below are provided.
        return null;
    }

    /**
     * 此方法传进来一个字母，返回列表中以该字母开头的第一个位置，没有则返回-1。
     */
    @Override
    public
    int getPositionForSection(int sectionIndex) {//sectionIndex是我们导航列表中选择的代表字母列表
        // Scans from the top, so the first match is the head of the group the sort made
        // contiguous. For example, sectionIndex 67 ('C') returns the first C row, or -1 when there
        // are no C rows.
        for (int i = 0; i < mFriendBeanList.size(); i++) {
            if (mFriendBeanList.get(i).getFirstChar() == (sectionIndex) ) {//mFriendBeanList.get(i).getFirstChar()是联系人列表中的对应关系字母
                return i;               //实现两个方向的高亮选中联动： 底部导航 - 列表相应分类的首个联系人【 或 列表首个联系人 - 底部导航 】
            }
        }
        return -1;
    }


    /**
     * 此时传进来的是列表的位置信息，而我们希望得到的是该位置信息（位置应属于某个字母开头）对应的字母
     */
    @Override
    public int getSectionForPosition(int position) {
        // Returns the row's first character code as its section, the reverse of
        // getPositionForSection.
        return mFriendBeanList.get(position).getFirstChar();
    }


}
