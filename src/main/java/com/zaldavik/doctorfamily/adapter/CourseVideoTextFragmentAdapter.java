/*
 * Binds collected items to rows with a title, a publish time and an image. A missing title or time
 * shows empty text, and the image is cleared when there is none. mContext and the row view lookup
 * come from the base quick adapter; this class keeps no state of its own.
 */
package com.zaldavik.doctorfamily.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.entity.CollectListEntity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CourseVideoTextFragmentAdapter extends BaseQuickAdapter<CollectListEntity.ResultBean,
        BaseViewHolder> {
    public CourseVideoTextFragmentAdapter(int layoutResId, List<CollectListEntity.ResultBean> list) {
        super(layoutResId, list);
    }
    @Override
    protected void convert(BaseViewHolder helper, CollectListEntity.ResultBean mresultbean) {
        TextView mItemTitle=helper.getView(R.id.tv_collection_item_title);
        TextView mItemTime=helper.getView(R.id.tv_collection_item_body);

        // Both text branches set a value, so a recycled row never keeps an earlier item's text.
        if (mresultbean.getTitle()!= null){
            mItemTitle.setText(mresultbean.getTitle());
        } else {
            mItemTitle.setText("");
        }
        if (mresultbean.getPublish_time()!= null){
            mItemTime.setText(mresultbean.getPublish_time());
        } else {
            mItemTime.setText("");
        }
        // Without an image the view is cleared, so a recycled row does not keep its earlier picture.
        ImageView mItemImg=helper.getView(R.id.iv_collection_item);
        if (mresultbean.getImg()!= null){
            Glide.with(mContext).load(mresultbean.getImg()).into(mItemImg);
        } else {
            Glide.with(mContext).clear(mItemImg);
        }

    }
}
