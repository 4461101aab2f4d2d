/*
 * Delegates the two requests of a health-data activity to a model. One passes the activity
 * together with its picture, name, age and sex values, and the other passes the activity and a
 * class taken from the view.
 */
package com.zaldavik.doctorfamily.presenter;

import com.zaldavik.doctorfamily.model.MyHealthDataActivityModel;
import com.zaldavik.doctorfamily.model.MyHealthDataActivityModelImpl;
import com.zaldavik.doctorfamily.view.MyHealthDataActivityView;

public class MyHealthDataActivityPresenterImpl implements MyHealthDataActivityPresenter{
    /**
     * Built by the field initializer, so the model exists before the constructor body stores the
     * view.
     */
    private MyHealthDataActivityModel mMyHealthDataActivityModel = new MyHealthDataActivityModelImpl();
    private MyHealthDataActivityView mMyHealthDataActivityView;
    public MyHealthDataActivityPresenterImpl(MyHealthDataActivityView view){
        this.mMyHealthDataActivityView = view;
    }
    @Override
    public void getMyHealthData() {
        mMyHealthDataActivityModel.getMyHealthData(mMyHealthDataActivityView.getMyHealthDataActivity(),
                mMyHealthDataActivityView.getHeadpic(),
                mMyHealthDataActivityView.getName(),
                mMyHealthDataActivityView.getAge(),
                mMyHealthDataActivityView.getSex());
    }

    @Override
    public void startActivity() {
        // The class comes from the view's getCls at call time, so the view decides it anew on each
        // call.
        mMyHealthDataActivityModel.startActivity(mMyHealthDataActivityView.getMyHealthDataActivity()
       ,mMyHealthDataActivityView.getCls());
    }
}
