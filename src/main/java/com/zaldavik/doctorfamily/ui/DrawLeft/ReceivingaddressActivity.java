/*
 * Shows and edits a receiving address. init binds the views, fills them from intent extras, then
 * creates ReceivingaddressActivityPresenterImpl with this activity, and the presenter reads the
 * screen back through the ReceivingaddressActivityView getters. A click on the area row asks the
 * presenter for its address dialog, and a click on the save button asks it to save; the other
 * bound rows also reach onViewClicked but match no case. The id and isSubmit values taken from the
 * intent are passed to the presenter unchanged.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseToolbarActivity;
import com.zaldavik.doctorfamily.presenter.ReceivingaddressActivityPresenterImpl;
import com.zaldavik.doctorfamily.view.ReceivingaddressActivityView;

public class ReceivingaddressActivity extends BaseToolbarActivity implements ReceivingaddressActivityView {

    TextView tvConsignee;
    RelativeLayout rlConsignee;
    TextView tvContactnumber;
    RelativeLayout rlContactnumber;
    TextView tvTheareainwhichitislocated;
    RelativeLayout rlTheareainwhichitislocated;
    RelativeLayout rlDetailedaddress;
    Button btSetthedefaultaddress;
    Button btPreservation;
    private ReceivingaddressActivityPresenterImpl mReceivingaddressActivityPresenter;
    private String type = "";
    private String address = "";
    private String name = "";
    private String tel = "";
    /**
     * Defaults to "0" and is replaced only when the intent carries an "id" extra.
     */
    private String id ="0";
    private boolean isSubmit=true;
    @Override
    public void init(Bundle savedInstanceState) {
        // Must run first: it fills the view fields through the binding class, and every setText
        // below would otherwise hit a null field.
        ButterKnife.bind(this);
        setToolbarNavigationIcon(R.drawable.btback_orange);
        setToolbarCenterTitle(getString(R.string.Receivingaddress));
        setTopLeft(new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // Skipped when the extra is absent or holds only dashes. Otherwise four dash-joined parts
        // are expected: "A-B-C-D" puts "A-B-C" in the area row and "D" in the detail field. The
        // limit of -1 keeps trailing empty parts, so "A-B-C-" still yields four parts, with an
        // empty detail. Parts past the fourth are not shown.
        if (getIntent().getStringExtra("address") != null&&!getIntent().getStringExtra("address").replace("-","").equals("")) {
            String[] addrs = getIntent().getStringExtra("address").split("-", -1);
            if (addrs.length >= 4) {
                tvTheareainwhichitislocated.setText(addrs[0] + "-" + addrs[1] + "-" + addrs[2]);
                etDetailedaddress.setText(addrs[3]);
                // Places the cursor after the prefilled text.
                etDetailedaddress.setSelection(addrs[3].length());
            }

        }
        // A missing extra leaves the flag true.
        isSubmit=getIntent().getBooleanExtra("isSubmit",true);
        if (getIntent().getStringExtra("id") != null) {
            id=getIntent().getStringExtra("id");
        }
        if (getIntent().getStringExtra("name") != null) {
            tvConsignee.setText(getIntent().getStringExtra("name"));
        }
        if (getIntent().getStringExtra("tel") != null) {
            tvContactnumber.setText(getIntent().getStringExtra("tel"));
        }
        // Created only after the views and id are filled, so any getter the presenter calls
        // returns the intent values.
        mReceivingaddressActivityPresenter = new ReceivingaddressActivityPresenterImpl(this);
        mReceivingaddressActivityPresenter.initJson();
    }

    @Override
    public ReceivingaddressActivity getReceivingaddressActivity() {
        return this;
    }

    /**
     * Receives clicks from every row and button wired by the binding class; only the area row and
     * the save button trigger an action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_Theareainwhichitislocated:
                mReceivingaddressActivityPresenter.showSelectAddressDialog();
                break;
            case R.id.bt_Preservation:
                mReceivingaddressActivityPresenter.saveAddress();
                break;
        }
    }

    @Override
    public TextView getTheareainwhichitislocated() {
        return tvTheareainwhichitislocated;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public TextView tvConsignee() {
        return tvConsignee;
    }

    @Override
    public TextView tvContactnumber() {
        return tvContactnumber;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.receivingaddressactivity;
    }

    EditText etDetailedaddress;

    @Override
    public String getDetailedaddress() {
        // Read from the edit field on each call, so the presenter gets whatever the user has typed
        // by then.
        return etDetailedaddress.getText().toString();
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public boolean isSubmit() {
        return isSubmit;
    }
}
