/*
 * Forwards message-list requests from a view to a model created in the constructor, and takes
 * every argument from the view at the moment of the call.
 */
package com.zaldavik.doctorfamily.presenter;

import com.zaldavik.doctorfamily.model.MessageListModel;
import com.zaldavik.doctorfamily.model.MessageListModelImpl;
import com.zaldavik.doctorfamily.view.MessageListView;

public class MessageListPresenterImpl implements MessageListPresenter{
    private MessageListView mMessageListView;
    private MessageListModel mMessageListModel;

    public MessageListPresenterImpl(MessageListView messageListView){
        this.mMessageListView = messageListView;
        mMessageListModel = new MessageListModelImpl();
    }

    @Override
    public void intitData() {
        // Passes the view's context, recycler view, swipe-refresh layout and type straight
        // through, and the presenter keeps none of them.
        mMessageListModel.intitData(mMessageListView.Context(),mMessageListView.getRecyclerViewWithFooter(),
                mMessageListView.getSwipeRefreshLayout(),mMessageListView.getType());
    }

    @Override
    public void msgreaded() {
        // This call needs only the context.
        mMessageListModel.msgreaded(mMessageListView.Context());
    }
}
