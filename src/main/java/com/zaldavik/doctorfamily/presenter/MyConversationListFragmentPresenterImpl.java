/*
 * Links a conversation-list fragment view to a model created in the constructor, and showMenu is
 * its only operation, which it hands entirely to the model.
 */
package com.zaldavik.doctorfamily.presenter;

import com.zaldavik.doctorfamily.model.MyConversationListFragmentModel;
import com.zaldavik.doctorfamily.model.MyConversationListFragmentModelImpl;
import com.zaldavik.doctorfamily.view.MyConverstationListFragmentView;

public class MyConversationListFragmentPresenterImpl implements MyConversationListFragmentPresenter{
    private MyConverstationListFragmentView mMyConverstationListFragmentView;
    private MyConversationListFragmentModel mMyConversationListFragmentModel;
    public MyConversationListFragmentPresenterImpl(MyConverstationListFragmentView view){
        this.mMyConverstationListFragmentView = view;
        mMyConversationListFragmentModel = new MyConversationListFragmentModelImpl();
    }
    @Override
    public void showMenu() {
       // Supplies the add button and the fragment itself, both read from the view when the menu is
       // requested.
       mMyConversationListFragmentModel.showMenu(mMyConverstationListFragmentView.getAddButton(),
               mMyConverstationListFragmentView.getMyConversationListFragment());
    }

}
