/*
 * Exposes the receiving address screen. It supplies the region label, the consignee and phone
 * labels, and the detailed address, type and id strings. It also carries a submit flag and the
 * concrete activity.
 */
package com.zaldavik.doctorfamily.view;

import android.widget.TextView;

import com.zaldavik.doctorfamily.ui.DrawLeft.ReceivingaddressActivity;

public interface ReceivingaddressActivityView {
    TextView getTheareainwhichitislocated();
    String getDetailedaddress();
    /**
     * Returns a plain boolean flag read from the screen.
     */
    boolean isSubmit();
    String getType();
    TextView tvConsignee();
    TextView tvContactnumber();
    String getId();
    ReceivingaddressActivity getReceivingaddressActivity();

}
