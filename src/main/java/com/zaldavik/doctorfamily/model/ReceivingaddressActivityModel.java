package com.zaldavik.doctorfamily.model;

import android.widget.TextView;

import com.zaldavik.doctorfamily.ui.DrawLeft.ReceivingaddressActivity;

/**
 * des:收货地址
 */

public interface ReceivingaddressActivityModel {
    void initJson(ReceivingaddressActivity receivingaddressActivity);

    /**
     * Edits the name and number shown in the two given text views.
     */
    void showEditDialog(ReceivingaddressActivity receivingaddressActivity, String name, TextView txtName, TextView txtNumber);

    void showSelectAddressDialog(ReceivingaddressActivity receivingaddressActivity, TextView txtAddress);

    /**
     * Province and city arrive as strings; name, number and detail are read from the views.
     */
    void saveAddress(ReceivingaddressActivity receivingaddressActivity, TextView txtName, TextView txtNumber, TextView txtAddressDetail, String province, String city, boolean defaulAddress);
}
