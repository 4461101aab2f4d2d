/*
 * Binds each DetectionFileEntity into a list row: the title, total and unhealth values go into
 * text views, and the unhealth value picks the colour scheme. An unhealth of exactly "0", or null,
 * gives a white background with black text. Any other value gives the orange drawable with white
 * text. Each branch sets every colour, and both the visible and invisible cases set visibility,
 * because recycled row views would otherwise keep the previous row's look.
 */
package com.zaldavik.doctorfamily.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.entity.DetectionFileEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DetectionFileActivityAdapter extends BaseQuickAdapter<DetectionFileEntity, BaseViewHolder> {
    /**
     * Reassigned on every convert call, so it only ever refers to the container of the row bound
     * most recently, not to any particular row.
     */
    private LinearLayout mLinearLayout;

    public DetectionFileActivityAdapter(int layoutResId, List<DetectionFileEntity> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, DetectionFileEntity detectionFileEntity) {
        TextView tv_title = baseViewHolder.getView(R.id.ll_detectionfile_title);
        TextView tv_numbercheck = baseViewHolder.getView(R.id.ll_detectionfile_numberCheck);
        TextView tv_numberError = baseViewHolder.getView(R.id.ll_detectionfile_numberError);
        TextView tv_secondary_measurement = baseViewHolder.getView(R.id.ll_detectionfile_Secondarymeasurement);
        TextView tv_secondary_abnormality = baseViewHolder.getView(R.id.ll_detectionfile_Secondaryabnormality);
        mLinearLayout = baseViewHolder.getView(R.id.ll_detectionfile_item);

        tv_numbercheck.setText(detectionFileEntity.getTotal());
        tv_numberError.setText(detectionFileEntity.getUnhealth());
        tv_title.setText(detectionFileEntity.getTitle());


        // A null unhealth takes the outer else branch, which applies the same white/black scheme
        // as "0". Example: "3" gives the orange row with white text, while "0" and null both give
        // a white row with black text.
        if (detectionFileEntity.getUnhealth() != null) {
            if (detectionFileEntity.getUnhealth().equals("0")) {
                mLinearLayout.setBackgroundResource(R.color.white);
                tv_title.setTextColor(mContext.getResources().getColor(R.color.black));
                tv_numbercheck.setTextColor(mContext.getResources().getColor(R.color.black));
                tv_numberError.setTextColor(mContext.getResources().getColor(R.color.black));
                tv_secondary_measurement.setTextColor(mContext.getResources().getColor(R.color.black));
                tv_secondary_abnormality.setTextColor(mContext.getResources().getColor(R.color.black));
            } else {

                tv_title.setTextColor(mContext.getResources().getColor(R.color.white));
                tv_numbercheck.setTextColor(mContext.getResources().getColor(R.color.white));
                tv_numberError.setTextColor(mContext.getResources().getColor(R.color.white));
                tv_secondary_measurement.setTextColor(mContext.getResources().getColor(R.color.white));
                tv_secondary_abnormality.setTextColor(mContext.getResources().getColor(R.color.white));

                // Set after the text colours; the order does not matter, since this drawable only
                // replaces the container background.
                mLinearLayout.setBackgroundResource(R.drawable.detection_item_orange);
            }
        } else {
            mLinearLayout.setBackgroundResource(R.color.white);
            tv_title.setTextColor(mContext.getResources().getColor(R.color.black));
            tv_numbercheck.setTextColor(mContext.getResources().getColor(R.color.black));
            tv_numberError.setTextColor(mContext.getResources().getColor(R.color.black));
            tv_secondary_measurement.setTextColor(mContext.getResources().getColor(R.color.black));
            tv_secondary_abnormality.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        // Positions 0 to 9 show the four count and label views and positions 10 onward hide them,
        // so only the first ten rows show numbers. INVISIBLE keeps the space they take, so the row
        // height stays the same.
        if (baseViewHolder.getPosition() > 9) {
            tv_numbercheck.setVisibility(View.INVISIBLE);
            tv_numberError.setVisibility(View.INVISIBLE);
            tv_secondary_measurement.setVisibility(View.INVISIBLE);
            tv_secondary_abnormality.setVisibility(View.INVISIBLE);
        } else {
            tv_numbercheck.setVisibility(View.VISIBLE);
            tv_numberError.setVisibility(View.VISIBLE);
            tv_secondary_measurement.setVisibility(View.VISIBLE);
            tv_secondary_abnormality.setVisibility(View.VISIBLE);
        }
    }
}
