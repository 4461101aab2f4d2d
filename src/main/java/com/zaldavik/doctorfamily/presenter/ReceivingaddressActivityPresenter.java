/*
 * Declares four no-argument actions for a receiving-address activity presenter.
 */
package com.zaldavik.doctorfamily.presenter;

public interface ReceivingaddressActivityPresenter {
    void initJson();
    void showSelectAddressDialog();
    void showEditDialog();
    void saveAddress();
}
