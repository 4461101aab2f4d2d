/*
 * Contract for a report screen: header setup plus a list load.
 */
package com.zaldavik.doctorfamily.presenter;

public interface InFormActionReportActivityPresenter {
    void initData();

    void loadingData();
}
