/*
 * Back-fills one reading for the user. A dialog time picker sets both the shown date text and a
 * machine-format tag on tvData, and a spinner offers a placeholder followed by the values 50 to
 * 100. The right toolbar button checks that a time and a value were chosen, then posts them
 * through HttpManager. The activity closes only when the request succeeds.
 */
package com.zaldavik.doctorfamily;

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

public class XueYangBuluActivity extends AppCompatActivity {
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
    @BindView(R.id.sp_xueyang)
    Spinner spXueyang;
    private TimePickerView pvTime;
    private HttpSubscriber mHttpObserver;
    /**
     * Holds the spinner's current entry as text. It starts empty and is set only by
     * XueyangSelectedListener.
     */
    private String xueyang="";
    private ArrayAdapter<String> arrayAdapter;
    /**
     * Index 0 is the placeholder "点击补录", and indexes 1 to 51 hold "50" to "100", so a spinner
     * position maps straight to a list index.
     */
    private ArrayList<String> arrayList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xue_yang_bulu);
        ButterKnife.bind(this);
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tvData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDate();
            }
        });


        arrayList.add("点击补录");
        // The bound is exclusive, so i runs from 50 to 100, which adds 51 entries.
        for (int i=50;i<101;i++){
            arrayList.add(i+"");
        }
        btRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tvData's text changes only in onTimeSelect, so it still equals the placeholder
                // if no time has been picked yet.
                if (tvData.getText().toString().equals("点击补录")){
                    ToastUtils.showToast("请选择时间");
                return;
                }else if (xueyang.equals("") || xueyang.equals("点击补录")){
                    ToastUtils.showToast("请填写血氧");
                    return;
                }
                // The post reads tvData's tag, which is set together with the shown text when a
                // time is picked.
                postTest();
            }
        });
        arrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, arrayList);
        spXueyang.setAdapter(arrayAdapter);
        spXueyang.setOnItemSelectedListener(new XueyangSelectedListener());



    }


    /**
     * Builds a fresh dialog picker on each tap. It shows year through minute with no seconds, and
     * its range is capped at the current moment.
     */
    private void initDate() {

//时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The display text uses Chinese date units, while the tag on the next line keeps a
                // "yyyy-MM-dd HH:mm" string that is later sent to the server.
                tvData.setText(new SimpleDateFormat("yyyy年MM月dd日  HH:mm").format(date));
                tvData.setTag(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
            }
        })

                .setLayoutRes(R.layout.dialog_pickerview_custom_pick_date_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        v.setOnClickListener(null);
                        final View ivSubmit = v.findViewById(R.id.sure);
                        final View ivCancel = v.findViewById(R.id.cancel);
                        ((TextView) v.findViewById(R.id.title_text_view)).setText("补录时间");

                        ivSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData() fires onTimeSelect with the wheel's current value.
                                // pvTime is already assigned when this click can happen, because
                                // the field is set once build() returns.
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Cancel closes the dialog without calling onTimeSelect, so tvData
                                // keeps its previous text and tag.
                                pvTime.dismiss();
                            }
                        });

                    }
                })
                .setContentSize(28)
                .setDividerColor(Color.parseColor("#FFFFFF"))
                .setLineSpacingMultiplier(1.2f)
                .setTextColorCenter(ContextCompat.getColor(this, R.color.colorAccent))//设置选中item文字颜色
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("", "", "", "", "", "")
                .setRangDate(null, Calendar.getInstance())
                .isDialog(true)
                .build();
        // The wheels open at the current time, which is also the latest time the range allows.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();

    }

    private void postTest() {
        // A new subscriber is made for each submit. On success the activity finishes, and on error
        // the code and message are only logged, so the screen stays open.
        mHttpObserver = new HttpSubscriber<>(new OnResultCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                XueYangBuluActivity.this.finish();
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.e(code+"code"+msg);
            }
        });
        HttpManager.getInstance().postTestXinlv(mHttpObserver,"6",tvData.getTag().toString(),xueyang);
    }

    class XueyangSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Stores the string at the selected position, for example position 1 gives "50" and
            // position 0 gives the placeholder.
            xueyang=arrayList.get(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }

}
