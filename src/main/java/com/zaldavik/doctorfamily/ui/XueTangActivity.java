/*
 * Lets the user back-fill one blood-glucose reading. A date-time from a picker dialog, a choice
 * between two meal labels and a typed value are posted through HttpManager, and the screen closes
 * on success. The two labels act as a toggle that recolours them and sets type, and tapping
 * tvXuetang swaps it for the edit field. The picker callback writes the display text and
 * machine-format tag of tvData. The right toolbar button validates the time and the value before
 * postTest reads that tag, type and the trimmed input.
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
import java.util.Calendar;
import java.util.Date;

public class XueTangActivity extends AppCompatActivity {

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
    @BindView(R.id.tv_xuetang)
    TextView tvXuetang;
    @BindView(R.id.tv_canqian)
    TextView tvCanqian;
    @BindView(R.id.tv_canhou)
    TextView tvCanhou;
    @BindView(R.id.et_xuetang)
    EditText etXuetang;
    private HttpSubscriber mHttpObserver;
    private TimePickerView pvTime;
    private  Boolean canqian=true,canhou=false;
    /**
     * type is sent with the post; it starts at "1", matching tvCanqian, and the two label
     * listeners switch it between "1" and "2".
     */
    private String type = "1", xueTang = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xue_tang);
        ButterKnife.bind(this);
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

        // Tapping tvCanqian highlights it, turns tvCanhou black and sets type to "1". The tvCanhou
        // listener mirrors this with "2", so after either tap the two labels show opposite colours
        // and type matches the highlighted one.
        tvCanqian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                canqian = true;
                canhou = false;
                tvCanqian.setTextColor(0xffd26027);
                tvCanhou.setTextColor(Color.BLACK);
                type = "1";
            }
        });
        tvCanhou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                canhou = true;
                canqian = false;
                tvCanqian.setTextColor(Color.BLACK);
                tvCanhou.setTextColor(0xffd26027);
                type = "2";
            }
        });
        tvXuetang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the label for the edit field. Nothing here switches it back, and the
                // submit check reads only etXuetang.
                tvXuetang.setVisibility(View.GONE);
                etXuetang.setVisibility(View.VISIBLE);
            }
        });
        btRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tvData's tag is only set by the picker callback, so this placeholder check has
                // to stay ahead of postTest, which calls getTag().
                if (tvData.getText().toString().equals("点击补录")){
                    ToastUtils.showToast("请选择时间");
                    return;
                }else if (etXuetang.getText().toString().trim().equals("")){
                    ToastUtils.showToast("请填写血糖");
                    return;
                }else if (Double.parseDouble(etXuetang.getText().toString().trim()) > 60||Double.parseDouble(etXuetang.getText().toString().trim()) < 0){
                    ToastUtils.showToast("请输入正确的血糖值");
                    return;
                }
                postTest();
            }
        });
    }

    /**
     * Builds a new picker on each tap. On confirmation the display form goes into tvData's text
     * and the "yyyy-MM-dd HH:mm" form into its tag.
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
                                // returnData runs before dismiss so onTimeSelect receives the
                                // selection; cancel only closes the dialog, and tvData keeps its
                                // previous value.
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
        // The range set above ends at the time of building, so no future moment can be picked; the
        // wheels open at the current time.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }


    /**
     * Posts the fixed code "3", the tag time, type and the trimmed glucose text as typed rather
     * than the parsed number. Success closes the screen; an error is only logged.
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
        HttpManager.getInstance().postTestXuetang(mHttpObserver, "3",
                tvData.getTag().toString(), type, etXuetang.getText().toString().trim());
    }
}
