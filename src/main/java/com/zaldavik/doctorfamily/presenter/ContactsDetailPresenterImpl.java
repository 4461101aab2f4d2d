/*
 * Presenter for a contact detail screen that creates its own ContactsDetailModelImpl and sends
 * each user action to it. Every method reads the widgets, ids and host activity from the
 * ContactsDetailView at call time, so the presenter keeps no state beyond its two references. The
 * view supplies two identifiers: id() goes to initData, addFriend, startIntent, showRevisenotes
 * and delectContact, while Rongid() goes only to delectContact and startPrivateChat.
 */
package com.zaldavik.doctorfamily.presenter;

import com.zaldavik.doctorfamily.model.ContactsDetailModel;
import com.zaldavik.doctorfamily.model.ContactsDetailModelImpl;
import com.zaldavik.doctorfamily.view.ContactsDetailView;

public class ContactsDetailPresenterImpl implements ContactsDetailPresenter {
    private ContactsDetailView mContactsDetailView;
    /**
     * Created inside the constructor, so each presenter instance has its own model.
     */
    private ContactsDetailModel mContactsDetailModel;

    public ContactsDetailPresenterImpl(ContactsDetailView contactsDetailView) {
        this.mContactsDetailView = contactsDetailView;
        this.mContactsDetailModel = new ContactsDetailModelImpl();
    }

    @Override
    public void Agree(String type, String openDataPrivilege) {
        // type and openDataPrivilege come from the caller; the buttons and activity come from the view.
        mContactsDetailModel.Agree(type, openDataPrivilege,
                mContactsDetailView.sendMsg(),
                mContactsDetailView.agree(),
                mContactsDetailView.disagree(),
                mContactsDetailView.activity());
    }

    @Override
    public void addFriend(String user_id, String FriendId, boolean isLock) {
        // The model gets the view's id(), then null, then the islock control's checked state read
        // now, then the activity.
        mContactsDetailModel.addFriend(mContactsDetailView.id(),
                null,
                mContactsDetailView.islock().isChecked(),
                mContactsDetailView.activity());
    }

    @Override
    public void initData() {
        // Passes the contact id plus every widget on the screen, so the model can fill the avatar,
        // name, sex, age, lock switches, QR code, phone and action buttons in one pass.
        mContactsDetailModel.initData(mContactsDetailView.context(),
                mContactsDetailView.id(),
                mContactsDetailView.circleImg(),
                mContactsDetailView.name(),
                mContactsDetailView.sex(),
                mContactsDetailView.age(),
                mContactsDetailView.healthlock(),
                mContactsDetailView.informationlock(),
                mContactsDetailView.detectionLock(),
                mContactsDetailView.islock(),
                mContactsDetailView.qrcode(),
                mContactsDetailView.posttype(),
                mContactsDetailView.tel(),
                mContactsDetailView.addFriend(),
                mContactsDetailView.delFriend(),
                mContactsDetailView.sendMsg(),
                mContactsDetailView.Revisenotes());
    }

    @Override
    public void startIntent() {
        // startIntent() and clickType() come from the view, so the view decides which navigation
        // the model performs.
        mContactsDetailModel.startIntent(mContactsDetailView.activity(),
                mContactsDetailView.id(),
                mContactsDetailView.context(),
                mContactsDetailView.startIntent(),
                mContactsDetailView.clickType());
    }

    @Override
    public void showRevisenotes() {
        // Hands over the name widget as well as the id.
        mContactsDetailModel.showRevisenotes(mContactsDetailView.activity(),
                mContactsDetailView.name(),
                mContactsDetailView.id());
    }

    @Override
    public void delectContact() {
        // Deleting needs both identifiers, the contact id and the Rongid.
        mContactsDetailModel.delectContact(mContactsDetailView.activity(),
                mContactsDetailView.id(),
                mContactsDetailView.Rongid());
    }

    @Override
    public void startPrivateChat() {
        // Uses only the Rongid, not id(), along with the name widget.
        mContactsDetailModel.startPrivateChat(mContactsDetailView.context(),
                mContactsDetailView.name(),
                mContactsDetailView.Rongid());
    }
}
