/*
 * Screen where the user fills in a delivery address for one goods item. It binds its views, sets
 * up the toolbar and reads the chosen item from the launching intent. It then hands itself to a
 * FillinReceivingAddressPresenterImpl, whose initData works through the FillinReceivingAddressView
 * getters. The item must be read before initData runs so the presenter's resultBean() call sees
 * it.
 */
package com.zaldavik.doctorfamily.ui.campaign;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseToolbarActivity;
import com.zaldavik.doctorfamily.entity.MoreServicesGoodsEntity;
import com.zaldavik.doctorfamily.presenter.FillinReceivingAddressPresenterImpl;
import com.zaldavik.doctorfamily.view.FillinReceivingAddressView;

public class FillinReceivingaddressActivity extends BaseToolbarActivity implements FillinReceivingAddressView {
    // Views are bound by FillinReceivingaddressActivity_ViewBinding
    EditText mEtConsigneeName;
    RelativeLayout mRlConsigneeName;
    EditText mEtPostalCode;
    RelativeLayout mRlPostalCode;
    EditText mEtContactphone;
    RelativeLayout mRcContactphone;
    EditText mEtFillinadetailddress;
    EditText mEtFillinaddressnotes;
    Button mBtFillinreceivingaddress;
    TextView mTvCommodityname;
    TextView mTvCommodityproperty;
    TextView mTvCommodityprice;
    TextView mTvQuantityofgoods;
    TextView mTvCommoditystate;
    /**
     * Set only from the goodsBean intent extra; it stays null when the extra is missing, and
     * resultBean() then returns null.
     */
    MoreServicesGoodsEntity.ResultBean resultBean;
    @Override
    protected int getLayoutId() {
        return R.layout.fillinreceivingaddressactivity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Must come first: every view field is null until this binding runs, and the getters pass
        // these fields to the presenter.
        ButterKnife.bind(this);
        setToolbarCenterTitle(getString(R.string.FillinReceivingaddress));
        setToolbarNavigationIcon(R.drawable.btback_orange);
        setTopLeft(new OnClickListener() {
            @Override
            public void onClick() {
                finish();
                // Hides the soft keyboard using the consignee name field's window token, which
                // still belongs to this window right after finish() is requested.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                imm.hideSoftInputFromWindow(mEtConsigneeName.getWindowToken(), 0);
            }
        });
        // The extra is read twice; the cast throws ClassCastException if the sender stored some
        // other Serializable type under goodsBean.
        if (getIntent().getSerializableExtra("goodsBean")!=null) {
            resultBean = (MoreServicesGoodsEntity.ResultBean) getIntent().getSerializableExtra("goodsBean");
        }

        // The presenter is kept only in this local variable; nothing in this class calls it again
        // after initData.
        FillinReceivingAddressPresenterImpl fillinReceivingAddressPresenter = new FillinReceivingAddressPresenterImpl(this);
        fillinReceivingAddressPresenter.initData();
    }

    @Override
    public EditText mEtConsigneeName() {
        return mEtConsigneeName;
    }

    @Override
    public RelativeLayout mRlConsigneeName() {
        return mRlConsigneeName;
    }

    @Override
    public EditText mEtPostalCode() {
        return mEtPostalCode;
    }

    @Override
    public RelativeLayout mRlPostalCode() {
        return mRlPostalCode;
    }

    @Override
    public EditText mEtContactphone() {
        return mEtContactphone;
    }

    @Override
    public RelativeLayout mRcContactphone() {
        return mRcContactphone;
    }

    @Override
    public EditText mEtFillinadetailddress() {
        return mEtFillinadetailddress;
    }

    @Override
    public EditText mEtFillinaddressnotes() {
        return mEtFillinaddressnotes;
    }

    @Override
    public TextView mTvCommodityname() {
        return mTvCommodityname;
    }

    @Override
    public TextView mTvCommodityproperty() {
        return mTvCommodityproperty;
    }

    @Override
    public TextView mTvCommodityprice() {
        return mTvCommodityprice;
    }

    @Override
    public TextView mTvQuantityofgoods() {
        return mTvQuantityofgoods;
    }

    @Override
    public TextView mTvCommoditystate() {
        return mTvCommoditystate;
    }

    @Override
    public Button mBtFillinreceivingaddress() {
        return mBtFillinreceivingaddress;
    }

    @Override
    public MoreServicesGoodsEntity.ResultBean resultBean() {
        return resultBean;
    }

    @Override
    public Activity activity() {
        return this;
    }

}
