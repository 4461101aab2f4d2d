/*
 * Contract for a receiving-address form, exposing a single initData call.
 */
package com.zaldavik.doctorfamily.presenter;

public interface FillinReceivingAddressPresenter {
    void initData();
}
