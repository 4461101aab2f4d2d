/*
 * Edit dialog for a single profile field. The Builder collects the title, hint, current value,
 * field type and target TextView. create() inflates the edit layout, hides the verification-code
 * button, applies the type's length and keyboard limits and prefills the box. onClick checks the
 * entered text against the type's range before copying it into the TextView and closing. The left
 * button confirms and the right one cancels. mEditText is assigned only in create(), so onClick
 * depends on create() (or show()) having run first.
 */
package com.zaldavik.doctorfamily.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;

/**
 * Single-field edit dialog for the profile form after registration. Unlike DefultEdittextDialog it
 * sends nothing to the server: a valid value is only written into the caller's TextView, and the
 * form submits all fields at once.
 */
public class DefultPerfectInfoEdittextDialog extends Dialog {
    /**
     * Kept so that onCreate can convert dp and read the screen width.
     */
    public Context context;

    protected DefultPerfectInfoEdittextDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected DefultPerfectInfoEdittextDialog(Context context) {
        this(context, R.style.PromptDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int scaledx = Util.dip2px(context, 10);
        // Screen width less 10 dp on each side.
        lp.width = Util.getScreenWidth(context) - (2 * scaledx);
        dialogWindow.setAttributes(lp);
    }

    public static class Builder implements View.OnClickListener {
        private Context context;
        private DefultPerfectInfoEdittextDialog dialog;
        private String mTitle;
        private String mHint;
        private String mleftButtonText;
        private String mrightButtonText;
        private String mEdittextbody;
        /**
         * Starts as "" so the equals checks in create, onClick and inRange never meet null.
         */
        private String mType = "";
        /**
         * May stay null: confirming then still validates and closes, but writes the value nowhere.
         */
        private TextView mTextView;
        /**
         * Assigned in create(); onClick reads the typed value from it.
         */
        private EditText mEditText;

        public Builder(Context context) {
            this.dialog = new DefultPerfectInfoEdittextDialog(context);
            this.context = context;
        }

        public Context getContext() {
            return this.context;
        }

        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        public Builder setLeftButton(String leftButtontext) {
            this.mleftButtonText = leftButtontext;
            return this;
        }

        public Builder setRightButton(String rightButtonText) {
            this.mrightButtonText = rightButtonText;
            return this;
        }

        /**
         * name, height, weight or waist: picks the input limits and the accepted range.
         */
        public Builder setType(String type) {
            this.mType = type == null ? "" : type;
            return this;
        }

        /**
         * The current value of the field. The hint text shown by an unfilled field is not copied
         * into the edit box.
         */
        public Builder setEdittextbody(String body) {
            this.mEdittextbody = body;
            return this;
        }

        /**
         * The caller's TextView, which receives the entered value.
         */
        public Builder TextView(TextView textView) {
            this.mTextView = textView;
            return this;
        }

        public Builder setHint(String hint) {
            this.mHint = hint;
            return this;
        }

        public DefultPerfectInfoEdittextDialog create() {
            View layout = LayoutInflater.from(context).inflate(R.layout.defulteedittextdialog, null);
            TextView title = (TextView) layout.findViewById(R.id.defultdialog_title);
            Button btLeft = (Button) layout.findViewById(R.id.bt_defultdialog_left);
            Button btRight = (Button) layout.findViewById(R.id.bt_defultdialog_right);
            mEditText = (EditText) layout.findViewById(R.id.defult_edittext);
            Button btCode = (Button) layout.findViewById(R.id.bt_dialog_getverificationcode);
            // No verification code is involved in this form.
            btCode.setVisibility(View.GONE);
            dialog.setContentView(layout);

            if (mTitle != null && !mTitle.isEmpty()) {
                title.setText(mTitle);
            }
            // A name gets a 10-character limit but keeps the layout's input type; types other than
            // those listed get no limit or keyboard change at all.
            if (mType.equals("name")) {
                mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            } else if (mType.equals("height") || mType.equals("weight") || mType.equals("waist")) {
                // Up to 5 characters with a decimal point, e.g. 180.5.
                mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                // Decimal numeric keyboard without the signed flag, so a minus sign cannot be
                // typed.
                mEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
            if (mHint != null && !mHint.isEmpty()) {
                mEditText.setHint(mHint);
            }
            // The box is prefilled only with a real value: empty text, the hint itself or the
            // Clicktoperfect placeholder leave it empty so the hint shows, and the cursor goes
            // after any prefilled text.
            if (mEdittextbody != null && !mEdittextbody.isEmpty()
                    && !mEdittextbody.equals(mHint)
                    && !mEdittextbody.equals(context.getString(R.string.Clicktoperfect))) {
                mEditText.setText(mEdittextbody);
                mEditText.setSelection(mEditText.getText().toString().length());
            }

            // A null left text leaves the button blank.
            btLeft.setText(mleftButtonText);
            btLeft.setOnClickListener(this);
            // No right-button text: the left button gets the single-button background and the
            // right button is hidden.
            if (mrightButtonText == null) {
                btLeft.setBackgroundResource(R.drawable.bt_dialogselector);
                btRight.setVisibility(View.GONE);
            } else {
                btRight.setText(mrightButtonText);
                btRight.setOnClickListener(this);
            }
            return dialog;
        }

        public DefultPerfectInfoEdittextDialog show() {
            create().show();
            return dialog;
        }

        @Override
        public void onClick(View v) {
            // Dispatch by view id works because both buttons use this Builder as their listener.
            switch (v.getId()) {
                case R.id.bt_defultdialog_left:
                    String value = mEditText.getText().toString();
                    // Only space characters are removed, not tabs or line breaks; e.g. "1 80"
                    // becomes "180".
                    String trimmed = value.replace(" ", "");
                    // Blank input and a plain "0" are rejected, as in DefultEdittextDialog.
                    if (trimmed.equals("") || trimmed.equals("0")) {
                        ToastUtils.showToast(context.getString(R.string.Pleaseenterthecorrectcell));
                        return;
                    }
                    // E.g. a height of "54.9" is rejected and "55" accepted; "180." parses as 180
                    // and passes.
                    if (!inRange(trimmed)) {
                        ToastUtils.showToast(context.getString(R.string.Pleaseenterthecorrectcell));
                        return;
                    }
                    if (mTextView != null) {
                        // A name keeps its inner spaces and loses only leading and trailing
                        // whitespace, while numbers are stored without spaces.
                        mTextView.setText(mType.equals("name") ? value.trim() : trimmed);
                    }
                    // The dialog closes only after a valid value; after a rejection it stays open
                    // so the entry can be corrected.
                    dialog.dismiss();
                    break;
                case R.id.bt_defultdialog_right:
                    dialog.dismiss();
                    break;
            }
        }

        /**
         * Accepted ranges, bounds included: height 55 to 300, weight 2 to 500, waist 30 to 200.
         * Other types have no range.
         */
        private boolean inRange(String value) {
            float min;
            float max;
            if (mType.equals("height")) {
                min = 55;
                max = 300;
            } else if (mType.equals("weight")) {
                min = 2;
                max = 500;
            } else if (mType.equals("waist")) {
                min = 30;
                max = 200;
            } else {
                return true;
            }
            try {
                // Unparseable text such as "." or "1.2.3" fails the check instead of throwing.
                float number = Float.parseFloat(value);
                return number >= min && number <= max;
            } catch (NumberFormatException e) {
                return false;
            }
        }
    }
}
