/*
 * Writes each String of the list into the row's tv_content view. An empty or null string skips
 * setText, so the view keeps whatever text it held before.
 */
package com.zaldavik.doctorfamily.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.utils.BuyAlertDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DoctorInfoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private BuyAlertDialog buyAlertDialog;
    public DoctorInfoAdapter(int layoutResId,List<String> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String bean) {
        TextView tv_content = baseViewHolder.getView(R.id.tv_content);

        // TextUtils.isEmpty is true for both null and "", so both cases leave the earlier text in
        // place.
        if (!TextUtils.isEmpty(bean)){
            tv_content.setText(bean);
        }
    }
}
