/*
 * Draws recharge options and styles each row according to a caller-supplied map from adapter
 * position to a selected flag. It overrides onBindViewHolder directly, so convert is left empty.
 * Item fields are read from its own reference to the data list passed to BaseQuickAdapter.
 */
package com.zaldavik.doctorfamily.adapter;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.entity.RechargeListEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargeAdapter extends BaseQuickAdapter<RechargeListEntity.ResultBean.ListBean, BaseViewHolder> {
    private List<RechargeListEntity.ResultBean.ListBean> data;
    /**
     * Selection flags keyed by adapter position. The constructor replaces the initial empty map
     * with the caller's map, so the caller's later changes take effect on the next bind.
     */
    public Map<Integer, Boolean> mStringMap = new HashMap<>();


    public RechargeAdapter(int layoutResId, List<RechargeListEntity.ResultBean.ListBean> data, Map<Integer, Boolean> map) {
        super(layoutResId, data);
        this.mStringMap = map;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeListEntity.ResultBean.ListBean item) {

    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        LinearLayout linearLayout = holder.getView(R.id.rl_recharge_item);
        TextView title = holder.getView(R.id.tv_charge_item_title);
        TextView wodou = holder.getView(R.id.tv_charge_item_wodou);
        TextView body = holder.getView(R.id.tv_charge_item_body);
        // With a null or empty map, rows are neither styled nor filled. Once the map has entries,
        // every bound position needs one, because a missing key unboxes null and throws.
        if (mStringMap != null && mStringMap.size() > 0) {
            // A selected row gets the white stroke background and white text. An unselected row
            // gets the orange stroke, endColor for the title and the middle label, and grey body
            // text.
            if (mStringMap.get(position)) {
                linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.strokefive_white));
                title.setTextColor(mContext.getResources().getColor(R.color.white));
                wodou.setTextColor(mContext.getResources().getColor(R.color.white));
                body.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.strokefive_orange));
                title.setTextColor(mContext.getResources().getColor(R.color.endColor));
                wodou.setTextColor(mContext.getResources().getColor(R.color.endColor));
                body.setTextColor(Color.parseColor("#6D6E71"));
            }

            // A null count or price leaves the previous text. A price such as "30" is shown as
            // "¥30".
            if (data.get(position).getNum() != null) {
                title.setText(data.get(position).getNum());
            }
            if (data.get(position).getMoney() != null) {
                body.setText("¥" + data.get(position).getMoney());
            }
        }

    }
}
