/*
 * Fills archive rows with a date, an image loaded by Glide and the item's comment as the body
 * text. The comment label is only written to blank it when there is no comment.
 */
package com.zaldavik.doctorfamily.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.entity.FileEntity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MedicalrecordprescriptionFragmentAdapter extends BaseQuickAdapter<FileEntity.ResultBean, BaseViewHolder> {
    public MedicalrecordprescriptionFragmentAdapter(int layoutResId, List<FileEntity.ResultBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final FileEntity.ResultBean item) {
        TextView year = helper.getView(R.id.tv_year_archives);
        TextView comment = helper.getView(R.id.tv_comment_archives);
        TextView monthanday = helper.getView(R.id.tv_monthandday_archives);
        TextView body_archives = helper.getView(R.id.tv_body_archives);
        ImageView imageView = helper.getView(R.id.iv_archives);

        year.setText(item.getYear());
        // Month and day are joined with one space. For example, "03" and "15" give "03 15".
        monthanday.setText(item.getMonth() + " " + item.getDay());

        // The image is loaded for every item, and the view's visibility is never changed here.
        Glide.with(imageView.getContext()).load(item.getImg()).into(imageView);

        // The comment goes into the body view. When it is null, the comment label is blanked
        // and the body is blanked too.
        if (item.getComment() != null) {
            body_archives.setText(item.getComment());
        } else {
            comment.setText("");
            body_archives.setText("");
        }
    }
}
