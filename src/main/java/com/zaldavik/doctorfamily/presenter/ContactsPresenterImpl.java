/*
 * Presenter for the contacts screen that owns a ContactsModelImpl created in its constructor.
 * setData sends the model the activity, search field, list, sidebar, dialog and badge view;
 * startJoinFamily needs only a context.
 */
package com.zaldavik.doctorfamily.presenter;

import com.zaldavik.doctorfamily.model.ContactsModel;
import com.zaldavik.doctorfamily.model.ContactsModelImpl;
import com.zaldavik.doctorfamily.view.ContactsView;

public class ContactsPresenterImpl implements ContactsPresenter {
    private ContactsView mContactsView;
    private ContactsModel mContactsModel;

    public ContactsPresenterImpl(ContactsView contactsView) {
        this.mContactsView = contactsView;
        this.mContactsModel = new ContactsModelImpl();
    }

    @Override
    public void setData() {
        // All ten widgets are read from the view at once, so the view must have them available
        // whenever setData is called.
        mContactsModel.setData(
                mContactsView.activity(),
                mContactsView.customEditText(),
                mContactsView.recyclerView(),
                mContactsView.contactList(),
                mContactsView.llContactsAddfamily(),
                mContactsView.mContactsDialog(),
                mContactsView.mContactsSidrbar(),
                mContactsView.mSlContacts(),
                mContactsView.mFunctionlist(),
                mContactsView.mQBadgeView());
    }

    @Override
    public void startJoinFamily() {
        mContactsModel.startJoinFamily(mContactsView.context());
    }

    @Override
    public void refreshAddFriendNum() {
        // Unlike setData and startJoinFamily, it forwards no view data at all.
        mContactsModel.refreshFriendNum();
    }
}
