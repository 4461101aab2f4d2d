/*
 * A dialog for picking a date from a range that never goes past today. Builder gathers the target
 * TextView, the range, the initial date and the submit flags. create() turns the range into
 * minimum and maximum Calendars, clamps the initial date between them and loads the picker. The
 * confirm button writes the date into the TextView and, for a birthday, sends it through
 * changeUserInfo. A failed request puts the earlier text back, and a successful one posts a
 * UserInfoEvent of type "birthday" on the default EventBus.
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
import android.widget.DatePicker;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.eventbus.UserInfoEvent;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;

import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Date picker dialog, built through Builder. The chosen date is written into the caller's
 * TextView as "yyyy-MM-dd". As a birthday (the default) it is also submitted to the server unless
 * isSubmit(false) is set; with setType("time") it is a plain date field and nothing is sent.
 */
public class BirthDaySelectDialog extends Dialog {
    public Context context;

    /**
     * The constructors are protected, so instances come from Builder.
     */
    protected BirthDaySelectDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected BirthDaySelectDialog(Context context) {
        this(context, R.style.PromptDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int scaledx = Util.dip2px(context, 10);
        // Widens the window to the screen width minus 10dp on each side.
        lp.width = Util.getScreenWidth(context) - (2 * scaledx);
        dialogWindow.setAttributes(lp);
    }

    public static class Builder implements View.OnClickListener {
        private Context context;
        private BirthDaySelectDialog dialog;
        private TextView mTextView;
        /**
         * The TextView's text from just before the last confirm, used to undo a failed submit.
         */
        private String mPreviousText = "";
        private DatePicker mDatePicker;
        private boolean isSubmit = true;
        private String mType = "";
        /**
         * With the constructor's defaults and the month and day fields below, the range runs from
         * January 1st 150 years back to December 31st of this year. create() then caps it at
         * today.
         */
        private int startYear;
        private int endYear;
        private int startMonth = 1;
        private int endMonth = 12;
        private int startDay = 1;
        private int endDay = 31;
        private int year;
        /**
         * 0-based, as Calendar and DatePicker count months.
         */
        private int month;
        private int day;

        public Builder(Context context) {
            // There is one dialog per Builder, and create() and show() fill and return this same
            // instance.
            this.dialog = new BirthDaySelectDialog(context);
            this.context = context;
            Calendar now = Calendar.getInstance();
            // The initial date defaults to today.
            year = now.get(Calendar.YEAR);
            month = now.get(Calendar.MONTH);
            day = now.get(Calendar.DAY_OF_MONTH);
            startYear = year - 150;
            endYear = year;
        }

        /**
         * 是否把选择的生日提交到服务器
         */
        public Builder isSubmit(boolean isSubmit) {
            this.isSubmit = isSubmit;
            return this;
        }

        /**
         * The TextView that shows, and receives, the date.
         */
        public Builder setBirthDay(TextView textView) {
            this.mTextView = textView;
            return this;
        }

        /**
         * "time" makes this a plain date field that is never submitted.
         */
        public Builder setType(String type) {
            this.mType = type == null ? "" : type;
            return this;
        }

        /**
         * Selectable range: from startYear-startMonth-startDay to endYear-endMonth-endDay, months
         * 1-based. Dates after today are never selectable.
         */
        public Builder setStartDataAndEndData(int startYear, int endYear, int startMonth, int endMonth, int startDay, int endDay) {
            this.startYear = startYear;
            this.endYear = endYear;
            this.startMonth = startMonth;
            this.endMonth = endMonth;
            this.startDay = startDay;
            this.endDay = endDay;
            return this;
        }

        /**
         * The date shown first; month is 0-based. A day below 1 is taken as 1.
         */
        public Builder setYearMonthDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            // The upper end of the day is clamped in create() to the length of the month.
            this.day = Math.max(1, day);
            return this;
        }

        public BirthDaySelectDialog create() {
            // Every create() call inflates a fresh layout, which replaces the dialog's content and
            // the mDatePicker that onClick reads.
            View layout = LayoutInflater.from(context).inflate(R.layout.birthdayselectdialog, null);
            TextView title = (TextView) layout.findViewById(R.id.tv_birthdayselect_title);
            mDatePicker = (DatePicker) layout.findViewById(R.id.dp_birthdayselect);
            Button btLeft = (Button) layout.findViewById(R.id.bt_birthdayselect_left);
            Button btRight = (Button) layout.findViewById(R.id.bt_birthdayselect_right);
            btLeft.setOnClickListener(this);
            btRight.setOnClickListener(this);
            title.setText(context.getString(mType.equals("time") ? R.string.PleaseSelectTime : R.string.ui_select_birthday));

            Calendar min = Calendar.getInstance();
            // clear() drops the current time, so each bound starts at midnight of its day.
            min.clear();
            min.set(startYear, startMonth - 1, 1);
            // The month is set with day 1 first, so getActualMaximum measures the intended month.
            // startDay is then held between 1 and that month's length.
            min.set(Calendar.DAY_OF_MONTH, Math.min(Math.max(1, startDay), min.getActualMaximum(Calendar.DAY_OF_MONTH)));
            Calendar max = Calendar.getInstance();
            max.clear();
            max.set(endYear, endMonth - 1, 1);
            // For example, endDay 31 with endMonth 2 in a non-leap year becomes 28.
            max.set(Calendar.DAY_OF_MONTH, Math.min(Math.max(1, endDay), max.getActualMaximum(Calendar.DAY_OF_MONTH)));
            Calendar today = Calendar.getInstance();
            // today keeps the current time, so the cap is today itself.
            if (max.after(today)) {
                max = today;
            }
            // A range lying wholly in the future collapses to the single day of the maximum.
            if (min.after(max)) {
                min.setTimeInMillis(max.getTimeInMillis());
            }
            // The maximum is set before the minimum because the picker's default minimum is 1900,
            // which may lie after a given maximum.
            mDatePicker.setMaxDate(max.getTimeInMillis());
            mDatePicker.setMinDate(min.getTimeInMillis());

            Calendar selected = Calendar.getInstance();
            selected.clear();
            selected.set(year, month, 1);
            // The initial day is clamped the same way, so day 31 in a 30-day month becomes 30.
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
            // An initial date outside the range snaps to the nearer bound.
            if (selected.before(min)) {
                selected = min;
            } else if (selected.after(max)) {
                selected = max;
            }
            // There is no change listener; the date is read only when the confirm button is
            // pressed.
            mDatePicker.init(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH), null);

            dialog.setContentView(layout);
            return dialog;
        }

