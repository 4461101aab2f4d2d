/*
 * Exposes the recharge screen's widgets to outside code. These are an amount list, an input field,
 * balance and number labels, WeChat and Alipay rows, a fixed recharge button, a context and the
 * concrete RechargeActivity.
 */
package com.zaldavik.doctorfamily.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldavik.doctorfamily.ui.campaign.RechargeActivity;

public interface RechargeView {
    RecyclerView rechargeList();
    EditText input();
    TextView tvWodouNumber();
    TextView tvnum();
    /**
     * The two payment-method rows are returned separately.
     */
    LinearLayout weixinLinear();
    LinearLayout aliLinear();
    Button btRechargeFixed();
    Context context();
    RechargeActivity rechargeActivity();
}
