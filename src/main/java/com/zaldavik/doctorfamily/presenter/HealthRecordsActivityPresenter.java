/*
 * Contract for a health-records screen: header setup and a separate page load.
 */
package com.zaldavik.doctorfamily.presenter;

public interface HealthRecordsActivityPresenter {

    void initData();

    void loadingData();

}
