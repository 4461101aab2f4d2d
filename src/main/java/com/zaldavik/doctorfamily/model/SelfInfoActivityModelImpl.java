/*
 * Backs the personal-info screen. setUserInfo stores the screen's views, shows the profile it is
 * given, then requests a fresh profile for the saved userId and redraws through setInfo when it
 * arrives. The other methods open editors for single fields: text dialogs for name, height, weight
 * and waist, a sex picker, a birthday picker seeded from the shown date, and the receiving-address
 * screen. Each editor reads the current text from the views passed to it. startReceivingaddress
 * also uses the phone number that setInfo last stored, so setUserInfo has to run before it.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Intent;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.entity.UserInfoEntity;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.ui.DrawLeft.ReceivingaddressActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.SelfInfoActivity;
import com.zaldavik.doctorfamily.utils.BirthDaySelectDialog;
import com.zaldavik.doctorfamily.utils.CircleImageView;
import com.zaldavik.doctorfamily.utils.DefultEdittextDialog;
import com.zaldavik.doctorfamily.utils.SexSelectDialog;
import com.zaldavik.doctorfamily.utils.SharePrefUtil;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SelfInfoActivityModelImpl implements SelfInfoActivityModel {

    /**
     * Screen and views kept by setUserInfo so that setInfo can redraw them later, including from
     * the network callback.
     */
    private SelfInfoActivity selfInfoActivity;

    private CircleImageView headimg;
    private TextView tvName;
    private TextView sex;
    private TextView tel;
    private TextView tvAddress;
    private TextView tvHeight;
    private TextView tvWeight;
    private TextView tvWaist;
    private TextView tvBirthday;
    /**
     * Phone number last shown by setInfo, passed to the address screen as tel. It stays empty
     * until setInfo has run.
     */
    private String sTel = "";

    private UserInfoEntity.ResultBean mResultBean;

    @Override
    public void startSelectHeaderPhoto(SelfInfoActivity selfInfoActivity, CircleImageView headimg) {
    }

    /**
     * activity 上下文 activity对象
     * type 弹窗类型 String
     * 姓名: name
     * 身高: height
     * 体重: weight
     * 腰身尺寸: waist
     */
    @Override
    public void showEditTextDialog(SelfInfoActivity selfInfoActivity, String type, TextView mname, TextView msex, TextView mheight, TextView mweight, TextView mwaist) {
        // Each type picks the title, hint and target view. The dialog is prefilled with the
        // target's current text and is handed that view to write into. The type "sex" and any
        // unknown type open nothing here.
        if (type.equals("name")) {
            new DefultEdittextDialog.Builder(selfInfoActivity)
                    .setTitle(selfInfoActivity.getString(R.string.name))
                    .setLeftButton(selfInfoActivity.getString(R.string.complete))
                    .setRightButton(selfInfoActivity.getString(R.string.cancel))
                    .setType("name")
                    .setEdittextbody(mname.getText().toString())
                    .TextView(mname)
                    .setHint(selfInfoActivity.getString(R.string.Pleaseenterthename))
                    .show();
        } else if (!type.equals("sex")) {
            // Height, weight and waist follow the same pattern as name and differ only in their
            // strings and target view.
            if (type.equals("height")) {
                new DefultEdittextDialog.Builder(selfInfoActivity)
                        .setTitle(selfInfoActivity.getString(R.string.sheight))
                        .setLeftButton(selfInfoActivity.getString(R.string.complete))
                        .setRightButton(selfInfoActivity.getString(R.string.cancel))
                        .setType("height")
                        .setEdittextbody(mheight.getText().toString())
                        .TextView(mheight)
                        .setHint(selfInfoActivity.getString(R.string.Pleaseentertheheight))
                        .show();
            } else if (type.equals("weight")) {
                new DefultEdittextDialog.Builder(selfInfoActivity)
                        .setTitle(selfInfoActivity.getString(R.string.bodyweight))
                        .setLeftButton(selfInfoActivity.getString(R.string.complete))
                        .setRightButton(selfInfoActivity.getString(R.string.cancel))
                        .setType("weight")
                        .setEdittextbody(mweight.getText().toString())
                        .TextView(mweight)
                        .setHint(selfInfoActivity.getString(R.string.Pleaseentertheweight))
                        .show();
            } else if (type.equals("waist")) {
                new DefultEdittextDialog.Builder(selfInfoActivity)
                        .setTitle(selfInfoActivity.getString(R.string.Thewaist))
                        .setLeftButton(selfInfoActivity.getString(R.string.complete))
                        .setRightButton(selfInfoActivity.getString(R.string.cancel))
                        .setType("waist")
                        .setEdittextbody(mwaist.getText().toString())
                        .TextView(mwaist)
                        .setHint(selfInfoActivity.getString(R.string.Pleaseenterthewaist))
                        .show();
            }
        }
    }

    @Override
    public void showSexDialog(SelfInfoActivity selfInfoActivity, TextView sex) {
        // Maps the shown label to the picker's preselection. The man string gives "1" and the girl
        // string gives "2". Anything else, such as the please-select placeholder, gives an empty
        // type.
        String set = "";
        if(sex.getText().toString().equals(selfInfoActivity.getString(R.string.man))) {
            set = "1";
        }else if(sex.getText().toString().equals(selfInfoActivity.getString(R.string.girl))) {
            set = "2";
        }
        new SexSelectDialog.Builder(selfInfoActivity)
                .setType(set)
                .TextView(sex)
                .show();
    }

    @Override
    public void startReceivingaddress(final SelfInfoActivity selfInfoActivity, TextView tvAddress, TextView tvName, TextView tvPhone) {
        Intent mIntent = new Intent(selfInfoActivity, ReceivingaddressActivity.class);
        // The address goes along only when it is neither the placeholder text nor blank once
        // spaces are removed, so "  " is dropped. id is always "0" here, and tel comes from sTel
        // rather than from tvPhone.
        if (!tvAddress.getText().toString().equals(selfInfoActivity.getString(R.string.Clicktoperfect)) && !tvAddress.getText().toString().replace(" ", "").isEmpty()) {
            mIntent.putExtra("address", tvAddress.getText().toString());
        }
        mIntent.putExtra("id", "0");
        mIntent.putExtra("name", tvName.getText().toString());
        mIntent.putExtra("tel", sTel);
        selfInfoActivity.startActivity(mIntent);
    }

    @Override
    public void setUserInfo(UserInfoEntity.ResultBean mResultBean, SelfInfoActivity selfInfoActivity, CircleImageView headimg, TextView tvName, TextView sex,
                            TextView tel, TextView tvAddress, TextView tvHeight, TextView tvWeight, TextView tvWaist, TextView tvBirthday) {
        // Views are stored before setInfo runs, because setInfo writes to these fields rather than
        // to parameters.
        this.selfInfoActivity = selfInfoActivity;
        this.headimg = headimg;
        this.tvName = tvName;
        this.sex = sex;
        this.tel = tel;
        this.tvAddress = tvAddress;
        this.tvHeight = tvHeight;
        this.tvWeight = tvWeight;
        this.tvWaist = tvWaist;
        this.tvBirthday = tvBirthday;
        // Shows the given profile at once; the response to the request below may redraw it.
        setInfo(mResultBean);
        HttpSubscriber<UserInfoEntity.ResultBean> httpSubscriber = new HttpSubscriber<>(new OnResultCallBack<UserInfoEntity.ResultBean>() {

            @Override
            public void onSuccess(UserInfoEntity.ResultBean mResultBean) {
                setInfo(mResultBean);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        // Profile request for the userId saved in preferences, with an empty string if none is
        // saved. Errors are ignored, which leaves the first render in place.
        HttpManager.getInstance().userinfo(httpSubscriber, SharePrefUtil.getString(selfInfoActivity, "userId", ""));
    }

    /**
     * Writes one profile into the stored views. Empty fields fall back: the head image to a fixed
     * default image address, sex to the please-select text, phone to the saved tel preference, and
     * height, weight, waist, birthday and address to the click-to-complete placeholder. An empty
     * name leaves the name view unchanged.
     */
    public void setInfo(UserInfoEntity.ResultBean mResultBean) {
        String icon;
        if(!mResultBean.getHeadimg().isEmpty()) {
            icon = mResultBean.getHeadimg();
        }else {
            icon = "https://admin.example/Public/default_headimg.png";
        }
        headimg.setBorderWidth(0);
        Glide.with(selfInfoActivity)
                .load(icon)
                .into(headimg);
        if(!mResultBean.getName().isEmpty()) {
            tvName.setText(mResultBean.getName());
        }
        if (!mResultBean.getSex().isEmpty()) {
            sex.setText(mResultBean.getSex());
        } else {
            sex.setText(selfInfoActivity.getString(R.string.Pleaseselec));
        }
        // Also records the shown number in sTel for startReceivingaddress, whether it comes from
        // the profile or from preferences.
        if (!mResultBean.getTel().isEmpty() && !mResultBean.getTel().equals("")) {
            tel.setText(mResultBean.getTel());
            sTel = mResultBean.getTel();
        } else {
            tel.setText(SharePrefUtil.getString(selfInfoActivity, "tel", ""));
            sTel = SharePrefUtil.getString(selfInfoActivity, "tel", "");
        }
        if (!mResultBean.getHeight().isEmpty()) {
            tvHeight.setText(mResultBean.getHeight());
        } else {
            tvHeight.setText(selfInfoActivity.getString(R.string.Clicktoperfect));
        }
        if (!mResultBean.getWeight().isEmpty()) {
            tvWeight.setText(mResultBean.getWeight());
        } else {
            tvWeight.setText(selfInfoActivity.getString(R.string.Clicktoperfect));
        }
        if (!mResultBean.getWaist().isEmpty()) {
            tvWaist.setText(mResultBean.getWaist());
        } else {
            tvWaist.setText(selfInfoActivity.getString(R.string.Clicktoperfect));
        }
        // Only the year decides whether a birthday is shown. For example, year 1990, month 5 and
        // day 3 show "1990-5-3", which setBirthDay later splits on "-".
        if (!mResultBean.getBirth_year().isEmpty()) {
            String birthday = "";
            birthday += mResultBean.getBirth_year() + "-";
            birthday += mResultBean.getBirth_month() + "-";
            birthday += mResultBean.getBirth_day();
            tvBirthday.setText(birthday);
        } else {
            tvBirthday.setText(selfInfoActivity.getString(R.string.Clicktoperfect));
        }
        // A non-null province name selects the joined form, with province, city, area and street
        // separated by "-", as in "P-C-A-Street".
        if (mResultBean.getProvince_name() != null) {
            String address = "";
            address += mResultBean.getProvince_name() + "-";
            address += mResultBean.getCity_name() + "-";
            address += mResultBean.getArea_name() + "-";
            address += mResultBean.getAddress();
            tvAddress.setText(address);
        } else {
            tvAddress.setText(selfInfoActivity.getString(R.string.Clicktoperfect));
        }
    }

    @Override
    public void setBirthDay(SelfInfoActivity selfInfoActivity, TextView tvBirthday) {
        // Spaces are removed before the placeholder check and the split, so "1990 - 5 - 3" becomes
        // "1990-5-3".
        String sBirthday = tvBirthday.getText().toString().replace(" ", "");
        if (!sBirthday.equals(selfInfoActivity.getString(R.string.Clicktoperfect))) {
            // Expects year-month-day. list[1] is reduced by one because the dialog takes a
            // zero-based month, so "1990-5-3" seeds 1990, 4, 3.
            String[] list = sBirthday.split("-");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String date = sdf.format(new Date(System.currentTimeMillis()));   //把时间戳处理成期望格式的时间
            // The current year Y bounds the picker to Y-150 through Y, with months 1 to 12 and
            // days 1 to 31.
            String[] tiemd = date.split("-");
            new BirthDaySelectDialog.Builder(selfInfoActivity)
                    .setBirthDay(tvBirthday)
                    .setStartDataAndEndData(Integer.parseInt(tiemd[0]) - 150, Integer.parseInt(tiemd[0]), 1, 12, 1, 31)
                    .setYearMonthDay(Integer.parseInt(list[0]), Integer.parseInt(list[1]) - 1, Integer.parseInt(list[2]))
                    .show();
        } else {
            // When no birthday is shown, the picker opens on today's date, again with the month
            // reduced by one.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String date = sdf.format(new Date(System.currentTimeMillis()));   //把时间戳处理成期望格式的时间
            String[] tiemd = date.split("-");
            new BirthDaySelectDialog.Builder(selfInfoActivity)
                    .setBirthDay(tvBirthday)
                    .setStartDataAndEndData(Integer.parseInt(tiemd[0]) - 150, Integer.parseInt(tiemd[0]), 1, 12, 1, 31)
                    .setYearMonthDay(Integer.parseInt(tiemd[0]), Integer.parseInt(tiemd[1]) - 1, Integer.parseInt(tiemd[2]))
                    .show();
        }
    }

}
