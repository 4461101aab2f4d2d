/*
 * Hands ten values from a live screen to a LiveModelImpl in one initData call: fragment activity,
 * context, progress bar, web view, tab layout, pager, edit text, send button, id and
 * mTvLivecontent.
 */
package com.zaldavik.doctorfamily.presenter;

import com.zaldavik.doctorfamily.model.LiveModel;
import com.zaldavik.doctorfamily.model.LiveModelImpl;
import com.zaldavik.doctorfamily.view.LiveView;

public class LivePresenterImpl implements LivePresenter {
    private LiveView mLiveView;
    private LiveModel mLiveModel;

    public LivePresenterImpl(LiveView liveView) {
        mLiveView = liveView;
        mLiveModel = new LiveModelImpl();
    }

    @Override
    public void initData() {
        mLiveModel.initData(mLiveView.fragmentActivity(), mLiveView.context(), mLiveView.progerssbar(), mLiveView.webView(), mLiveView.tablayout(), mLiveView.viewPager(), mLiveView.editText(), mLiveView.btSend(), mLiveView.id(), mLiveView.mTvLivecontent());
    }
}
