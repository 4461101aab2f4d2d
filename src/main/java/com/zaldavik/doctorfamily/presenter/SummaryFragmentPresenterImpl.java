package com.zaldavik.doctorfamily.presenter;

import com.zaldavik.doctorfamily.model.SummaryFragmentModel;
import com.zaldavik.doctorfamily.model.SummaryFragmentModelImpl;
import com.zaldavik.doctorfamily.view.SummaryFragemntView;

public class SummaryFragmentPresenterImpl implements SummaryFragmentPresenter{
    /**
     * The field names say MyCourse but hold the summary view and model.
     */
    private SummaryFragemntView mMyCourseFragemntView;
    private SummaryFragmentModel mMyCourseFragmentModel;
    public SummaryFragmentPresenterImpl(SummaryFragemntView view){
        this.mMyCourseFragemntView = view;
        mMyCourseFragmentModel = new SummaryFragmentModelImpl();
    }
    @Override
    public void setTabLayoutData() {
        // The fragment, tab layout and pager are read from the view on each call.
        mMyCourseFragmentModel.setTabLayoutData(mMyCourseFragemntView.getFragment(),
                mMyCourseFragemntView.getTableLayout(),
                mMyCourseFragemntView.getViewpager());
    }
}
