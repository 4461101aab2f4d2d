/*
 * Passes the host activity, context, view pager and tab layout from a collection view to a model
 * that the presenter builds for itself.
 */
package com.zaldavik.doctorfamily.presenter;

import com.zaldavik.doctorfamily.model.MyCollectionModel;
import com.zaldavik.doctorfamily.model.MyCollectionModelImpl;
import com.zaldavik.doctorfamily.view.MyCollectionView;

public class MyCollectionPresenterImpl implements MyCollectionPresenter{

    private MyCollectionView mMyCollectionView;
    private MyCollectionModel mMyCollectionModel;
    public MyCollectionPresenterImpl(MyCollectionView view){
        this.mMyCollectionView = view;
        mMyCollectionModel = new MyCollectionModelImpl();
    }
    @Override
    public void loadingData() {
        // Reads both the FragmentActivity and a separate context from the view, and fetches each
        // again on every call.
        mMyCollectionModel.loadingData(mMyCollectionView.getFragmentActivity(),mMyCollectionView.getContext(),
                mMyCollectionView.getViewPager(),mMyCollectionView.getTabLayout());
    }
}
