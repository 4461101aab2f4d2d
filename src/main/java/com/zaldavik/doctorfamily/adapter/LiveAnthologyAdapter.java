package com.zaldavik.doctorfamily.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Hands the layout and the string list to BaseQuickAdapter. convert binds nothing, so each row
 * shows only what its layout defines.
 */
public class LiveAnthologyAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public LiveAnthologyAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {

    }
}
