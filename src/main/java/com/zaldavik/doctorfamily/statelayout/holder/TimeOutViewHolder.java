package com.zaldavik.doctorfamily.statelayout.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;

/**
 * Holds the tip and icon of a state view. It is stored as that view's tag, where
 * helper.ViewHelper reads it back.
 */
public class TimeOutViewHolder extends BaseHolder {

    public ImageView ivImg;

    public TimeOutViewHolder(View view) {
        tvTip = (TextView) view.findViewById(R.id.state_layout_tip);
        ivImg = (ImageView) view.findViewById(R.id.state_layout_img);
    }
}
