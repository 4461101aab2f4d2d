/*
 * Lets the user back-fill one heart-rate reading. A date-time is chosen in a picker dialog and a
 * value in a spinner, both are posted through HttpManager, and the screen closes when the post
 * succeeds. onCreate fills the spinner list and wires the views. Tapping tvData runs initDate,
 * whose callback writes both the visible text and the machine-format tag of tvData. The spinner
 * listener keeps xinlv in step with the selection, and the right toolbar button checks both inputs
 * before postTest reads that tag and xinlv.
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
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class XinlvBuluActivity extends AppCompatActivity {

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
    @BindView(R.id.sp_xinlv)
    Spinner spXinlv;
    private HttpSubscriber mHttpObserver;
    private TimePickerView pvTime;
    /**
     * Spinner entries: index 0 is the placeholder prompt, followed by the strings "20" through
     * "250", so position p holds the value p + 19.
     */
    private ArrayList<String> arrayList = new ArrayList<>();
    private ArrayAdapter<String> arrayAdapter;
    /**
     * Chosen heart rate as text; an empty string means nothing is chosen yet, which the submit
     * check relies on.
     */
    private String xinlv = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xinlv_bulu);
        ButterKnife.bind(this);
        arrayList.add("点击补录");
        // Bounds 20 inclusive to 251 exclusive give 231 values, so position 1 is "20" and position
        // 231 is "250".
        for (int i = 20; i < 251; i++) {
            arrayList.add("" + i);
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
        arrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, arrayList);
        spXinlv.setAdapter(arrayAdapter);
        spXinlv.setOnItemSelectedListener(new XinlvSelectedListener());
        btRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tvData's tag is only set by the picker callback, so this placeholder check has
                // to run before postTest calls getTag().
                if (tvData.getText().toString().equals("点击补录")){
                    ToastUtils.showToast("请选择时间");
                    return;
                }
                // Catches both an untouched spinner and one moved back to the prompt, since either
                // leaves xinlv empty.
                if (xinlv.equals("")){
                    ToastUtils.showToast("请选择心率");
                    return;
                }
                postTest();
            }
        });
    }


    /**
     * Builds a fresh picker on every tap and shows it. On confirmation the chosen moment is stored
     * twice on tvData: formatted with Chinese date units as the text, and as "yyyy-MM-dd HH:mm" in
     * the tag that postTest sends.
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
                        // Sure calls returnData first so the selection reaches onTimeSelect before
                        // dismiss closes the dialog; cancel only dismisses and leaves tvData
                        // unchanged.
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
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
        // setRangDate(null, now) caps the latest selectable time at the moment the picker was
        // built, and setType enables the first five columns and hides the sixth. setDate opens the
        // wheels at the current time rather than at an earlier pick.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    //心率选择器
    class XinlvSelectedListener implements AdapterView.OnItemSelectedListener {

        /**
         * Maps the selected position to xinlv: position 0, the prompt, gives "" so the submit
         * check rejects it, and position 5 gives "24".
         */
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // 首项为提示文字，不算选择
            xinlv = position == 0 ? "" : arrayList.get(position);
        }

        /**
         * Leaves xinlv as it was.
         */
        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Posts the fixed code "2", tvData's tag text and xinlv. finish() runs only on success; an
     * error is only logged, so the screen stays open with its inputs for another try.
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
        HttpManager.getInstance().postTestXinlv(mHttpObserver, "2",
                tvData.getTag().toString(), xinlv);
    }
}
