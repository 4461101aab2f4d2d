/*
 * Joins a summary fragment view to its own model, and hands over the fragment, tab layout and view
 * pager when setTabLayoutData is called.
 */
package com.zaldavik.doctorfamily.presenter;

import com.zaldavik.doctorfamily.model.SummaryFragmentModel;
import com.zaldavik.doctorfamily.model.SummaryFragmentModelImpl;
import com.zaldavik.doctorfamily.view.SummaryFragemntView;

public class SummaryFragmentPresenterImpl implements SummaryFragmentPresenter{
    private SummaryFragemntView mSummaryFragmentView;
    private SummaryFragmentModel mSummaryFragmentModel;
    public SummaryFragmentPresenterImpl(SummaryFragemntView view){
        this.mSummaryFragmentView = view;
        mSummaryFragmentModel = new SummaryFragmentModelImpl();
    }
    @Override
    public void setTabLayoutData() {
        // Reads the three values at call time, so the model receives whatever tab layout and pager
        // the view holds at that moment.
        mSummaryFragmentModel.setTabLayoutData(mSummaryFragmentView.getFragment(),
                mSummaryFragmentView.getTableLayout(),
                mSummaryFragmentView.getViewpager());
    }
}
