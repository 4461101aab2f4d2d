/*
 * Lets the user pick one of two sex codes, "1" or "2", in a dialog assembled by the nested
 * Builder. The Builder inflates the layout in create(), highlights the preset code and handles the
 * clicks of all four buttons itself. The two choice buttons swap the highlight and update the
 * code. The left button writes the matching label into an optional TextView and, when submission
 * is on, sends the code to the server, while the right button only dismisses. onCreate sizes the
 * window to the screen width less a margin on each side.
 */
package com.zaldavik.doctorfamily.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.eventbus.UserInfoEvent;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;

import org.greenrobot.eventbus.EventBus;

public class SexSelectDialog extends Dialog {

    /**
     * Kept so onCreate can convert the margin and read the screen width.
     */
    public Context context;

    protected SexSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected SexSelectDialog(Context context) {
        this(context, R.style.PromptDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is the screen width less a 10dp margin per side; if dip2px gives 30px on a
        // 1080px-wide screen, the dialog is 1020px wide.
        int dis = Util.dip2px(context, 10.0F);
        lp.width = Util.getScreenWidth(context) - dis * 2;
        dialogWindow.setAttributes(lp);
    }


    public static class Builder implements View.OnClickListener {
        private SexSelectDialog dialog;
        private Context context;

        private TextView mTextView;
        private Button btLeft, btRight;
        private Button mBt_man;
        private Button mBt_girl;

        /**
         * Sex code: "1" marks the man button, "2" the girl button, and an empty string means
         * nothing chosen yet. create() and onClick call equals on it, so setType must supply a
         * non-null value before create().
         */
        private String mType;
        /**
         * Defaults to true, so the choice is sent to the server unless isSubmit(false) is called.
         */
        private boolean isSubmit = true;

        public Builder(Context context) {
            // The dialog instance is made here, so create() and show() always work on this one
            // object.
            dialog = new SexSelectDialog(context);
            this.context = context;
            initData();
        }

        public Builder(Context context, int themeResId) {
            dialog = new SexSelectDialog(context, themeResId);
            this.context = context;
            initData();
        }

        private void initData() {

        }

        public Context getContext() {
            return this.context;
        }

        public Builder TextView(TextView mTextView) {
            // Optional target view: confirming writes the chosen label into it, and a failed
            // submit restores its earlier text.
            this.mTextView = mTextView;
            return this;
        }

        public Builder setType(String mType) {
            this.mType = mType;
            return this;
        }

        /**
         * 选择性别时，是否自动提交到网络
         */
        public Builder isSubmit(boolean issubmit) {
            this.isSubmit = issubmit;
            return this;
        }


        public SexSelectDialog create() {
            if (dialog == null) {
                return null;
            }
            // The view is inflated on each create() call, so every show() builds fresh buttons and
            // binds their clicks to this Builder again.
            View view = LayoutInflater.from(context).inflate(R.layout.sexselectdialog, null);
            btLeft = (Button) view.findViewById(R.id.bt_sexSelect_left);
            btRight = (Button) view.findViewById(R.id.bt_sexSelect_right);
            mBt_man = (Button) view.findViewById(R.id.bt_man);
            mBt_girl = (Button) view.findViewById(R.id.bt_girl);
            mBt_man.setOnClickListener(this);
            mBt_girl.setOnClickListener(this);

            btLeft.setOnClickListener(this);
            btRight.setOnClickListener(this);
            // Only the preset button is highlighted; a code other than "1" or "2" leaves both
            // buttons with their layout backgrounds.
            if(mType.equals("1")){
                mBt_man.setBackgroundResource(R.drawable.sexselect_yes);
            }else if(mType.equals("2")){
                mBt_girl.setBackgroundResource(R.drawable.sexselect_yes);
            }
            dialog.setContentView(view);
            return dialog;
        }

        public SexSelectDialog show() {
            create().show();
            return dialog;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bt_man:
                    // Each choice updates the code and sets both backgrounds, so exactly one
                    // button shows the selected drawable afterwards.
                    mType="1";
                    mBt_man.setBackgroundResource(R.drawable.sexselect_yes);
                    mBt_girl.setBackgroundResource(R.drawable.sexselect_no);
                    break;
                case R.id.bt_girl:
                    mType="2";
                    mBt_man.setBackgroundResource(R.drawable.sexselect_no);
                    mBt_girl.setBackgroundResource(R.drawable.sexselect_yes);
                    break;
                case R.id.bt_sexSelect_left:
                    // An empty code means no preset was given and neither button was pressed; the
                    // dialog stays open and shows a prompt.
                    if (mType.equals("")) {
                        ToastUtils.showToast(context.getString(R.string.PleaseSelectSex));
                        return;
                    }


                    // Without a target TextView the choice is neither shown nor submitted, and the
                    // dialog just closes.
                    if (mTextView != null) {
                        // Captured before the text is overwritten so the error callback can put it
                        // back.
                        final String previous = mTextView.getText().toString();
                        if(mType.equals("1")){
                            mTextView.setText(context.getString(R.string.man));
                        }else{
                            mTextView.setText(context.getString(R.string.girl));
                        }

                        if (isSubmit) {
                            submitSex(mType, previous);
                        }
                    }
                    dialog.dismiss();
                    break;
                case R.id.bt_sexSelect_right:
                    dialog.dismiss();
                    break;
            }

        }

        /**
         * Sends the chosen code with the fixed "2" argument. On success a UserInfoEvent is posted
         * so subscribers can reload user info. A failed request posts nothing and puts the
         * previous text back.
         */
        private void submitSex(String sex, final String previous) {
            HttpSubscriber<String> changeDoctorInfoSubscriber = new HttpSubscriber<String>(new OnResultCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    EventBus.getDefault().post(new UserInfoEvent());
                }

                @Override
                public void onError(int status, String msg) {
                    // mTextView is non-null here because submitSex is only reached after the null
                    // check in onClick.
                    mTextView.setText(previous);
                }
            });
            HttpManager.getInstance().changeUserInfo(changeDoctorInfoSubscriber, "2", sex);
        }
    }

}
