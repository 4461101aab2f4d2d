/*
 * Passes a SetUp view's context, six switches, its cache and exit controls and its setBean value
 * to a model that the constructor creates.
 */
package com.zaldavik.doctorfamily.presenter;

import com.zaldavik.doctorfamily.model.SetUpModel;
import com.zaldavik.doctorfamily.model.SetUpModelImpl;
import com.zaldavik.doctorfamily.view.SetUpView;

public class SetUpPresenterImpl implements SetUpPresenter{
    private SetUpView mSetUpView;
    private SetUpModel mSetUpModel;
    public SetUpPresenterImpl(SetUpView view){
        this.mSetUpView = view;
        mSetUpModel = new SetUpModelImpl();
    }
    @Override
    public void initSetUp() {
        // Fetches all ten arguments from the view each time initSetUp runs.
        mSetUpModel.initSetUp(mSetUpView.context(),mSetUpView.swVoice(),mSetUpView.swShock(),
                mSetUpView.swNotificationmessage(),mSetUpView.swSystemnotification(),mSetUpView.swAlldatanotificationsfriends()
        ,mSetUpView.swBuddyanomalydetection(),mSetUpView.cleanCache(),mSetUpView.exit(),mSetUpView.setBean());
    }
}
