/*
 * Contract for the delivery address screen. The implementation gets the screen and the views and
 * values it reads or fills: a dialog for the consignee and contact number, a dialog for the area,
 * and saving all fields with the user id and an order flag.
 */
package com.zaldavik.doctorfamily.model;

import android.widget.TextView;

import com.zaldavik.doctorfamily.ui.DrawLeft.ReceivingaddressActivity;

/**
 * des:收货地址
 */

public interface ReceivingaddressActivityModel {
    void initJson(ReceivingaddressActivity receivingaddressActivity);

    void showEditDialog(ReceivingaddressActivity receivingaddressActivity, String type, TextView tvConsignee, TextView tvContactnumber);

    void showSelectAddressDialog(ReceivingaddressActivity receivingaddressActivity, TextView tvTheareainwhichitislocated);

    void saveAddress(ReceivingaddressActivity receivingaddressActivity, TextView tvConsignee, TextView tvContactnumber, TextView tvTheareainwhichitislocated, String editDetailedaddress, String userId, boolean is_oder);
}
