/*
 * Splits a health-records screen's work into two calls on one HealthRecordsActivityModelImpl made
 * in the constructor. initData passes the context, the circleHead, tvName and tvSexandage views,
 * and the headpic, name and sexAndAge values. loadingData passes the fragment activity, context,
 * view pager, tab layout and other_user_id.
 */
package com.zaldavik.doctorfamily.presenter;

import com.zaldavik.doctorfamily.model.HealthRecordsActivityModel;
import com.zaldavik.doctorfamily.model.HealthRecordsActivityModelImpl;
import com.zaldavik.doctorfamily.view.HealthRecordsActivityView;

public class HealthRecordsActivityPresenterImpl implements HealthRecordsActivityPresenter {

    private HealthRecordsActivityView mHealthRecordsActivityView;
    private HealthRecordsActivityModel mHealthRecordsActivityModel;

    public HealthRecordsActivityPresenterImpl(HealthRecordsActivityView healthRecordsActivityView) {
        mHealthRecordsActivityView = healthRecordsActivityView;
        mHealthRecordsActivityModel = new HealthRecordsActivityModelImpl();
    }

    @Override
    public void initData() {
        mHealthRecordsActivityModel.initData(mHealthRecordsActivityView.getContext(), mHealthRecordsActivityView.circleHead(), mHealthRecordsActivityView.tvName(), mHealthRecordsActivityView.tvSexandage(), mHealthRecordsActivityView.headpic(), mHealthRecordsActivityView.name(), mHealthRecordsActivityView.sexAndAge());
    }

    @Override
    public void loadingData() {
        // Unlike initData, this call needs the fragment activity as well as the context.
        mHealthRecordsActivityModel.loadingData(mHealthRecordsActivityView.getFragmentActivity(), mHealthRecordsActivityView.getContext(), mHealthRecordsActivityView.getViewPager(), mHealthRecordsActivityView.getTabLayout(), mHealthRecordsActivityView.other_user_id());

    }
}
