/*
 * Writes each tag String into the row's tv_doc_info_tags view. A null or empty tag skips setText,
 * so a recycled view keeps its earlier text.
 */
package com.zaldavik.doctorfamily.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DoctorInfoTagsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DoctorInfoTagsAdapter(int layoutResId,List<String> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String bean) {
        TextView tv_content = baseViewHolder.getView(R.id.tv_doc_info_tags);

        if (!TextUtils.isEmpty(bean)){
            tv_content.setText(bean);
        }
    }
}
