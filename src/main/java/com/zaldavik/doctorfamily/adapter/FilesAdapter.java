/*
 * Fills archive rows with date, body text and an optional image. A single title string, given at
 * construction and shared by all rows, goes into the comment label and decides how the body is
 * built. When an item's comment is non-null, it replaces any body text set from the content.
 */
package com.zaldavik.doctorfamily.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.entity.FileEntity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 档案adapter
 */

public class FilesAdapter extends BaseQuickAdapter<FileEntity.ResultBean, BaseViewHolder> {

    /**
     * Shared by every row. When it is null, the whole title block is skipped and the comment label
     * is not written.
     */
    private String itemTitle = null;

    public FilesAdapter(int layoutResId, List<FileEntity.ResultBean> data, String value) {
        super(layoutResId, data);
        itemTitle = value;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final FileEntity.ResultBean item) {
        TextView year = helper.getView(R.id.tv_year_archives);
        TextView monthanday = helper.getView(R.id.tv_monthandday_archives);
        TextView body = helper.getView(R.id.tv_body_archives);
        ImageView img = helper.getView(R.id.iv_archives);
        TextView comment = helper.getView(R.id.tv_comment_archives);

        if (itemTitle != null) {//添加整理标题
            comment.setText(itemTitle);
            // For this title the body reads "您的体质是" + conclusion + a line break + content. For
            // example, conclusion "X" and content "Y" give "您的体质是X" on the first line and "Y" on
            // the second. Any other title shows the content alone.
            if (itemTitle.equals("体质概述")) {
                if (item.getContent() != null) {
                    body.setText("您的体质是" + item.getConclusion() + "\n" + item.getContent());
                }
            } else {
                if (item.getContent() != null) {
                    body.setText(item.getContent());
                }
            }
        }

        // Runs after the title block, so a non-null comment replaces the content-based body.
        if (item.getComment() != null) {
            body.setText(item.getComment());
        }

        year.setText(item.getYear());
        // Month and day are joined with one space. For example, "03" and "15" give "03 15".
        monthanday.setText(item.getMonth() + " " + item.getDay());

        // A null or empty image URL hides the view with GONE, so it takes no space. Otherwise
        // Glide loads the URL into it.
        if (item.getImg() != null && !item.getImg().equals("")) {
            img.setVisibility(View.VISIBLE);
            Glide.with(img.getContext()).load(item.getImg()).into(img);
        } else {
            img.setVisibility(View.GONE);

        }

    }
}
