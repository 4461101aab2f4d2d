/*
 * Bridges a contact-selection view to a model created in the constructor. Its only operation,
 * initData, hands the model the activity, three recycler views, two lists, a sidebar, an edit
 * text, a button, and the type, groupId, createGroup and hindId values.
 */
package com.zaldavik.doctorfamily.presenter;

import com.zaldavik.doctorfamily.model.SelectContactsModel;
import com.zaldavik.doctorfamily.model.SelectContactsModelImpl;
import com.zaldavik.doctorfamily.view.SelectContactsView;

public class SelectContactsPresenterImpl implements SelectContactsPresenter{
    private SelectContactsView mSelectContactsView;
    private SelectContactsModel mSelectContactsModel;
    public SelectContactsPresenterImpl(SelectContactsView view){
        this.mSelectContactsView = view;
        mSelectContactsModel = new SelectContactsModelImpl();
    }
    @Override
    public void initData() {
        // Reads thirteen arguments from the view on every call, and the model receives them by
        // position, so adding or reordering one here must match its signature.
        mSelectContactsModel.initData(mSelectContactsView.activity(),
                mSelectContactsView.homeRecyclerView(),
                mSelectContactsView.firendRecyclerView(),
                mSelectContactsView.myHomeList(),
                mSelectContactsView.myFirendList(),
                mSelectContactsView.selectFriendSidrbar(),
                mSelectContactsView.editText(),
                mSelectContactsView.btGroupaddordelete(),
                mSelectContactsView.type(),
                mSelectContactsView.groupId(),
                mSelectContactsView.createGroup(),
                mSelectContactsView.hindId(),
                mSelectContactsView.topRecyclerView());
    }
}
