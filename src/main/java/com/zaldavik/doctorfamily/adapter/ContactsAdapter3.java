/*
 * Binds sorted friend entries through a quick-adapter base class, with an avatar, a name and a
 * first-character header that shows only where the char changes. The constructor sorts the given
 * list in place with the same letters-first order as ContactsAdapter. It also keeps its own
 * reference, mFriendBeen, which convert reads to find the previous row's char. refresh points both
 * that reference and the base class's data at the new list, so the two stay in the same order.
 */
package com.zaldavik.doctorfamily.adapter;

import android.view.View;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.entity.ContactListEntity;
import com.zaldavik.doctorfamily.utils.CircleImageView;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ContactsAdapter3  extends BaseQuickAdapter<ContactListEntity.ResultBean.FriendBean,
        BaseViewHolder> {
    /**
     * Must match the order of the rows being bound, because headers read the previous entry from
     * it by adapter position.
     */
    private List<ContactListEntity.ResultBean.FriendBean> mFriendBeen;
    private String first;

    public ContactsAdapter3(int layoutResId, List<ContactListEntity.ResultBean.FriendBean> friendBeen) {
        super(layoutResId, friendBeen);
        this.mFriendBeen = friendBeen;
        // A null argument gives an empty list here, so the sort below always has a list to act on.
        if (null == mFriendBeen)  {mFriendBeen = new ArrayList<ContactListEntity.ResultBean.FriendBean>();}
        // Letters A-Z come first; everything else is sorted after them
        Collections.sort(mFriendBeen, new Comparator<ContactListEntity.ResultBean.FriendBean>() {

            @Override
            public int compare(ContactListEntity.ResultBean.FriendBean o1, ContactListEntity.ResultBean.FriendBean o2) {
                String source1 = ("" + o1.getFirstChar());
                source1 = source1.toUpperCase();
                int hash1 = source1.hashCode();
                String source2 = ("" + o2.getFirstChar());
                source2 = source2.toUpperCase();
                int hash2 = source2.hashCode();
                boolean notLetter1 = source1.hashCode() < "A".hashCode() || source1.hashCode() > "Z".hashCode();//judgecharcase
                boolean notLetter2 = source2.hashCode() < "A".hashCode() || source2.hashCode() > "Z".hashCode();//judgecharcase
                if (notLetter1 && !notLetter2) {
                    return 1;
                } else if (!notLetter1 && notLetter2) {
                    return -1;
                } else {
                    return hash1 - hash2;
                }
            }
        });
        LogUtil.e("onfresh");
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactListEntity.ResultBean.FriendBean item) {
        LogUtil.e(helper.getAdapterPosition() + "helper.getAdapterPosition()");
        CircleImageView imageView = helper.getView(R.id.contact_head);
        imageView.setBorderWidth(0);
        // The head image is loaded as given, with no fallback image for a missing one.
        Glide.with(imageView.getContext()).load(item.getHeadimg()).into(imageView);
        TextView title = helper.getView(R.id.contact_title);
        title.setText(item.getName());
        TextView tvLetter = helper.getView(R.id.contact_catalog);
        TextView tvLine = helper.getView(R.id.contact_line);
        // Position 0 always shows its header.
        if (helper.getPosition() == 0) {
            tvLetter.setVisibility(View.VISIBLE);
            tvLetter.setText(""+item.getFirstChar());
            tvLine.setVisibility(View.VISIBLE);

        } else {

            // Checked separately from getPosition because the adapter position can differ from the
            // layout position. At adapter position 0 there is no previous entry to compare with.
            if (helper.getAdapterPosition() == 0) {
                tvLetter.setVisibility(View.VISIBLE);
                tvLetter.setText(""+mFriendBeen.get(helper.getAdapterPosition()).getFirstChar());
                tvLine.setVisibility(View.VISIBLE);
            } else {
               // first holds the char of the row above, so the header does not depend on the
               // order in which rows bind.
               first = String.valueOf(mFriendBeen.get(helper.getAdapterPosition() - 1).getFirstChar());
               // For example, with firsts B, B, C, row 1 matches B and hides its header, while row
               // 2 has C and shows one.
               if (!String.valueOf(item.getFirstChar()).equals(first)){
                   tvLetter.setVisibility(View.VISIBLE);
                   tvLetter.setText(""+item.getFirstChar());
                   tvLine.setVisibility(View.VISIBLE);
                } else {
                   tvLetter.setVisibility(View.GONE);
                   tvLine.setVisibility(View.GONE);
                }
            }
        }
    }
    /**
     * Replaces the list data and refreshes the ui.
     *
     * @param list Provide new data
     */
    public void refresh(List<ContactListEntity.ResultBean.FriendBean> list) {
        if (mFriendBeen == null) {
            mFriendBeen = new ArrayList<>(0);
        }
        // list must not be null, because size() is read before the assignment. The new list is
        // stored unsorted, and the rows are bound from it.
        LogUtil.e(list.size());
        mFriendBeen = list;
        // Hands the same list to the base class, so binding and the header lookup in convert read
        // the same entries.
        setNewData(list);
    }
}
