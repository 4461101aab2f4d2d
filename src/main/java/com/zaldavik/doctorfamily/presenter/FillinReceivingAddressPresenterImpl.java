/*
 * Connects a receiving-address form to its model. The constructor stores the view and creates a
 * FillinReceivingAddressModelImpl. initData collects sixteen values from the view (the activity,
 * fourteen element accessors and resultBean) and passes all of them to the model in one call.
 */
package com.zaldavik.doctorfamily.presenter;

import com.zaldavik.doctorfamily.model.FillinReceivingAddressModel;
import com.zaldavik.doctorfamily.model.FillinReceivingAddressModelImpl;
import com.zaldavik.doctorfamily.view.FillinReceivingAddressView;

public class FillinReceivingAddressPresenterImpl implements FillinReceivingAddressPresenter {
    private FillinReceivingAddressView mFillinReceivingAddressView;
    private FillinReceivingAddressModel mFillinReceivingAddressModel;

    public FillinReceivingAddressPresenterImpl(FillinReceivingAddressView fillinReceivingAddressView) {
        mFillinReceivingAddressView = fillinReceivingAddressView;
        mFillinReceivingAddressModel = new FillinReceivingAddressModelImpl();
    }

    @Override
    public void initData() {
        // The sixteen arguments are positional. Where neighbouring parameters share a type,
        // reordering them still compiles but sends a value to the wrong parameter, so keep this
        // list in step with the model's declaration.
        mFillinReceivingAddressModel.initData(mFillinReceivingAddressView.activity(), mFillinReceivingAddressView.mEtConsigneeName(), mFillinReceivingAddressView.mRlConsigneeName(), mFillinReceivingAddressView.mEtPostalCode(), mFillinReceivingAddressView.mRlPostalCode(), mFillinReceivingAddressView.mEtContactphone(), mFillinReceivingAddressView.mRcContactphone(), mFillinReceivingAddressView.mEtFillinadetailddress(), mFillinReceivingAddressView.mEtFillinaddressnotes(), mFillinReceivingAddressView.mTvCommodityname(), mFillinReceivingAddressView.mTvCommodityproperty(), mFillinReceivingAddressView.mTvCommodityprice(), mFillinReceivingAddressView.mTvQuantityofgoods(), mFillinReceivingAddressView.mTvCommoditystate(), mFillinReceivingAddressView.mBtFillinreceivingaddress(), mFillinReceivingAddressView.resultBean());
    }
}
