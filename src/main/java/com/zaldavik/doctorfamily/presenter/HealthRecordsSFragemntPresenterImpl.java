/*
 * Hands a health-records fragment's list load to a HealthRecordsSFragemntModelImpl built in the
 * constructor. initData passes the view's context, recycler view, type and other_user_id.
 */
package com.zaldavik.doctorfamily.presenter;

import com.zaldavik.doctorfamily.model.HealthRecordsSFragemntModel;
import com.zaldavik.doctorfamily.model.HealthRecordsSFragemntModelImpl;
import com.zaldavik.doctorfamily.view.HealthRecordsSFragemntView;

public class HealthRecordsSFragemntPresenterImpl implements HealthRecordsSFragemntPresenter {
    private HealthRecordsSFragemntView mHealthRecordsSFragemntView;
    private HealthRecordsSFragemntModel mHealthRecordsSFragemntModel;

    public HealthRecordsSFragemntPresenterImpl(HealthRecordsSFragemntView HealthRecordsSFragemntView) {
        mHealthRecordsSFragemntView = HealthRecordsSFragemntView;
        mHealthRecordsSFragemntModel = new HealthRecordsSFragemntModelImpl();
    }

    @Override
    public void initData() {
        // The type and other_user_id are read at call time, so the model receives whatever the
        // view reports when initData runs.
        mHealthRecordsSFragemntModel.initData(mHealthRecordsSFragemntView.Context(), mHealthRecordsSFragemntView.getRecyclerView(), mHealthRecordsSFragemntView.getType(), mHealthRecordsSFragemntView.other_user_id());

    }
}
