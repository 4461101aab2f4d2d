/*
 * Checks the registration or password-reset form and sends the matching request through
 * HttpManager. Each check shows a toast and stops at the first failure. A successful reset or
 * registration is reported through EventBus, and registration then opens PerfectInfoActivity with
 * the phone and password. It also requests an SMS code, starting a TimeCount on the button only
 * after that request succeeds. It opens the user agreement screen and shows a dialog that can open
 * the dialer with the service number. Each request replaces the shared mHttpSubscriber field.
 */
package com.zaldavik.doctorfamily.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.entity.LoginEntity;
import com.zaldavik.doctorfamily.eventbus.RegegistrEvent;
import com.zaldavik.doctorfamily.eventbus.SetLoginTelAndPWEvent;
import com.zaldavik.doctorfamily.network.Constant;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.ui.login.PerfectInfoActivity;
import com.zaldavik.doctorfamily.ui.login.RegegistrAndForgetActivity;
import com.zaldavik.doctorfamily.ui.login.UserAgreementActivity;
import com.zaldavik.doctorfamily.utils.DefultUserAlertDialog;
import com.zaldavik.doctorfamily.utils.StringUtil;
import com.zaldavik.doctorfamily.utils.TimeCount;
import com.zaldavik.doctorfamily.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class RegegistrAndForgetActivityModelImpl implements RegegistrAndForgetActivityModel {


    private TimeCount timeCount;
    /**
     * Holds the subscriber of the latest request; each of regegistr, forget and getVerification
     * overwrites it before calling HttpManager.
     */
    private HttpSubscriber mHttpSubscriber;

    /**
     * Checks run in a fixed order: agreement box, phone present, exactly 11 characters,
     * isChinaPhoneLegal, code present and at least 6 characters, both passwords present and at
     * least 6 characters, then equal. For example, a 10-digit phone stops at the length toast and
     * never reaches isChinaPhoneLegal. Null strings throw on isEmpty.
     */
    @Override
    public void regegistrOrForget(final RegegistrAndForgetActivity activity, Context context, String type, CheckBox checkBox, final String phone, String msg, final String password, String pwconfirm) {
        if (!checkBox.isChecked()) {
            ToastUtils.showToast(context.getString(R.string.Pleasechecktheuseragreement));
            return;
        }
        if (phone.isEmpty()) {
            ToastUtils.showToast(context.getString(R.string.Pleaseenterthecellphonenumber));
            return;
        }
        if (phone.length() != 11) {
            ToastUtils.showToast(context.getString(R.string.Pleaseenterthecorrectcellphonenumber));
            return;
        }
        if (!StringUtil.isChinaPhoneLegal(phone)) {
            ToastUtils.showToast(context.getString(R.string.Pleaseenterthecorrectcellphonenumber));
            return;
        }
        if (msg.isEmpty()) {
            ToastUtils.showToast(context.getString(R.string.Theverifyingcodecannotbeempty));
            return;
        }
        if (msg.length() < 6) {
            ToastUtils.showToast(context.getString(R.string.Pleaseenterthecorrectcellverifyingcode));
            return;
        }
        if (password.isEmpty() || pwconfirm.isEmpty()) {
            ToastUtils.showToast(context.getString(R.string.Pleaseinputapassword));
            return;
        }
        if (password.length() < 6 || pwconfirm.length() < 6) {
            ToastUtils.showToast(context.getString(R.string.Pleaseenterthecorrectcellpassword));
            return;
        }
        if (!password.equals(pwconfirm)) {
            ToastUtils.showToast(context.getString(R.string.Twoinconsistenciesincipherinput));
            return;
        }
        // Only the exact string "regegistr" picks registration; any other value, including
        // different case, takes the reset path. pwconfirm equals password here, so either could be
        // passed.
        if (type.equals("regegistr")) {
            regegistr(activity, phone, msg, pwconfirm);
        } else {
            forget(activity, phone, msg, pwconfirm);
        }

    }

    /**
     * On success, posts SetLoginTelAndPWEvent with the phone and new password before a
     * RegegistrEvent set to true. The server result bean is not read.
     */
    private void forget(final Activity activity, final String phone, String msg, final String pwconfirm) {
        mHttpSubscriber = new HttpSubscriber<LoginEntity.ResultBean>(new OnResultCallBack<LoginEntity.ResultBean>() {
            @Override
            public void onSuccess(LoginEntity.ResultBean resultBean) {
                ToastUtils.showToast(activity.getString(R.string.resetsuccess));
                SetLoginTelAndPWEvent telAndPWEvent = new SetLoginTelAndPWEvent();
                telAndPWEvent.setTel(phone);
                telAndPWEvent.setPassword(pwconfirm);
                EventBus.getDefault().post(telAndPWEvent);
                RegegistrEvent regegistrEvent = new RegegistrEvent();
                regegistrEvent.setRegegistr(true);
                EventBus.getDefault().post(regegistrEvent);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        // Argument order is subscriber, phone, new password, then SMS code.
        HttpManager.getInstance().resetpass(mHttpSubscriber, phone, pwconfirm, msg);

    }

    /**
     * Sends only the phone and SMS code to regverifycode; the password is not sent here and is
     * handed to PerfectInfoActivity once the server accepts the code.
     */
    private void regegistr(final Activity activity, final String phone, String msg, final String pwconfirm) {
        mHttpSubscriber = new HttpSubscriber<String>(new OnResultCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                RegegistrEvent regegistrEvent = new RegegistrEvent();
                regegistrEvent.setRegegistr(true);
                EventBus.getDefault().post(regegistrEvent);
                PerfectInfoActivity.openPerfectInfoActivity(activity, phone, pwconfirm);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        HttpManager.getInstance().regverifycode(mHttpSubscriber, phone, msg);
    }

    /**
     * Uses the same three phone checks as the form, as an else-if chain, so at most one toast is
     * shown and no request is sent on failure.
     */
    @Override
    public void getVerification(final Context context, String phone, final Button btGetverification, String type) {
        if (phone.isEmpty()) {
            ToastUtils.showToast(context.getString(R.string.Pleaseenterthecellphonenumber));
        } else if (phone.length() != 11) {
            ToastUtils.showToast(context.getString(R.string.Pleaseenterthecorrectcellphonenumber));
        } else if (!StringUtil.isChinaPhoneLegal(phone)) {
            ToastUtils.showToast(context.getString(R.string.Pleaseenterthecorrectcellphonenumber));
        } else {
            mHttpSubscriber = new HttpSubscriber<String>(new OnResultCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    // Created only in onSuccess, so the button timer starts only after the server
                    // accepts the request. A new TimeCount is built on each success and replaces
                    // the field, with a step of 1000 and a total of Constant.TIMECOUNT.
                    timeCount = new TimeCount(context, Constant.TIMECOUNT, 1000, btGetverification);
                    timeCount.start();
                    ToastUtils.showToast(context.getString(R.string.Pleasepayattentiontotextmessages));

                }

                @Override
                public void onError(int code, String msg) {

                }
            });
            // Follows the same type test as regegistrOrForget: "regegistr" sends "3" to
            // messagecode, and any other type sends "2".
            if (type.equals("regegistr")) {
                HttpManager.getInstance().messagecode(mHttpSubscriber, phone, "3");
            } else {
                HttpManager.getInstance().messagecode(mHttpSubscriber, phone, "2");
            }

        }
    }

    @Override
    public void startUseprotocol(Context context) {
        Intent intent = new Intent(context, UserAgreementActivity.class);
        context.startActivity(intent);
    }

    /**
     * Kept in a field so the left-button listener, built before the dialog exists, can dismiss it
     * after starting the dialer.
     */
    private DefultUserAlertDialog mDefultUserAlertDialog;

    @Override
    public void showServicesNumber(final RegegistrAndForgetActivity regegistrAndForgetActivity) {
        mDefultUserAlertDialog = new DefultUserAlertDialog.Builder(regegistrAndForgetActivity).setTitle(regegistrAndForgetActivity.getString(R.string.servicesnumber))
                .setBody(regegistrAndForgetActivity.getString(R.string.callnumber)).setLeftButton(regegistrAndForgetActivity.getString(R.string.callServices)).setLeftOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the same string resource shown as the dialog body, so the dialled
                        // number matches the displayed one.
                        String number = regegistrAndForgetActivity.getString(R.string.callnumber);
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call itself.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        regegistrAndForgetActivity.startActivity(intent);

                        mDefultUserAlertDialog.dismiss();
                    }
                }).setRightButton(regegistrAndForgetActivity.getString(R.string.back)).show();
    }
}
