/*
 * Contract for initialising the campaign screen and refreshing the WoDou number.
 */
package com.zaldavik.doctorfamily.presenter;

public interface CampaignPresenter {
    void capaignInit();
    void getWoDouNumber();
}
