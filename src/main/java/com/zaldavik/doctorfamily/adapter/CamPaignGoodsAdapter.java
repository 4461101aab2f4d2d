/*
 * Binds goods entries to campaign rows with a title, a price and a rounded image, and starts a
 * purchase from each row's buy button. Tapping buy builds a BuyAlertDialog for the item. Its left
 * button opens the receiving address screen with the item and closes the dialog. Images load
 * through Glide as bitmaps and are rounded again when they are set.
 */
package com.zaldavik.doctorfamily.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.entity.MoreServicesGoodsEntity;
import com.zaldavik.doctorfamily.ui.campaign.FillinReceivingaddressActivity;
import com.zaldavik.doctorfamily.utils.BuyAlertDialog;
import com.zaldavik.doctorfamily.utils.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CamPaignGoodsAdapter extends BaseQuickAdapter<MoreServicesGoodsEntity.ResultBean, BaseViewHolder> {
    /**
     * Holds the most recently shown dialog so that its own left-button listener can dismiss it; a
     * second tap replaces the reference.
     */
    private BuyAlertDialog buyAlertDialog;

    public CamPaignGoodsAdapter(int layoutResId, @Nullable List<MoreServicesGoodsEntity.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreServicesGoodsEntity.ResultBean item) {
        TextView mTxtTitle = helper.getView(R.id.tv_campaign_title);
        TextView mTxtNum = helper.getView(R.id.tv_campaign_num);
        Button mTxtBuy = helper.getView(R.id.bt_buy);
        // The listener is replaced on every bind, so a recycled row always buys the item it
        // currently shows.
        mTxtBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyAlertDialog = new BuyAlertDialog.Builder(mContext)
                        .setType("goods")
                        .setGoodsBean(item)
                        .setLeftOnClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent goodsintent = new Intent(mContext, FillinReceivingaddressActivity.class);
                                // The whole bean travels under the key goodsBean.
                                goodsintent.putExtra("goodsBean", item);
                                mContext.startActivity(goodsintent);
                                // The dialog is dismissed through the field after the activity
                                // starts, so it closes the dialog that was shown last.
                                buyAlertDialog.dismiss();
                            }
                        })
                        .show();
            }
        });
        // A null name or price clears the view's text.
        if (item.getName() != null) {
            mTxtTitle.setText(item.getName());
        } else {
            mTxtTitle.setText("");
        }
        if (item.getWodou() != null) {
            // The price is followed by the R.string.wodou suffix, so a value of 120 and the suffix
            // become one string.
            mTxtNum.setText(item.getWodou() + mContext.getString(R.string.wodou));
        } else {
            mTxtNum.setText("");
        }
        ImageView img = helper.getView(R.id.iv_campaign_item);
        // The same drawable serves as placeholder and as error image, so a failed or empty URL
        // looks the same as a row that is still loading.
        RequestOptions options = new RequestOptions()
                .transform(new GlideRoundTransform(mContext))//圆角
                .placeholder(mContext.getResources().getDrawable(R.drawable.campaignitem))//图片加载出来前，显示的图片
                .error(mContext.getResources().getDrawable(R.drawable.campaignitem));//url为空的时候,显示的图片
        Glide.with(mContext)
                .asBitmap()
                .apply(options)
                .load(item.getImg())
                .into(new BitmapImageViewTarget(img) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        super.setResource(resource);
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(10f);
                        img.setImageDrawable(circularBitmapDrawable);
                    }
                });

    }
}
