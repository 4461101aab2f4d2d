/*
 * Presenter that creates a CharModelImpl and, on initData, forwards everything the model needs
 * from the CharView in one call.
 */
package com.zaldavik.doctorfamily.presenter;

import com.zaldavik.doctorfamily.model.CharModel;
import com.zaldavik.doctorfamily.model.CharModelImpl;
import com.zaldavik.doctorfamily.view.CharView;

public class CharPresenterImpl implements CharPresenter {
    public CharView mCharView;
    public CharModel mCharModel;
    public CharPresenterImpl(CharView charView){
        this.mCharView=charView;
        this.mCharModel=new CharModelImpl();
    }
    @Override
    public void initData() {
        // Three values come before the widgets: type, test_type and other_user_id. The chart
        // controls, chart data and RecyclerView follow.
        mCharModel.initData(mCharView.contxt(),
                mCharView.type(),
                mCharView.test_type(),
                mCharView.other_user_id(),
                mCharView.charLeft(),
                mCharView.charRight(),
                mCharView.charData(),
                mCharView.rcChar());
    }
}
