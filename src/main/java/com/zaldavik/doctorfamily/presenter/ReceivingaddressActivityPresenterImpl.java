/*
 * Routes the four actions of a receiving-address screen to one model built as a field, and reads
 * the needed widgets and values from the view again each time. Every call passes the activity
 * first. The consignee, contact-number and located-area values are shared between the dialog paths
 * and the save path.
 */
package com.zaldavik.doctorfamily.presenter;

import com.zaldavik.doctorfamily.model.ReceivingaddressActivityModel;
import com.zaldavik.doctorfamily.model.ReceivingaddressActivityModelImpl;
import com.zaldavik.doctorfamily.view.ReceivingaddressActivityView;

public class ReceivingaddressActivityPresenterImpl implements ReceivingaddressActivityPresenter{
    private ReceivingaddressActivityModel mReceivingaddressActivityModel = new ReceivingaddressActivityModelImpl();
    private ReceivingaddressActivityView mReceivingaddressActivityView;
    public ReceivingaddressActivityPresenterImpl(ReceivingaddressActivityView view){
        this.mReceivingaddressActivityView = view;
    }
    @Override
    public void initJson() {
        // Unlike the other three calls, this one needs only the activity.
        mReceivingaddressActivityModel.initJson(mReceivingaddressActivityView.getReceivingaddressActivity());
    }

    @Override
    public void showSelectAddressDialog() {
        // The located-area value passed here is the same getter that saveAddress reads later.
        mReceivingaddressActivityModel.showSelectAddressDialog(mReceivingaddressActivityView.getReceivingaddressActivity(),mReceivingaddressActivityView.getTheareainwhichitislocated());
    }

    @Override
    public void showEditDialog() {
        // Passes the view's type together with the consignee and contact-number fields.
        mReceivingaddressActivityModel.showEditDialog(mReceivingaddressActivityView.getReceivingaddressActivity(),
                mReceivingaddressActivityView.getType(),
                mReceivingaddressActivityView.tvConsignee(),
                mReceivingaddressActivityView.tvContactnumber());
    }

    @Override
    public void saveAddress() {
        // Sends the whole form, the id and the view's isSubmit flag in one call, and the flag is
        // read when the save is requested, not earlier.
        mReceivingaddressActivityModel.saveAddress(mReceivingaddressActivityView.getReceivingaddressActivity(),
                mReceivingaddressActivityView.tvConsignee(),
                mReceivingaddressActivityView.tvContactnumber(),
                mReceivingaddressActivityView.getTheareainwhichitislocated(),
                mReceivingaddressActivityView.getDetailedaddress(),
                mReceivingaddressActivityView.getId(),
                mReceivingaddressActivityView.isSubmit());
    }
}
