/*
 * Presenter that creates its own CampaignModelImpl and, on each call, pulls the needed widgets
 * from the CampaignView and hands them to the model, which does the actual work.
 */
package com.zaldavik.doctorfamily.presenter;

import com.zaldavik.doctorfamily.model.CampaignModel;
import com.zaldavik.doctorfamily.model.CampaignModelImpl;
import com.zaldavik.doctorfamily.view.CampaignView;

public class CampaignPresenterImpl implements CampaignPresenter {
    private CampaignView mCampaignView;
    private CampaignModel mCampaignModel;
    public CampaignPresenterImpl(CampaignView campaignView) {
        this.mCampaignView=campaignView;
        this.mCampaignModel=new CampaignModelImpl();
    }

    @Override
    public void capaignInit() {
        // Eight arguments in the model's parameter order: context, the tv_wodou text view, two
        // lists, a recharge control, a switch and two "whole" labels.
        mCampaignModel.campaignInit(mCampaignView.context(),
                mCampaignView.tv_wodou(),
                mCampaignView.rcServicepackage(),
                mCampaignView.rcExcessvaluegoods(),
                mCampaignView.recharge(),
                mCampaignView.mSwCampaign(),
                mCampaignView.mTvGoodswhole(),
                mCampaignView.mTvPackagewhole());
    }

    @Override
    public void getWoDouNumber() {
        // Passes only tv_wodou, the same text view capaignInit hands over, without any of the
        // lists, switch or other widgets.
        mCampaignModel.getWoDouNumber(mCampaignView.tv_wodou());
    }
}
