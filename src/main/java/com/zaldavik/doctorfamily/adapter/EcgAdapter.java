/*
 * Fills each ECG data bean into a row showing its day, time and wave result. It wires the row's
 * detail button to open ResultECGDetailsActivity for that record. The user id given to the
 * constructor is shared by every row and sent along with the record id.
 */
package com.zaldavik.doctorfamily.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.entity.EcgEntity;
import com.zaldavik.doctorfamily.ui.Ecg.ResultECGDetailsActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 心电Adapter
 */
public class EcgAdapter extends BaseQuickAdapter<EcgEntity.ResultBean.DataBean, BaseViewHolder> {

    /**
     * Set once in the constructor and read by every row's click handler. If it is never replaced,
     * the empty string is what gets sent.
     */
    private String userId = "";

    public EcgAdapter(int layoutResId, List<EcgEntity.ResultBean.DataBean> data, String id) {
        super(layoutResId, data);
        userId = id;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final EcgEntity.ResultBean.DataBean dataBean) {
        TextView day = baseViewHolder.getView(R.id.ecgitem_day);
        TextView time = baseViewHolder.getView(R.id.ecgitem_time);
        TextView body = baseViewHolder.getView(R.id.ecgitem_body);
        Button detail = baseViewHolder.getView(R.id.ecgitem_detail);

        // Each field is written when it is non-null; a null leaves the view blank.
        if (dataBean.getDay() != null) {
            day.setText(dataBean.getDay());
        } else {
            day.setText("");
        }
        if (dataBean.getTime() != null) {
            time.setText(dataBean.getTime());
        } else {
            time.setText("");
        }
        if (dataBean.getWave_result() != null) {
            body.setText(dataBean.getWave_result());
        } else {
            body.setText("");
        }

        // The listener is replaced on every bind, so a recycled button always opens the bean bound
        // to it now. The bean is final so that the anonymous listener can capture it.
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ResultECGDetailsActivity.class);
                // The detail screen receives the record id under "ecgId" and the constructor's id
                // under "userId". These keys are what tie the two screens together.
                intent.putExtra("ecgId", dataBean.getId());
                intent.putExtra("userId", userId);
                mContext.startActivity(intent);
            }
        });
    }
}
