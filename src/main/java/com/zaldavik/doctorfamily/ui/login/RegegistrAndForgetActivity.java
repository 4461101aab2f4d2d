/*
 * Collects phone, SMS code and two password fields, and sends every user action to
 * RegegistrAndForgetActivityPresenterImpl, which reads the input back through the
 * RegegistrAndForgetView getters below. init has to run first: it finds the views, picks the mode
 * from the intent extra, wires the clicks to this activity and registers on the default EventBus.
 * The screen closes itself only when a RegegistrEvent with isRegegistr true arrives, and onDestroy
 * unregisters from the bus.
 */
package com.zaldavik.doctorfamily.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseToolbarActivity;
import com.zaldavik.doctorfamily.eventbus.RegegistrEvent;
import com.zaldavik.doctorfamily.presenter.RegegistrAndForgetActivityPresenter;
import com.zaldavik.doctorfamily.presenter.RegegistrAndForgetActivityPresenterImpl;
import com.zaldavik.doctorfamily.view.RegegistrAndForgetView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registration (extra type "regegistr") and password reset (type "forget") with phone, SMS code
 * and the new password twice. The presenter checks the input and sends it; when the server
 * accepts it a RegegistrEvent closes this screen (registration goes on in PerfectInfoActivity,
 * a reset back on the login screen).
 */
public class RegegistrAndForgetActivity extends BaseToolbarActivity implements RegegistrAndForgetView, View.OnClickListener {

    EditText etPhone;
    EditText etVerification;
    Button btGetverification;
    EditText etPassword;
    EditText etConfirmPassword;
    LinearLayout llAgreement;
    CheckBox cbAgreement;
    TextView tvAgreement;
    Button btSubmit;
    TextView tvServicesTel;
    /**
     * Defaults to registration. Any other non-null extra value selects the reset layout.
     */
    private String type = "regegistr";
    private RegegistrAndForgetActivityPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.regegistrandforgetactivity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        etPhone = (EditText) findViewById(R.id.et_regegistr_phone);
        etVerification = (EditText) findViewById(R.id.et_regegistr_verification);
        btGetverification = (Button) findViewById(R.id.bt_regegistr_getverification);
        etPassword = (EditText) findViewById(R.id.et_regegistr_password);
        etConfirmPassword = (EditText) findViewById(R.id.et_regegistr_confirmpassword);
        llAgreement = (LinearLayout) findViewById(R.id.ll_regegistr_agreement);
        cbAgreement = (CheckBox) findViewById(R.id.cb_regegistr_agreement);
        tvAgreement = (TextView) findViewById(R.id.tv_regegistr_agreement);
        btSubmit = (Button) findViewById(R.id.bt_regegistr_submit);
        tvServicesTel = (TextView) findViewById(R.id.tv_regegistr_servicestel);

        // A missing extra keeps the default, so starting this screen without extras gives
        // registration.
        if (getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
        }
        setToolbarNavigationIcon(R.drawable.btback_orange);
        setTopLeft(new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // Only the exact string regegistr gets the Next step button. Every other type, forget
        // included, gets Complete and loses the agreement row.
        if (type.equals("regegistr")) {
            setToolbarCenterTitle(getString(R.string.ui_register));
            btSubmit.setText(getString(R.string.Nextstep));
        } else {
            setToolbarCenterTitle(getString(R.string.ui_forget_password));
            btSubmit.setText(getString(R.string.complete));
            // The agreement is accepted at registration; a reset does not ask again.
            cbAgreement.setChecked(true);
            llAgreement.setVisibility(View.GONE);
        }

        btGetverification.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
        btSubmit.setOnClickListener(this);
        tvServicesTel.setOnClickListener(this);

        mPresenter = new RegegistrAndForgetActivityPresenterImpl(this);
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // init from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the four views given this listener in init reach here. Any other id falls through
        // with no action.
        switch (v.getId()) {
            case R.id.bt_regegistr_getverification:
                mPresenter.getVerification();
                break;
            case R.id.tv_regegistr_agreement:
                mPresenter.startUseprotocol();
                break;
            case R.id.bt_regegistr_submit:
                mPresenter.regegistrOrForget();
                break;
            case R.id.tv_regegistr_servicestel:
                mPresenter.showServicesNumber();
                break;
        }
    }

    /**
     * Registration or reset went through on the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegegistr(RegegistrEvent event) {
        // Events with isRegegistr false are ignored, leaving the screen open.
        if (event.isRegegistr()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops a later event from calling finish on a destroyed activity and lets
        // the bus drop its reference to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public CheckBox getCheckBox() {
        // For a reset, the box was checked and hidden in init, so it reads as accepted.
        return cbAgreement;
    }

    @Override
    public Button getBtGetverification() {
        return btGetverification;
    }

    @Override
    public String getConfirmPassWord() {
        return etConfirmPassword.getText().toString();
    }

    @Override
    public String getEnterPassWord() {
        return etPassword.getText().toString();
    }

    /**
     * Spaces are removed, so "138 0013 8000" counts as 11 digits.
     */
    @Override
    public String getPhone() {
        return etPhone.getText().toString().replace(" ", "");
    }

    @Override
    public String getVerification() {
        // The code has its spaces stripped like the phone number, while other whitespace such as
        // tabs stays.
        return etVerification.getText().toString().replace(" ", "");
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public RegegistrAndForgetActivity getRegegistrAndForgetActivity() {
        return this;
    }

    @Override
    public String getType() {
        // Either the intent's type extra or the default regegistr, so it is never null.
        return type;
    }
}
