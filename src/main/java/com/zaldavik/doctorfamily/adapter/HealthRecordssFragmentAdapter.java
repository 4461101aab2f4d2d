/*
 * Writes each HealthRecordssEntity's title and body straight into the row's two text views. No
 * null checks are made, so whatever the getters return is passed to setText.
 */
package com.zaldavik.doctorfamily.adapter;

import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.entity.HealthRecordssEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HealthRecordssFragmentAdapter extends BaseQuickAdapter<HealthRecordssEntity, BaseViewHolder> {
    public HealthRecordssFragmentAdapter(int layoutResId, List<HealthRecordssEntity> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, HealthRecordssEntity healthRecordssEntity) {

        TextView title = baseViewHolder.getView(R.id.tv_healthrecordsfragment_item_title);
        TextView body = baseViewHolder.getView(R.id.tv_healthrecordsfragment_item_body);

        title.setText(healthRecordssEntity.getTitle());
        body.setText(healthRecordssEntity.getBody());
    }
}
