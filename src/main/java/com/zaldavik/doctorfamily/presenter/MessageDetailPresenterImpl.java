/*
 * Pairs a message-detail view with a model that this presenter creates itself, and forwards the
 * view's data to that model when asked.
 */
package com.zaldavik.doctorfamily.presenter;

import com.zaldavik.doctorfamily.model.MessageDetailModel;
import com.zaldavik.doctorfamily.model.MessageDetailModelImpl;
import com.zaldavik.doctorfamily.view.MessageDetailView;

public class MessageDetailPresenterImpl implements MessageDetailPresenter{
    private MessageDetailView mMessageDetailView;
    private MessageDetailModel mMessageDetailModel;
    public MessageDetailPresenterImpl(MessageDetailView messageDetailView){
        this.mMessageDetailView = messageDetailView;
        mMessageDetailModel = new MessageDetailModelImpl();
    }
    @Override
    public void initData() {
        // All eight values are read from the view when the call is made, not at construction, so
        // the view must be able to supply them whenever initData runs.
        mMessageDetailModel.initData(mMessageDetailView.context(),mMessageDetailView.type(),
                mMessageDetailView.id(),mMessageDetailView.title(),mMessageDetailView.content(),
                mMessageDetailView.time(),mMessageDetailView.agree(),mMessageDetailView.refuse());
    }
}
