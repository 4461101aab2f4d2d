/*
 * Quick-adapter over plain strings whose convert binds nothing, so each row shows only its
 * inflated layout; the layout id and list pass straight to the base class.
 */
package com.zaldavik.doctorfamily.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ActivityCenterAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public ActivityCenterAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
