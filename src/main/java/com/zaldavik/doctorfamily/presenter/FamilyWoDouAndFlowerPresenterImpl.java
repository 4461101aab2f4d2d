/*
 * Sends a screen's single load request to a FamilyWoDouAndFlowerModelImpl that the constructor
 * creates. initData reads the context, recycler view, type and tvNumber from the stored view and
 * passes them to the model in one call.
 */
package com.zaldavik.doctorfamily.presenter;

import com.zaldavik.doctorfamily.model.FamilyWoDouAndFlowerModel;
import com.zaldavik.doctorfamily.model.FamilyWoDouAndFlowerModelImpl;
import com.zaldavik.doctorfamily.view.FamilyWoDouAndFlowerActivityView;

public class FamilyWoDouAndFlowerPresenterImpl implements FamilyWoDouAndFlowerPresenter {
    private FamilyWoDouAndFlowerActivityView mFamilyWoDouAndFlowerActivityView;
    private FamilyWoDouAndFlowerModel mFamilyWoDouAndFlowerModel;

    public FamilyWoDouAndFlowerPresenterImpl(FamilyWoDouAndFlowerActivityView FamilyWoDouAndFlowerActivityView) {
        mFamilyWoDouAndFlowerActivityView = FamilyWoDouAndFlowerActivityView;
        mFamilyWoDouAndFlowerModel = new FamilyWoDouAndFlowerModelImpl();
    }

    @Override
    public void initData() {
        // The four getters run when initData is called, not at construction, so the model gets the
        // view's values as they are at that moment.
        mFamilyWoDouAndFlowerModel.initData(mFamilyWoDouAndFlowerActivityView.context(), mFamilyWoDouAndFlowerActivityView.getRecycelrView(), mFamilyWoDouAndFlowerActivityView.getType(), mFamilyWoDouAndFlowerActivityView.tvNumber());
    }
}
