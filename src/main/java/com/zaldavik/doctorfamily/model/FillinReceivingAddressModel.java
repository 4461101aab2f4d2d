/*
 * Contract for filling in a delivery address and buying one goods item. The caller passes the form
 * fields, the product labels, the buy button and the selected goods record.
 */
package com.zaldavik.doctorfamily.model;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldavik.doctorfamily.entity.MoreServicesGoodsEntity;

public interface FillinReceivingAddressModel {
    /**
     * The RelativeLayout parameters are accepted here too, although the implementation shown does
     * not use them.
     */
    public void initData(Activity activity, EditText mEtConsigneeName, RelativeLayout mLayoutConsigneeName, EditText mEtPostalCode,
                         RelativeLayout mLayoutPostalCode, EditText mEtContactphone, RelativeLayout mLayoutContactphone,
                         EditText mEtFillinadetailddress, EditText mEtFillinaddressnotes, TextView mTvName,
                         TextView mTvAttribute, TextView mTvWodou, TextView mTvCount, TextView mTvDelivery, Button mBuyBtn,
                         MoreServicesGoodsEntity.ResultBean resultBean);

}
