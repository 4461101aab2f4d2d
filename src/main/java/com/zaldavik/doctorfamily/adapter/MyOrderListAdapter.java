/*
 * Fills each order row from one order entry through BaseQuickAdapter's convert callback: the time,
 * an image loaded by Glide, the goods name, the description, the price, and then a status label.
 */
package com.zaldavik.doctorfamily.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.entity.MyOrderListEntity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyOrderListAdapter extends BaseQuickAdapter<MyOrderListEntity.ResultBean.DataBean, BaseViewHolder> {

    public MyOrderListAdapter(int layoutResId, List<MyOrderListEntity.ResultBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderListEntity.ResultBean.DataBean item) {
        helper.setText(R.id.tv_time, item.getTime());

        ImageView imageView = helper.getView(R.id.iv_img);
        Glide.with(mContext).load(item.getImg()).into(imageView);
        helper.setText(R.id.tv_title,item.getGoods_name());
        helper.setText(R.id.tv_content, item.getGoods_desc());
        helper.setText(R.id.tv_price, item.getPrice());

        TextView textView = helper.getView(R.id.tv_status);
        // Status codes "0" to "3" map to unpaid, paid, shipped and completed labels. Any other
        // code leaves the label untouched, so a recycled row keeps its previous status text.
        if (item.getStatus().equals("0")){
            textView.setText("未支付");
        }else if (item.getStatus().equals("1")){
            textView.setText("已支付");
        }else if (item.getStatus().equals("2")){
            textView.setText("已发货");
        }else if (item.getStatus().equals("3")){
            textView.setText("已完成");
        }
    }
}
