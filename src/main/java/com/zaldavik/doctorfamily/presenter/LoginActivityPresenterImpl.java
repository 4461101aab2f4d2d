/*
 * Maps each login-screen action to one LoginActivityModelImpl call, reading from the view only
 * what that action needs, at the moment it runs. login and verificationcodeLogin both pass the
 * login button, and getVerification passes its own button. regegistrnewusers and unPassword need
 * only the activity.
 */
package com.zaldavik.doctorfamily.presenter;

import com.zaldavik.doctorfamily.model.LoginActivityModel;
import com.zaldavik.doctorfamily.model.LoginActivityModelImpl;
import com.zaldavik.doctorfamily.view.LoginView;

public class LoginActivityPresenterImpl implements LoginActivityPresenter {
    private LoginView mLoginView;
    private LoginActivityModel mLoginActivityModel;

    public LoginActivityPresenterImpl(LoginView loginView) {
        mLoginView = loginView;
        mLoginActivityModel = new LoginActivityModelImpl();
    }


    @Override
    public void login() {
        mLoginActivityModel.login(mLoginView.getContext(), mLoginView.getPhone(), mLoginView.getPassword(), mLoginView.getType(), mLoginView.getLoginActivity(), mLoginView.getLoginButton());
    }

    @Override
    public void smsLogin() {
        // SMS login passes the SMS layout, edit text, type and SMS text view rather than the phone
        // and password.
        mLoginActivityModel.smsLogin(mLoginView.getContext(), mLoginView.getSMSLinearLayout(), mLoginView.getEdittext(), mLoginView.getType(), mLoginView.getSmsTextView());
    }


    @Override
    public void regegistrnewusers() {
        mLoginActivityModel.regegistrnewusers(mLoginView.getLoginActivity());
    }

    @Override
    public void unPassword() {
        mLoginActivityModel.unPassword(mLoginView.getLoginActivity());

    }

    @Override
    public void getVerification() {
        // Reads the same getPhone value as login and verificationcodeLogin.
        mLoginActivityModel.getVerification(mLoginView.getContext(), mLoginView.getPhone(), mLoginView.getBtGetverification());
    }

    @Override
    public void verificationcodeLogin() {
        // Shares getPhone with login and getVerification, so all three read the same phone value
        // from the view.
        mLoginActivityModel.verificationcodeLogin(mLoginView.getContext(), mLoginView.getPhone(), mLoginView.getVerificationCode(), mLoginView.getLoginButton());

    }


}
