/*
 * Lets the user back-fill one reading. Tapping the date row opens a dialog picker; the chosen time
 * is shown on tvData and also kept, in a second format, as its tag. Tapping tvDanguchun swaps it
 * for the edit field. The right toolbar button validates both values and posts them through
 * HttpManager, closing the screen on success. All views come from ButterKnife.bind, so they are
 * usable only after onCreate has set the layout and bound it.
 */
package com.zaldavik.doctorfamily.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.zaldavik.doctorfamily.utils.ToastUtils;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DanguchunBuluActivity extends AppCompatActivity {
    /**
     * Holds the subscriber for the latest post; each submit replaces it.
     */
    private HttpSubscriber mHttpObserver;
    ImageView toolbar;
    TextView toolbarCenterText;
    TextView btRight;
    LinearLayout llToolbar;
    /**
     * Shows the picked time; its tag carries the yyyy-MM-dd HH:mm string that postTest sends.
     */
    TextView tvData;
    TextView tvDanguchun;
    EditText etDanguchun;
    private TimePickerView pvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_danguchun_bulu);
        // Must follow setContentView, since binding looks views up in the window's decor view. It
        // must also come before the listener setup below, which dereferences those fields.
        ButterKnife.bind(this);
        //点击设置时间
        tvData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDate();
            }
        });
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure. First, no time is picked
                // while the label still holds this literal. Then the input is empty. Then the
                // value is outside 0 to 50 inclusive; for example, 50 passes and 50.1 is rejected.
                if(tvData.getText().toString().equals("点击补录")){
                    ToastUtils.showToast("请选择时间");
                }else if(etDanguchun.getText().toString().trim().equals("")){
                    ToastUtils.showToast("请填写血糖");
                }else if (Double.parseDouble(etDanguchun.getText().toString().trim())<0 || Double.parseDouble(etDanguchun.getText().toString().trim())>50){
                    ToastUtils.showToast("请输入正确的胆固醇");
                }else {
                    // Reached only after a time was chosen, so tvData's tag is set and postTest
                    // can read it.
                    postTest();
                }

            }
        });

        tvDanguchun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the read-only label and shows the editor in its place; no code path swaps
                // them back.
                tvDanguchun.setVisibility(View.GONE);
                etDanguchun.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * Builds a new picker on every tap and shows it preset to the current moment. The latest
     * selectable time is capped at now, so future times can't be chosen.
     */
    private void initDate() {
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Formats the same date twice: the text is for display, and the tag is the value
                // posted by postTest.
                SimpleDateFormat format1 = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
                tvData.setText(format1.format(date));
                SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                tvData.setTag(format2.format(date));

            }
        }).setLayoutRes(R.layout.dialog_pickerview_custom_pick_date_time, new CustomListener() {

            @Override
            public void customLayout(View v) {
                // Clears any click handler on the root of the custom layout, so only the sure and
                // cancel buttons act.
                v.setOnClickListener(null);
                final View tvSubmit = v.findViewById(R.id.sure);
                final View ivCancel = v.findViewById(R.id.cancel);
                TextView titleText = (TextView) v.findViewById(R.id.title_text_view);
                titleText.setText("补录时间");
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData fires onTimeSelect above with the wheels' current date before
                        // the dialog closes. Cancel only dismisses, leaving tvData unchanged.
                        pvTime.returnData();
                        pvTime.dismiss();
                    }
                });

                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvTime.dismiss();
                    }
                });

            }
        })
                .setContentSize(28)
                .setDividerColor(Color.parseColor("#FFFFFF"))
                .setLineSpacingMultiplier(1.2F)
                .setTextColorCenter(ContextCompat.getColor(this, R.color.colorAccent))
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("", "", "", "", "", "")
                .setRangDate(null, Calendar.getInstance())
                .isDialog(true)
                .build();
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }
    /**
     * Sends the literal "5", the tag time and the trimmed reading. Success closes the activity; an
     * error is only logged and the screen stays open.
     */
    private void postTest() {

        mHttpObserver = new HttpSubscriber<String>(new OnResultCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                finish();

            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.e(code + "code" + msg);
            }

        });

        HttpManager.getInstance().postTestDanguchun(mHttpObserver, "5",tvData.getTag().toString(),etDanguchun.getText().toString().trim());
    }
}
