/*
 * Lets the user back-fill one reading by picking a date and time, typing a value and posting it.
 * tvData holds the chosen time twice: as display text, and as a tag in machine format. btRight
 * sends the tag and the trimmed input through postTest only after checking that a time was picked
 * and that the value parses into range. A successful post closes the screen, while a failed one is
 * only logged and leaves the form open for another try.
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

public class TiwenActivity extends AppCompatActivity {
    ImageView toolbar;
    TextView toolbarCenterText;
    TextView btRight;
    LinearLayout llToolbar;
    TextView tvData;
    TextView tvXuetang;
    EditText etXuetang;
    /**
     * Rebuilt on every tap of tvData by initDate; the custom layout's buttons reach the picker
     * through this field.
     */
    private TimePickerView pvTime;
    /**
     * Replaced by each postTest call, so it holds only the latest request's subscriber.
     */
    private HttpSubscriber mHttpObserver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiwen);
        // Must run before the listeners below are attached, because it fills toolbar, btRight,
        // tvData and the other view fields.
        ButterKnife.bind(this);
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order and stop at the first failure: no time picked (tvData still
                // shows the prompt, which only onTimeSelect replaces), then an empty value, then
                // an out-of-range or unparsable value. postTest reads the tag, which onTimeSelect
                // sets together with the text.
                if(tvData.getText().toString().equals("点击补录")){
                    ToastUtils.showToast("请选择时间");
                }else if(etXuetang.getText().toString().trim().equals("")){
                    ToastUtils.showToast("请填写体温值");
                }else if(!isValidTiwen(etXuetang.getText().toString().trim())){
                    ToastUtils.showToast("请输入正确的体温值");
                } else {
                    postTest();
                }
            }
        });
        tvData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initDate();
            }
        });
        tvXuetang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps the static label for the input field; nothing swaps it back.
                tvXuetang.setVisibility(View.GONE);
                etXuetang.setVisibility(View.VISIBLE);

            }
        });
    }
    private void initDate(){
        pvTime=new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The text is for display, and the tag carries the yyyy-MM-dd HH:mm form that
                // postTest sends. Both are set together, so a replaced text implies a tag.
                tvData.setText(new SimpleDateFormat("yyyy年MM月dd日  HH:mm").format(date));
                tvData.setTag(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
            }
        })
                .setLayoutRes(R.layout.dialog_pickerview_custom_pick_date_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        v.setOnClickListener(null);
                        View tvSubmit = v.findViewById(R.id.sure);
                        View ivCancel = v.findViewById(R.id.cancel);
                        TextView tv = (TextView) v.findViewById(R.id.title_text_view);
                        tv.setText("补录时间");

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onTimeSelect with the wheel's current date
                                // before the dialog closes; cancel skips it and leaves tvData
                                // unchanged.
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
                .setTextColorCenter(ContextCompat.getColor(this,R.color.colorAccent))
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("", "", "", "", "", "")
                .setRangDate(null,Calendar.getInstance())
                .isDialog(true)
                .build();
        // Opens at the current moment, which is also the end of the range given to setRangDate.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }
    /**
     * Accepts 30 to 39.9 inclusive: "37.5" passes, while "40" and "29.9" fail. Text that
     * Double.parseDouble rejects, such as "abc", returns false instead of throwing.
     */
    private boolean isValidTiwen(String s){
        try {
            double v = Double.parseDouble(s);
            return !(v<30||v>39.9);
        } catch (NumberFormatException e) {
            return false;
        }
    }
    private void postTest() {
        mHttpObserver = new HttpSubscriber<>(new OnResultCallBack<String>() {
            @Override
            public void onSuccess(String bean) {
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.e(code+"code"+msg);
            }
        });
        // Sends the fixed "9", the tag written by onTimeSelect and the trimmed input.
        HttpManager.getInstance().postTestXinlv(mHttpObserver,"9",tvData.getTag().toString(),etXuetang.getText().toString().trim());
    }

}
