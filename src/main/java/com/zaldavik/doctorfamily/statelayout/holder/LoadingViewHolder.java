package com.zaldavik.doctorfamily.statelayout.holder;

import android.view.View;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;

/**
 * Holds the tip of the loading view. The loading view has a progress bar instead of an icon.
 */
public class LoadingViewHolder extends BaseHolder {

    public LoadingViewHolder(View view) {
        tvTip = (TextView) view.findViewById(R.id.state_layout_tip);
    }
}
