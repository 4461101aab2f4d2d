/*
 * Fills search result rows with a title, a publish time and an image with rounded corners. Glide
 * loads the image as a bitmap with GlideRoundTransform plus placeholder and error drawables. The
 * custom target then puts the loaded bitmap into a RoundedBitmapDrawable with a corner radius of
 * 10 and shows it.
 */
package com.zaldavik.doctorfamily.adapter;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.entity.SearchEntity;
import com.zaldavik.doctorfamily.utils.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<SearchEntity.ResultBean, BaseViewHolder> {

    public SearchAdapter(int layoutResId, List<SearchEntity.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchEntity.ResultBean item) {
        TextView title =helper.getView(R.id.tv_search_item_title);
        TextView body =helper.getView(R.id.tv_search_item_body);



        // Null fields leave the view blank rather than a reused view's previous text.
        if (item.getTitle()!=null){
            title.setText(item.getTitle());
        } else {
            title.setText("");
        }
        if (item.getPublish_time()!=null){
            body.setText(item.getPublish_time());
        } else {
            body.setText("");
        }

        final ImageView imageView =helper.getView(R.id.iv_search_item);
        // New options are built on every bind. The placeholder shows while loading, and the error
        // drawable shows if the load fails.
        RequestOptions myOptions = new RequestOptions()
                .transform(new GlideRoundTransform(mContext))
                .placeholder(mContext.getResources().getDrawable(R.drawable.photoloading))
                .error(mContext.getResources().getDrawable(R.drawable.photoloaderror));

        // asBitmap is required because BitmapImageViewTarget receives a Bitmap, which
        // RoundedBitmapDrawableFactory needs.
        Glide.with(mContext).asBitmap()
                .apply(myOptions)
                .load(item.getImg())
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // The super call first shows the plain bitmap. The rounded drawable set
                        // below then replaces it on the same view.
                        super.setResource(resource);
                        //创建圆角的Drawable
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(10);//设置四个角为10的圆角
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }
}
