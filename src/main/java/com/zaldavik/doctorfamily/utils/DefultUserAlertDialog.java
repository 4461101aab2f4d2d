/*
 * Generic alert with a title, a message and one or two buttons. The Builder stores the texts and
 * an optional left-button listener. create() inflates the layout, hides the title when it is
 * empty, hides the right button when it has no text and wires the listeners; show() creates and
 * then displays the same instance. The Builder's own onClick only dismisses and serves every
 * button without a caller listener. The second Builder constructor lets a caller pick another
 * theme instead of PromptDialogStyle.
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

/**
 * Title, message and one or two buttons, built through Builder. The left button runs the caller's
 * listener (which dismisses the dialog itself); the right button only closes the dialog.
 */
public class DefultUserAlertDialog extends Dialog {
    /**
     * Kept so that onCreate can size the window.
     */
    public Context context;

    protected DefultUserAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected DefultUserAlertDialog(Context context) {
        this(context, R.style.PromptDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Screen width less 10 dp on each side, like the other dialogs of this package.
        int scaledx = Util.dip2px(context, 10);
        lp.width = Util.getScreenWidth(context) - (2 * scaledx);
        dialogWindow.setAttributes(lp);
    }

    public static class Builder implements View.OnClickListener {
        private Context context;
        private DefultUserAlertDialog dialog;
        private String mTitle;
        private String mBody;
        private String mLeftButtonText;
        private String mRightButtonText;
        /**
         * When set, a left tap leaves the dialog open unless the listener dismisses it.
         */
        private View.OnClickListener mLeftOnClick;

        public Builder(Context context) {
            this.dialog = new DefultUserAlertDialog(context);
            this.context = context;
        }

        /**
         * themeResId replaces PromptDialogStyle; onCreate still applies the same width.
         */
        public Builder(Context context, int themeResId) {
            this.dialog = new DefultUserAlertDialog(context, themeResId);
            this.context = context;
        }

        public Context getContext() {
            return this.context;
        }

        /**
         * 设置标题
         */
        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        /**
         * 设置提示内容
         */
        public Builder setBody(String body) {
            this.mBody = body;
            return this;
        }

        /**
         * 设置左边的按钮文字
         */
        public Builder setLeftButton(String leftButtonText) {
            this.mLeftButtonText = leftButtonText;
            return this;
        }

        /**
         * 设置右边的按钮文字。Without it the dialog has the left button only.
         */
        public Builder setRightButton(String rightButtonText) {
            this.mRightButtonText = rightButtonText;
            return this;
        }

        /**
         * Runs on a left-button tap instead of closing the dialog; without it the left button
         * just closes the dialog.
         */
        public Builder setLeftOnClick(View.OnClickListener onClickListener) {
            this.mLeftOnClick = onClickListener;
            return this;
        }

        public DefultUserAlertDialog create() {
            View layout = LayoutInflater.from(context).inflate(R.layout.defultuseralertdialog, null);
            TextView title = (TextView) layout.findViewById(R.id.tv_useralertdialog_title);
            TextView body = (TextView) layout.findViewById(R.id.tv_useralertdialog_body);
            Button btLeft = (Button) layout.findViewById(R.id.bt_useralertdialog_left);
            Button btRight = (Button) layout.findViewById(R.id.bt_useralertdialog_right);

            // A null or empty title hides the title view, so no blank row remains above the
            // message.
            if (mTitle != null && !mTitle.isEmpty()) {
                title.setText(mTitle);
            } else {
                title.setVisibility(View.GONE);
            }
            // A null body leaves whatever text the layout defines.
            if (mBody != null) {
                body.setText(mBody);
            }
            // A null left text likewise keeps the layout's button text.
            if (mLeftButtonText != null) {
                btLeft.setText(mLeftButtonText);
            }
            if (mLeftOnClick != null) {
                btLeft.setOnClickListener(mLeftOnClick);
            } else {
                btLeft.setOnClickListener(this);
            }
            // With no right-button text this is a one-button dialog, as in DefultEdittextDialog.
            if (mRightButtonText == null) {
                btRight.setVisibility(View.GONE);
            } else {
                btRight.setText(mRightButtonText);
                btRight.setOnClickListener(this);
            }
            // The content view goes onto the dialog made in the constructor, so show() displays
            // this same instance.
            dialog.setContentView(layout);
            return dialog;
        }

        public DefultUserAlertDialog show() {
            create().show();
            return dialog;
        }

        /**
         * The right button always lands here; the left one only when no mLeftOnClick was given.
         */
        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }
}
