package com.zaldavik.doctorfamily.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.entity.MainDrawerLayoutEntity;
import com.zaldavik.doctorfamily.utils.CircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Fills side-drawer menu rows with a title, an icon, an optional divider, a red badge and a
 * right-hand value. The right-hand value can come from several fields in turn, and each later
 * assignment overwrites the earlier one. The extra separator view appears only at fixed adapter
 * positions.
 */
public class MainDrawerLayoutAdapter extends BaseQuickAdapter<MainDrawerLayoutEntity, BaseViewHolder> {
    public MainDrawerLayoutAdapter(int layoutResId, List<MainDrawerLayoutEntity> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, MainDrawerLayoutEntity mainDrawerLayoutEntity) {
        final View lineitem = baseViewHolder.getView(R.id.line_maindrawerlayoutitem);
        final TextView dataitem = baseViewHolder.getView(R.id.tv_maindrawerlayoutitem_rightdata);
        final ImageView imagitem = baseViewHolder.getView(R.id.iv_maindrawerlayoutitem);
        final TextView titleitem = baseViewHolder.getView(R.id.tv_maindrawerlayoutitem);
        final View view = baseViewHolder.getView(R.id.view__maindrawerlayoutitem);
        CircleImageView img_red = baseViewHolder.getView(R.id.img_messagecenter_red);
        // A zero border leaves the badge as a plain dot with no ring.
        img_red.setBorderWidth(0);
        titleitem.setText(mainDrawerLayoutEntity.getContent());
        // getImageResId goes to setImageResource, so it must hold a drawable resource id.
        imagitem.setImageResource(mainDrawerLayoutEntity.getImageResId());

        // getLine false hides the divider and true shows it. Both branches set visibility, so
        // recycled rows do not keep the old state.
        if (!mainDrawerLayoutEntity.getLine()) {
            lineitem.setVisibility(View.GONE);
        } else {
            lineitem.setVisibility(View.VISIBLE);
        }

        // The row whose title matches the Myhealthdata string has its right-hand text cleared. The
        // wodou or flower value below can still replace it.
        if (mainDrawerLayoutEntity.getContent().equals(mContext.getString(R.string.Myhealthdata))) {
            dataitem.setText("");
        }

        if (mainDrawerLayoutEntity.isRed()) {
            img_red.setVisibility(View.VISIBLE);
        } else {
            img_red.setVisibility(View.GONE);
        }

        if (mainDrawerLayoutEntity.getWodouNumber() != null && !mainDrawerLayoutEntity.getWodouNumber().equals("")) {
            dataitem.setText(mainDrawerLayoutEntity.getWodouNumber());
        }

        // Checked after the wodou number, so when both are non-empty the flower number is the one
        // displayed.
        if (mainDrawerLayoutEntity.getFloweNumber() != null && !mainDrawerLayoutEntity.getFloweNumber().equals("")) {
            dataitem.setText(mainDrawerLayoutEntity.getFloweNumber());
        }

        // Only positions 1 and 4 show the extra separator view, which splits the menu into groups
        // at those rows.
        if (baseViewHolder.getPosition() == 1 || baseViewHolder.getPosition() == 4) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }


    }
}
