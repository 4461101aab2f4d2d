/*
 * Binds measurement records to chart rows. Each row gets a timestamp, a hand-entry marker, a
 * colour by level, and up to two name/value pairs chosen by the test type given to the
 * constructor. The type string is parsed on every bind and selects which reading fields fill the
 * pairs; only type 1 fills the second pair.
 */
package com.zaldavik.doctorfamily.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.entity.TestFormEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CharAdapter extends BaseQuickAdapter<TestFormEntity.ResultBean, BaseViewHolder> {
    /**
     * A numeric string that picks the measurement kind; it is the same for every row of this
     * adapter.
     */
    private String mTest_Type;

    public CharAdapter(int layoutResId, @Nullable List<TestFormEntity.ResultBean> data, String test_type) {
        super(layoutResId, data);
        mTest_Type = test_type;
    }

    @Override
    protected void convert(BaseViewHolder helper, TestFormEntity.ResultBean item) {
        TextView mName1Txt = helper.getView(R.id.tv_char_item_1name);
        TextView mValue1Txt = helper.getView(R.id.tv_char_item_1value);

        TextView mName2Txt = helper.getView(R.id.tv_char_item_2name);
        TextView mValue2Txt = helper.getView(R.id.tv_char_item_2value);

        TextView mTime = helper.getView(R.id.ll_char_itemdata);

        TextView mInputHandTxt = helper.getView(R.id.tv_Manualmakeup);

        // Both day and time are needed; if either is null, the time view is cleared.
        if ((item.getDay() != null) && (item.getTime() != null)) {
            mTime.setText(item.getDay() + "\n" + item.getTime());
        } else {
            mTime.setText("");
        }
        // Only the string "1" marks a hand entry; INVISIBLE rather than GONE keeps the label's
        // space, so rows stay aligned.
        if ((item.getIs_input() != null) && (item.getIs_input().equals("1"))) {
            mInputHandTxt.setVisibility(View.VISIBLE);
        } else {
            mInputHandTxt.setVisibility(View.INVISIBLE);
        }
        // Levels 1 to 3 color both values green, orange and red; other levels keep the labels'
        // plain color.
        mValue1Txt.setTextColor(mName1Txt.getTextColors());
        mValue2Txt.setTextColor(mName2Txt.getTextColors());
        if (item.getLevel() != null) {
            if (item.getLevel().equals("1")) {
                mValue1Txt.setTextColor(Color.parseColor("#308641"));
                mValue2Txt.setTextColor(Color.parseColor("#308641"));
            } else if (item.getLevel().equals("2")) {
                mValue1Txt.setTextColor(Color.parseColor("#EA9D38"));
                mValue2Txt.setTextColor(Color.parseColor("#EA9D38"));
            } else if (item.getLevel().equals("3")) {
                mValue1Txt.setTextColor(Color.parseColor("#D15331"));
                mValue2Txt.setTextColor(Color.parseColor("#D15331"));
            }
        }
        // A null type leaves both name/value pairs unset; a non-numeric one makes parseInt throw.
        // A missing value leaves its text blank rather than a recycled row's earlier value.
        mValue1Txt.setText("");
        if (null != mTest_Type) {
            // Parsed again for each row; for example "5" selects case 5.
            switch (Integer.parseInt(mTest_Type)) {
                case 1://血压
                    // For type 1 the labels are set only when their reading exists, so a missing
                    // reading blanks just the value and leaves the label as the layout or a
                    // recycled row had it.
                    if (item.getSystolic() != null) {
                        mName1Txt.setText("高压");
                        mValue1Txt.setText(item.getSystolic());
                    } else {
                        mValue1Txt.setText("");
                    }
                    // The low reading is handled on its own, so one pair can show while the other
                    // is blank.
                    if (item.getDiastolic() != null) {
                        mName2Txt.setText("低压");
                        mValue2Txt.setText(item.getDiastolic());
                    } else {
                        mValue2Txt.setText("");
                    }
                    break;
                case 2://心率
                    // Types 2 to 9 fill only the first pair; the second pair keeps whatever text
                    // it had.
                    if (item.getHeart_rate() != null) {
                        mName1Txt.setText("心率");
                        mValue1Txt.setText(item.getHeart_rate());
                    }
                    break;
                case 3://血糖
                    if (item.getSugar() != null) {
                        // Blood sugar uses the record's status string as its label instead of a
                        // fixed name.
                        mName1Txt.setText(item.getStatus());
                        mValue1Txt.setText(item.getSugar());
                    }
                    break;
                case 4://尿酸
                    if (item.getBlooduric() != null) {
                        mName1Txt.setText("尿酸");
                        mValue1Txt.setText(item.getBlooduric());
                    }
                    break;
                case 5://胆固醇
                    if (item.getChol() != null) {
                        mName1Txt.setText("胆固醇");
                        mValue1Txt.setText(item.getChol());
                    }
                    break;
                case 6://血氧
                    if (item.getOxygen() != null) {
                        mName1Txt.setText("血氧");
                        mValue1Txt.setText(item.getOxygen());
                    }
                    break;
                case 8://bmi
                    if (item.getBmi() != null) {
                        mName1Txt.setText("BMI");
                        mValue1Txt.setText(item.getBmi());
                    }
                    break;
                case 9://体温
                    if (item.getTemp() != null) {
                        mName1Txt.setText("体温");
                        mValue1Txt.setText(item.getTemp());
                    }
                    break;
                // Type 7 and any unlisted type fall here, leaving the first value blank from the
                // reset above.
                default:
                    break;
            }
        }
    }
}
