/*
 * Contract for the recharge screen's model: one call hands over the activity, the context and the
 * balance, package-grid, payment-method, amount-input and amount-display views.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldavik.doctorfamily.ui.campaign.RechargeActivity;

public interface RechargeModel {
    void initData(RechargeActivity mRechargeActivity, Context mContext, TextView wodou, Button btfixed, RecyclerView ree_charge, LinearLayout weixin, LinearLayout ali, EditText input, TextView num);
}