        public BirthDaySelectDialog show() {
            create().show();
            return dialog;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bt_birthdayselect_left:
                    // Clearing focus applies any value still being typed into one of the picker's
                    // fields before the date is read.
                    mDatePicker.clearFocus();
                    // For example 1990, month index 2, day 7 gives "1990-03-07".
                    String date = String.format(Locale.US, "%04d-%02d-%02d", mDatePicker.getYear(),
                            mDatePicker.getMonth() + 1, mDatePicker.getDayOfMonth());
                    // With no TextView, nothing is written or submitted and the dialog just
                    // closes.
                    if (mTextView != null) {
                        // The old text is saved before it is overwritten, so submitBirthday can
                        // restore it if the request fails.
                        mPreviousText = mTextView.getText().toString();
                        mTextView.setText(date);
                        if (isSubmit && !mType.equals("time")) {
                            submitBirthday(date);
                        }
                    }
                    dialog.dismiss();
                    break;
                case R.id.bt_birthdayselect_right:
                    // Cancel leaves the TextView unchanged.
                    dialog.dismiss();
                    break;
            }
        }

        /**
         * Birthday is field "3" of the profile change request (1 name, 2 sex, 4 height, 5 weight,
         * 6 waist). Subscribers reload the user info on success.
         */
        private void submitBirthday(final String date) {
            // Copied into a local so that a later confirm, which overwrites mPreviousText, cannot
            // change what this request restores.
            final String previousText = mPreviousText;
            HttpSubscriber<String> subscriber = new HttpSubscriber<String>(new OnResultCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    UserInfoEvent userInfoEvent = new UserInfoEvent();
                    userInfoEvent.setType("birthday");
                    EventBus.getDefault().post(userInfoEvent);
                }

                @Override
                public void onError(int code, String msg) {
                    // The old text is restored only if the field still shows this date, so a newer
                    // pick made while the request was pending is not undone.
                    if (mTextView != null && date.equals(mTextView.getText().toString())) {
                        mTextView.setText(previousText);
                    }
                }
            });
            HttpManager.getInstance().changeUserInfo(subscriber, "3", date);
        }
    }
}
