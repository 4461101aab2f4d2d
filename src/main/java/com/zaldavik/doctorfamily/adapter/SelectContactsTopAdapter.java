/*
 * Binds each selected contact, carried as a RefreshSelectContactsTopEvent, to a row with a round
 * avatar and a name, through BaseQuickAdapter's per-item convert callback.
 */
package com.zaldavik.doctorfamily.adapter;

import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.eventbus.RefreshSelectContactsTopEvent;
import com.zaldavik.doctorfamily.utils.CircleImageView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectContactsTopAdapter extends BaseQuickAdapter<RefreshSelectContactsTopEvent,BaseViewHolder> {

    public SelectContactsTopAdapter(int layoutResId, List<RefreshSelectContactsTopEvent> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefreshSelectContactsTopEvent item) {
        CircleImageView circleImageView = helper.getView(R.id.iv_selectcontactstop);
        TextView textView = helper.getView(R.id.tv_selectcontactstop_name);
        // A border width of 0 draws the avatar without a ring.
        circleImageView.setBorderWidth(0);
        // A null url or name leaves that view empty.
        if (item.getUrl() != null){
            Glide.with(mContext).load(item.getUrl()).into(circleImageView);
        } else {
            // Clearing the Glide request, like setting empty text below, keeps a recycled row from
            // showing the previous item's avatar or name.
            Glide.with(mContext).clear(circleImageView);
        }
        if (item.getName() != null){
            textView.setText(item.getName());
        } else {
            textView.setText("");
        }


    }
}
