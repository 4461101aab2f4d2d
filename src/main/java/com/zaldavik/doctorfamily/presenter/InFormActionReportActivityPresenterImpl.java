/*
 * Drives a report screen through one InFormActionReportActivityModelImpl made in the constructor.
 * initData passes the context, the circleHead, tvName and tvSexandage views, and the headpic, name
 * and sexAndAge values. loadingData passes the context, recycler view and other_user_id.
 */
package com.zaldavik.doctorfamily.presenter;

import com.zaldavik.doctorfamily.model.InFormActionReportActivityModel;
import com.zaldavik.doctorfamily.model.InFormActionReportActivityModelImpl;
import com.zaldavik.doctorfamily.view.InFormActionReportActivityView;

public class InFormActionReportActivityPresenterImpl implements InFormActionReportActivityPresenter {
    private InFormActionReportActivityView mInFormActionReportActivityView;
    private InFormActionReportActivityModel mInFormActionReportActivityModel;

    public InFormActionReportActivityPresenterImpl(InFormActionReportActivityView inFormActionReportActivityView) {
        mInFormActionReportActivityView = inFormActionReportActivityView;
        mInFormActionReportActivityModel = new InFormActionReportActivityModelImpl();
    }

    @Override
    public void initData() {
        mInFormActionReportActivityModel.initData(mInFormActionReportActivityView.context(), mInFormActionReportActivityView.circleHead(), mInFormActionReportActivityView.tvName(), mInFormActionReportActivityView.tvSexandage(), mInFormActionReportActivityView.headpic(), mInFormActionReportActivityView.name(), mInFormActionReportActivityView.sexAndAge());

    }

    @Override
    public void loadingData() {
        // Only the context, recycler view and other_user_id go to the model here. The header
        // values used by initData are not passed again.
        mInFormActionReportActivityModel.loadingData(mInFormActionReportActivityView.context(), mInFormActionReportActivityView.getRecyclerView(), mInFormActionReportActivityView.other_user_id());

    }

}
