/*
 * Passes a LiveAnthology screen's context, tvUpdate view, recycler view and id to a
 * LiveAnthologyModelImpl. The model is created in the constructor and receives everything in one
 * initData call.
 */
package com.zaldavik.doctorfamily.presenter;

import com.zaldavik.doctorfamily.model.LiveAnthologyModel;
import com.zaldavik.doctorfamily.model.LiveAnthologyModelImpl;
import com.zaldavik.doctorfamily.view.LiveAnthologyView;

public class LiveAnthologyPresenterImpl implements LiveAnthologyPresenter {
    private LiveAnthologyView mLiveAnthologyView;
    private LiveAnthologyModel mLiveAnthologyModel;

    public LiveAnthologyPresenterImpl(LiveAnthologyView liveAnthologyView) {
        mLiveAnthologyView = liveAnthologyView;
        mLiveAnthologyModel = new LiveAnthologyModelImpl();
    }

    @Override
    public void initData() {
        mLiveAnthologyModel.initData(mLiveAnthologyView.context(), mLiveAnthologyView.tvUpdate(), mLiveAnthologyView.recyclerView(), mLiveAnthologyView.id());
    }
}
