/*
 * Exposes the fill-in receiving address form. It has read-only labels for the chosen goods, edit
 * fields for consignee, phone, address, notes and postal code, a submit button, and the goods
 * entry behind the form.
 */
package com.zaldavik.doctorfamily.view;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldavik.doctorfamily.entity.MoreServicesGoodsEntity;

public interface FillinReceivingAddressView {
    //界面对象
    TextView mTvCommodityname();
    TextView mTvCommodityproperty();
    TextView mTvQuantityofgoods();
    TextView mTvCommodityprice();
    TextView mTvCommoditystate();
    EditText mEtConsigneeName();
    EditText mEtContactphone();
    EditText mEtFillinadetailddress();
    EditText mEtFillinaddressnotes();
    Button mBtFillinreceivingaddress();

    /**
     * Declared apart from the other edit fields, but read the same way.
     */
    EditText mEtPostalCode();
    Activity activity();
    /**
     * The MoreServicesGoodsEntity.ResultBean describing the goods this form is filled in for.
     */
    MoreServicesGoodsEntity.ResultBean resultBean();
    //自己加
    RelativeLayout mRlConsigneeName();
    RelativeLayout mRcContactphone();
    RelativeLayout mRlPostalCode();
}
