/*
 * Passes a message center's fragment activity, context, view pager and tab layout to a
 * MessageCenterModelImpl. The model is created in the constructor and receives these in one
 * loadingData call.
 */
package com.zaldavik.doctorfamily.presenter;

import com.zaldavik.doctorfamily.model.MessageCenterModel;
import com.zaldavik.doctorfamily.model.MessageCenterModelImpl;
import com.zaldavik.doctorfamily.view.MessageCenterView;

public class MessageCenterPresenterImpl implements MessageCenterPresenter {
    private MessageCenterView mMessageCenterView;
    private MessageCenterModel mMessageCenterModel;

    public MessageCenterPresenterImpl(MessageCenterView MessageCenterView) {
        mMessageCenterView = MessageCenterView;
        mMessageCenterModel = new MessageCenterModelImpl();
    }

    @Override
    public void loadingData() {
        mMessageCenterModel.loadingData(mMessageCenterView.getFragmentActivity(), mMessageCenterView.getContext(), mMessageCenterView.getViewPager(), mMessageCenterView.getTabLayout());

    }
}
