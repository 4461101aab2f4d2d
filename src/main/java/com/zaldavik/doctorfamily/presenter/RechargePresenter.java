/*
 * Declares one no-argument setup action for a recharge presenter.
 */
package com.zaldavik.doctorfamily.presenter;

public interface RechargePresenter {
    void initData();
}
