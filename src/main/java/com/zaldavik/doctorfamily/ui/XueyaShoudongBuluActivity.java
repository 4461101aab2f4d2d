/*
 * Lets the user back-fill one blood-pressure reading. A date-time picked in a dialog and two
 * values picked from spinners are posted through HttpManager, and the screen closes when the post
 * succeeds. One list of strings feeds both spinners, and each spinner's listener copies its
 * selection into gaoYa or diYa. The picker callback stores the chosen time as tvData's text and,
 * in machine format, its tag. The right toolbar button checks time, then gaoYa, then diYa before
 * postTest sends the tag and both values.
 */
package com.zaldavik.doctorfamily.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.zaldavik.doctorfamily.utils.ToastUtils;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class XueyaShoudongBuluActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    ImageView toolbar;
    @BindView(R.id.toolbar_center_text)
    TextView toolbarCenterText;
    @BindView(R.id.bt_right)
    TextView btRight;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.sp_gaoya)
    Spinner spGaoya;
    @BindView(R.id.sp_diya)
    Spinner spDiya;
    private HttpSubscriber mHttpObserver;

    /**
     * Chosen values as text; "" means no choice, which the submit checks rely on.
     */
    private String gaoYa = "", diYa = "";
    private TimePickerView pvTime;
    private OptionsPickerView pvGaoya;
    /**
     * Shared spinner data: index 0 is the prompt and indices 1 to 300 hold "1" to "300", so
     * position p holds the value p.
     */
    private ArrayList<String> gyList = new ArrayList<>();
    private ArrayAdapter<String> gyAdapter, dyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xueya_shoudong_bulu);
        ButterKnife.bind(this);
        gyList.add("点击补录");
        for (int i = 1; i < 301; i++) {
            gyList.add("" + i);
        }
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDate();
            }
        });
        gyAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, gyList);
        spGaoya.setAdapter(gyAdapter);
        spGaoya.setOnItemSelectedListener(new GaoyaSelectedListener());
        // dyAdapter wraps the same gyList, so both spinners offer identical choices, and any
        // change to the list would show in both.
        dyAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, gyList);
        spDiya.setAdapter(dyAdapter);
        spDiya.setOnItemSelectedListener(new DiyaSelectedListener());
        btRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tvData's tag is only set by the picker callback, so this check must precede
                // postTest's getTag() call.
                if (tvData.getText().toString().equals("点击补录")) {
                    ToastUtils.showToast("请选择时间");
                    return;
                }
                // Checks run in order and stop at the first failure with one toast, so an
                // untouched form reports only the missing time.
                if (gaoYa.equals("")) {
                    ToastUtils.showToast("请选择高压");
                    return;
                }
                if (diYa.equals("")) {
                    ToastUtils.showToast("请选择低压");
                    return;
                }
                postTest();
            }
        });
    }

    /**
     * Posts the fixed code "1", the tag time, gaoYa and diYa as chosen. Success closes the screen;
     * an error is only logged and the inputs stay in place.
     */
    private void postTest() {
        mHttpObserver = new HttpSubscriber<String>(new OnResultCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.e(code + "code" + msg);
            }
        });
        HttpManager.getInstance().postTestXueya(mHttpObserver, "1",
                tvData.getTag().toString(), gaoYa, diYa);
    }

    /**
     * Builds and shows a new picker on every tap. Confirming writes the display form to tvData's
     * text and the "yyyy-MM-dd HH:mm" form to its tag.
     */
    private void initDate() {
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvData.setText(new SimpleDateFormat("yyyy年MM月dd日  HH:mm").format(date));
                tvData.setTag(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
            }
        })
                .setLayoutRes(R.layout.dialog_pickerview_custom_pick_date_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        v.setOnClickListener(null);
                        final View sure = v.findViewById(R.id.sure);
                        final View cancel = v.findViewById(R.id.cancel);
                        ((TextView) v.findViewById(R.id.title_text_view)).setText("补录时间");
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData precedes dismiss so onTimeSelect gets the picked
                                // time; cancel just closes the dialog.
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                pvTime.dismiss();
                            }
                        });
                    }
                })
                .setContentSize(28)
                .setDividerColor(Color.parseColor("#FFFFFF"))
                .setLineSpacingMultiplier((float) 1.2)
                .setTextColorCenter(ContextCompat.getColor(this, R.color.colorAccent))
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("", "", "", "", "", "")
                .setRangDate(null, Calendar.getInstance())
                .isDialog(true)
                .build();
        // The range ends at the time the picker was built, so future times cannot be chosen; the
        // wheels start at the current time.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    class GaoyaSelectedListener implements AdapterView.OnItemSelectedListener {

        /**
         * Position 0, the prompt, gives "" so the submit check rejects it; position 120 gives
         * "120".
         */
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // 首项为提示文字，不算选择
            gaoYa = position == 0 ? "" : gyList.get(position);
        }

        /**
         * Leaves gaoYa unchanged.
         */
        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    class DiyaSelectedListener implements AdapterView.OnItemSelectedListener {

        /**
         * Same mapping as for gaoYa over the shared list: position 0 clears diYa, and position 80
         * gives "80".
         */
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // 首项为提示文字，不算选择
            diYa = position == 0 ? "" : gyList.get(position);
        }

        /**
         * Leaves diYa unchanged.
         */
        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }
}
