/*
 * Presenter that builds its own ActivityCenterModelImpl and, on initData, hands it the view's
 * context and RecyclerView, so the model does the loading and binding.
 */
package com.zaldavik.doctorfamily.presenter;

import com.zaldavik.doctorfamily.model.ActivityCenterModel;
import com.zaldavik.doctorfamily.model.ActivityCenterModelImpl;
import com.zaldavik.doctorfamily.view.ActivityCenterView;

public class ActivityCenterPresenterImpl implements ActivityCenterPresenter {
    private ActivityCenterView mActivityCenterView;
    private ActivityCenterModel mActivityCenterModel;

    public ActivityCenterPresenterImpl(ActivityCenterView activityCenterView) {
        this.mActivityCenterView = activityCenterView;
        this.mActivityCenterModel = new ActivityCenterModelImpl();
    }

    @Override
    public void initData() {
        // Both getters are called when initData runs, not in the constructor, so the model gets
        // whatever the view returns at that moment.
        mActivityCenterModel.initData(mActivityCenterView.context(),mActivityCenterView.recyclerView());
    }
}
