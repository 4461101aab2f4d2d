package com.zaldavik.doctorfamily.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.entity.InFormActionReportEntity;
import com.zaldavik.doctorfamily.ui.DrawLeft.PhotoActivity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Shows dated report entries that are either text or an image. The type field picks which of the
 * two views is visible. Tapping an image opens PhotoActivity for that image's URL.
 */
public class InFormActionReportAdapter extends BaseQuickAdapter<InFormActionReportEntity.ResultBean, BaseViewHolder> {

    /**
     * Refers to the same list object that was handed to the base adapter.
     */
    private List<InFormActionReportEntity.ResultBean> data;

    public InFormActionReportAdapter(int layoutResId, List<InFormActionReportEntity.ResultBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final InFormActionReportEntity.ResultBean resultBean) {
        TextView tv_date = baseViewHolder.getView(R.id.tv_informaction_date);
        TextView tv_title = baseViewHolder.getView(R.id.tv_informaction_title);
        TextView tv_body = baseViewHolder.getView(R.id.tv_informaction_body);
        ImageView iv_img = baseViewHolder.getView(R.id.iv_informaction);

        // The title view is hidden for every row, whatever the entry holds.
        tv_title.setVisibility(View.GONE);
        if (resultBean.getType().equals("1")) {//type为1 说明是文字 否则是图片
            // Each branch sets both views, so exactly one of body and image is visible and
            // recycled rows never show both.
            tv_body.setVisibility(View.VISIBLE);
            iv_img.setVisibility(View.GONE);
        } else {
            iv_img.setVisibility(View.VISIBLE);
            tv_body.setVisibility(View.GONE);
        }

        // Written only when year, month and day are all non-null. The three strings are joined
        // with no separator.
        if (resultBean.getYear() != null && resultBean.getMonth() != null && resultBean.getDay() != null) {
            tv_date.setText(resultBean.getYear() + resultBean.getMonth() + resultBean.getDay());
        }

        if (resultBean.getContent() != null) {
            tv_body.setText(resultBean.getContent());
        }

        // The click listener is attached only when an image URL exists. It passes that URL to
        // PhotoActivity under "imgurl".
        if (resultBean.getImg() != null) {
            Glide.with(mContext).load(resultBean.getImg()).into(iv_img);
            iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PhotoActivity.class);
                    intent.putExtra("imgurl", resultBean.getImg());
                    mContext.startActivity(intent);
                }
            });
        }

    }
}
