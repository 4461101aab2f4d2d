/*
 * Drives a login screen that supports password login (type 1) and SMS verification-code login
 * (type 2). init registers with EventBus, creates the presenter and builds the agreement text with
 * two tappable ranges that open XieYiActivity and ZhengceActivity. onViewClicked routes button
 * taps to the presenter, which reads input and views back through the LoginView getters. EventBus
 * events either close the screen after login or prefill the phone and password, and the
 * registration is dropped in onDestroy.
 */
package com.zaldavik.doctorfamily.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseActivity;
import com.zaldavik.doctorfamily.eventbus.LoginEvent;
import com.zaldavik.doctorfamily.eventbus.SetLoginTelAndPWEvent;
import com.zaldavik.doctorfamily.presenter.LoginActivityPresenterImpl;
import com.zaldavik.doctorfamily.utils.ToastUtils;
import com.zaldavik.doctorfamily.view.LoginView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseActivity implements LoginView {


    EditText etLoginPhone;
    EditText etLoginPw;
    TextView tvSmslogin;
    Button btLogin;
    TextView tvLoginRgus;
    TextView tvLoginUnpw;
    EditText etLoginVerificationcode;
    Button btLoginGetverificationcode;
    LinearLayout linearlayoutLoginSmslogin;
    CheckBox cbCheck;
    TextView tvXieyi;

    /**
     * Created in init; onViewClicked uses it for every button.
     */
    private LoginActivityPresenterImpl loginActivityPresenter;
    /**
     * 设置登录方式，默认为密码登录
     */
    private int type = 1;


    @Override
    public void init(Bundle savedInstanceState) {
        // Registration is needed for the two @Subscribe methods to receive events, and it is
        // paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        loginActivityPresenter = new LoginActivityPresenterImpl(this);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("我同意遵守《禾泽康.家庭医生(用户版)用户使用协议》及《隐私权政策》");
        // The span offsets are hard-coded to the appended text: characters 5 up to 26 open
        // XieYiActivity and 27 up to 34 open ZhengceActivity. Changing the text means recounting
        // both ranges.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(LoginActivity.this,XieYiActivity.class));
            }
        },5,26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(LoginActivity.this,ZhengceActivity.class));
            }
        },27,34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Looked up directly with findViewById here, even though the binding class also assigns
        // this field.
        tvXieyi=findViewById(R.id.tv_xieyi);
        tvXieyi.setText(builder);
        // LinkMovementMethod is needed so that taps on the TextView reach the ClickableSpans.
        tvXieyi.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    protected int getLayoutId() {
        return R.layout.loginactivity;
    }

    @Override
    public Context getContext() {
        return LoginActivity.this;
    }

    @Override
    public LoginActivity getLoginActivity() {
        return LoginActivity.this;
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_login:
                // The agreement checkbox is only checked on the password path; the SMS path calls
                // the presenter without it.
                if (type == 1) {
                    if (!cbCheck.isChecked()){
                        ToastUtils.showLongToast("请同意协议!");
                        return;
                    }
                    loginActivityPresenter.login();
                } else {
                    loginActivityPresenter.verificationcodeLogin();
                }
                break;
            case R.id.tv_login_rgus:
                loginActivityPresenter.regegistrnewusers();
                break;
            case R.id.tv_login_unpw:
                loginActivityPresenter.unPassword();
                break;
            case R.id.tv_smslogin:
                // Makes the login button clickable again before the mode is switched.
                btLogin.setClickable(true);
                loginActivityPresenter.smsLogin();
                // The mode is read from the label after the presenter call: if the label equals
                // the LoginusingSMSauthenticationcode string, type becomes 1, otherwise 2.
                if (tvSmslogin.getText().toString().equals(getString(R.string.LoginusingSMSauthenticationcode))) {
                    type = 1;
                } else {
                    type = 2;
                }
                break;
            case R.id.bt_login_getverificationcode:
                loginActivityPresenter.getVerification();
                break;
        }
    }

    @Subscribe
    public void closeLogin(LoginEvent loginEvent) {
        // Only a successful login event closes the screen; other events are ignored.
        if (loginEvent.isLogin()) {
            finish();
        }
    }

    @Subscribe
    public void setTelAndPw(SetLoginTelAndPWEvent setLoginTelAndPWEvent) {
        // Both values must be non-empty before anything is filled in.
        if (!setLoginTelAndPWEvent.getTel().isEmpty() && !setLoginTelAndPWEvent.getPassword().isEmpty()) {
            // In password mode both fields are filled; in SMS mode only the phone number is
            // filled.
            if (type == 1) {
                etLoginPhone.setText(setLoginTelAndPWEvent.getTel());
                etLoginPw.setText(setLoginTelAndPWEvent.getPassword());
            } else {
                etLoginPhone.setText(setLoginTelAndPWEvent.getTel());
            }
        }
    }


    @Override
    public String getPhone() {
        return etLoginPhone.getText().toString();
    }

    @Override
    public String getPassword() {
        return etLoginPw.getText().toString();
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public LinearLayout getSMSLinearLayout() {
        return linearlayoutLoginSmslogin;
    }

    /**
     * Returns the password field.
     */
    @Override
    public EditText getEdittext() {
        return etLoginPw;
    }

    @Override
    public TextView getSmsTextView() {
        return tvSmslogin;
    }

    @Override
    public Button getBtGetverification() {
        return btLoginGetverificationcode;
    }

    @Override
    public Button getLoginButton() {
        return btLogin;
    }

    @Override
    public String getVerificationCode() {
        return etLoginVerificationcode.getText().toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching an activity that has been destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers through LoginActivity_ViewBinding after
        // the base class has run onCreate.
        ButterKnife.bind(this);
    }
}
