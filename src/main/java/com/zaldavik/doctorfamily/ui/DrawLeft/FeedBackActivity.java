/*
 * Feedback form with a message body, a phone field and a send button. init binds the views and
 * sets the toolbar; its back action hides the soft keyboard and closes the screen. onViewClicked
 * is wired to the send button by the view binding. It rejects a body that is blank once spaces are
 * removed, and otherwise posts the body and phone through HttpManager.feedback, showing a toast
 * and closing on success.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseToolbarActivity;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.utils.ToastUtils;

public class FeedBackActivity extends BaseToolbarActivity {


    EditText tvFeedbackbody;
    EditText tvTel;
    Button btFeedback;

    @Override
    protected int getLayoutId() {
        return R.layout.feedbackactivity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setToolbarNavigationIcon(R.drawable.btback_orange);
        setTopLeft(new BaseToolbarActivity.OnClickListener() {
            @Override
            public void onClick() {
                // The keyboard is hidden through the body field's window token before finish runs,
                // so it is dismissed together with this screen.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(tvFeedbackbody.getWindowToken(), 0);//强制隐藏键盘

                finish();
            }
        });
        setToolbarCenterTitle(getString(R.string.feedback));
    }

    public void onViewClicked() {
        // Only ASCII spaces are stripped for this check, so "   " is rejected but a body of only
        // tabs or newlines passes; the text sent below is the unstripped original.
        if (tvFeedbackbody.getText().toString().replace(" ", "").isEmpty()) {
            ToastUtils.showToast(getString(R.string.DissidentPointandproposalempty));
            return;
        }
        // On error the callback takes no action, so the screen stays open and no message is shown.
        HttpSubscriber<String> subscriber = new HttpSubscriber<>(new OnResultCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                ToastUtils.showToast(getString(R.string.feebbacksuccess));
                finish();
            }

            @Override
            public void onError(int errorCode, String msg) {

            }
        });
        // The phone number is sent exactly as typed, without any check; an empty field is passed
        // as an empty string.
        HttpManager.getInstance().feedback(subscriber,tvFeedbackbody.getText().toString(),tvTel.getText().toString());
    }

}
