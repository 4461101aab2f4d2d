/*
 * Binds each wodou/flower log entry into a striped row showing its time, type and number. The
 * background alternates by adapter position.
 */
package com.zaldavik.doctorfamily.adapter;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.entity.WoDouLogEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FamilyFlowerAndWodouAdapter extends BaseQuickAdapter<WoDouLogEntity.ResultBean.LogBean,BaseViewHolder> {

    public FamilyFlowerAndWodouAdapter(int layoutResId, List<WoDouLogEntity.ResultBean.LogBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final WoDouLogEntity.ResultBean.LogBean item) {
        LinearLayout ll_item = helper.getView(R.id.ll_flowerandwodou);
        // Even positions (0, 2, 4…) get the light grey #f3f3f3 and odd positions get white. Both
        // branches set a background so that recycled rows take the colour of their new position.
        if (helper.getPosition() % 2 == 0){
            ll_item.setBackgroundColor(Color.parseColor("#f3f3f3"));
        }else {
            ll_item.setBackgroundResource(R.color.white);
        }

        TextView tv_time = helper.getView(R.id.flowerwodou_item_time);
        TextView tv_type = helper.getView(R.id.flowerwodou_item_type);
        TextView tv_number = helper.getView(R.id.flowerwodou_item_number);

        // Each field is written only when it is non-null. A null leaves the text that the recycled
        // view already showed.
        if (item.getTime()!=null){
            tv_time.setText(item.getTime());
        }
        if (item.getType()!=null){
            tv_type.setText(item.getType());
        }
        if (item.getNum()!=null){
            tv_number.setText(item.getNum());
        }
    }
}
