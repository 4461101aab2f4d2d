/*
 * Contract for a HealthRecordsSFragemnt screen, exposing a single initData call.
 */
package com.zaldavik.doctorfamily.presenter;

public interface HealthRecordsSFragemntPresenter {

    void initData();

}
