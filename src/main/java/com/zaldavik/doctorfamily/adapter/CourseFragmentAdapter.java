/*
 * Binds course list entries to rows with a title, a publish time, an optional picture and a top
 * marker. A missing title or time shows empty text, a missing image hides the picture view, and
 * the marker is hidden only when is_top is "0".
 */
package com.zaldavik.doctorfamily.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.entity.ListInfoEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CourseFragmentAdapter extends BaseQuickAdapter<ListInfoEntity.ResultBean.ListInfoBean,
        BaseViewHolder> {
    public CourseFragmentAdapter(int layoutResId, List<ListInfoEntity.ResultBean.ListInfoBean> list) {
        super(layoutResId,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListInfoEntity.ResultBean.ListInfoBean mlistinfobean) {
        TextView mItemTitle=helper.getView(R.id.course_item_title);
        TextView mItemDate=helper.getView(R.id.course_item_date);
        ImageView mItemImgView=helper.getView(R.id.course_item_imgview);
        ImageView ivtopNum=helper.getView(R.id.course_item_Top);
        if (mlistinfobean.getTitle()!= null){
        mItemTitle.setText(mlistinfobean.getTitle());
        } else {
            mItemTitle.setText("");
        }
        if (mlistinfobean.getImg()!= null){
            mItemImgView.setVisibility(View.VISIBLE);
            // A failed load shows the photoloading drawable, and high priority asks Glide to serve
            // these requests ahead of normal-priority ones.
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.photoloading)
                    .priority(Priority.HIGH);
            Glide.with(mContext).load(mlistinfobean.getImg()).apply(options).into(mItemImgView);
        }else {
            // The view is hidden rather than cleared, so it takes no space in the row.
            mItemImgView.setVisibility(View.GONE);
        }
        if (mlistinfobean.getPublish_time() != null){
            mItemDate.setText(mlistinfobean.getPublish_time());
        } else {
            mItemDate.setText("");
        }
        // is_top must be non-null because equals is called on it. Any value other than "0", such
        // as "1", shows the marker.
        if (mlistinfobean.getIs_top().equals("0")){
            ivtopNum.setVisibility(View.GONE);
        }else {
            ivtopNum.setVisibility(View.VISIBLE);
        }
    }

}
