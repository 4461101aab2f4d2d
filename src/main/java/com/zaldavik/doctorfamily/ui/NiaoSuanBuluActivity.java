/*
 * Lets the user pick a past date and time and a value from 50 to 1200, then posts both to the
 * server with a fixed type "4" and closes on success. Picking a time writes a display string into
 * tvData's text and a "yyyy-MM-dd HH:mm" string into its tag. The spinner listener keeps niaosuan
 * in step with the selection. The submit button checks both before postTest reads the tag and
 * niaosuan.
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

public class NiaoSuanBuluActivity extends AppCompatActivity {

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
    private TimePickerView pvTime;
    private ArrayAdapter<String> arrayAdapter;
    /**
     * Index 0 holds the prompt string and indices 1 to 1151 hold 50 to 1200, so index i holds the
     * value i + 49.
     */
    private ArrayList<String> arrayList = new ArrayList<>();
    private String niaosuan="";
    private HttpSubscriber mHttpObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_niao_suan_bulu);
        ButterKnife.bind(this);
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        arrayList.add("点击补录");
        // The range ends at 1201, so 1200 is the last value, giving 1151 numeric entries.
        for (int i = 50; i < 1201; i++) {
            arrayList.add(String.valueOf(i));
        }
        tvData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initDate();

            }
        });

        arrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, arrayList);
        spXinlv.setAdapter(arrayAdapter);
        // Index 301 holds 301 + 49 = 350, the value shown first.
        spXinlv.setSelection(301);
        spXinlv.setOnItemSelectedListener(new NiaosuanSelectedListener());

        btRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is compared against the prompt string. It changes only when
                // onTimeSelect writes a picked time, and that same callback sets the tag that
                // postTest needs.
                if (tvData.getText().toString().equals("点击补录")) {
                    ToastUtils.showToast("请选择时间");
                    return;
                }if (niaosuan.equals("")) {
                    ToastUtils.showToast("请选择尿酸");
                    return;
                }
                postTest();
            }
        });
    }
    private void initDate() {
        // A new picker is built on every tap. The custom buttons reach it through the pvTime
        // field, which is assigned before they can be clicked.
        pvTime = new TimePickerView.Builder(NiaoSuanBuluActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The text gets a display pattern and the tag gets a plain pattern for the
                // request, so the two can differ without affecting what is sent.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日" + "  HH:mm");
                String time = simpleDateFormat.format(date);
                tvData.setText(time);
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                time = simpleDateFormat.format(date);
                tvData.setTag(time);
            }
        })
                .setLayoutRes(R.layout.dialog_pickerview_custom_pick_date_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // Clearing the root's click listener keeps taps on the dialog body from
                        // triggering any listener that was set on it.
                        v.setOnClickListener(null);
                        final View tvSubmit = v.findViewById(R.id.sure);
                        View ivCancel = v.findViewById(R.id.cancel);
                        TextView title = (TextView) v.findViewById(R.id.title_text_view);
                        title.setText("补录时间");
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData delivers the wheels' current value to onTimeSelect,
                                // and dismiss then closes the dialog.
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
                .setLineSpacingMultiplier(1.2f)
                .setTextColorCenter(ContextCompat.getColor(this, R.color.colorAccent))
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("", "", "", "", "", "")
                .setRangDate(null, Calendar.getInstance())
                .isDialog(true)
                .build();
        // The wheels open on the current time.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * Keeps niaosuan equal to the selected entry; the index maps straight into arrayList. Index 0
     * is the prompt text, which leaves niaosuan empty for the submit check.
     */
    class NiaosuanSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            niaosuan = i == 0 ? "" : arrayList.get(i);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }
    private void postTest() {
        mHttpObserver = new HttpSubscriber<>(new OnResultCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                finish();
            }

            @Override
            public void onError(int code, String message) {
                LogUtil.e(code + "code" + message);
            }
        });
        // getTag is read as a string. The submit checks above ensure a time was picked, so the tag
        // is set.
        HttpManager.getInstance().postTestNiaosuan(mHttpObserver,"4",tvData.getTag().toString(),niaosuan);
    }
}
