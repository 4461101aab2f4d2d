/*
 * Profile-completion screen that collects name, sex, birthday, address, height, weight, waist and
 * an optional avatar. It submits them together with the tel and password from the launch intent,
 * then logs in through LoginUtils. Each field is edited in a dialog that writes its result
 * straight into its TextView, and saveInfo reads the values back from those TextViews. The avatar
 * arrives as a Bitmap over EventBus, which is registered in onCreate and unregistered in
 * onDestroy. Province, city and area come back through onActivityResult with request code 101.
 * When the server accepts the profile, the response fields are saved to preferences and LoginUtils
 * connects to RongIM with the returned token.
 */
package com.zaldavik.doctorfamily.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldavik.doctorfamily.PhotoPicker.PhotoPickerActivity;
import com.zaldavik.doctorfamily.PhotoPicker.utils.Basetobitmap;
import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.entity.RegverifyCodeEntity;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.ui.DrawLeft.ReceivingaddressActivity;
import com.zaldavik.doctorfamily.utils.BirthDaySelectDialog;
import com.zaldavik.doctorfamily.utils.CircleImageView;
import com.zaldavik.doctorfamily.utils.DefultPerfectInfoEdittextDialog;
import com.zaldavik.doctorfamily.utils.PermissionUtils;
import com.zaldavik.doctorfamily.utils.SexSelectDialog;
import com.zaldavik.doctorfamily.utils.SharePrefUtil;
import com.zaldavik.doctorfamily.utils.ToastUtils;
import com.zaldavik.doctorfamily.widget.LoadDialog;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PerfectInfoActivity extends AppCompatActivity {


    @BindView(R.id.ci_headpic)
    CircleImageView ciHeadpic;
    @BindView(R.id.rl_Receivingaddress)
    RelativeLayout rlReceivingaddress;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.rl_my_sheight)
    RelativeLayout rlMySheight;
    @BindView(R.id.rl_waist)
    RelativeLayout rlWaist;
    @BindView(R.id.rl_phonenum)
    RelativeLayout rlPhonenum;
    @BindView(R.id.rl_bodyweight)
    RelativeLayout rlBodyweight;
    @BindView(R.id.bt_save)
    Button btSave;
    @BindView(R.id.rl_birthday)
    RelativeLayout rlBirthday;


    /**
     * tel and password come from the launch intent and are sent with the profile. file holds the
     * avatar as a data URI and stays empty if no picture was picked. provice, city and area stay
     * null until an address is returned.
     */
    private String tel = "";
    private String password = "";
    private String file = "";
    private String detailedaddress = "";
    private String provice;
    private String city;
    private String area;
    private boolean isGetRongToken = false;
    private RegverifyCodeEntity.ResultBean mResultBean;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_bodyweight)
    TextView tvBodyweight;
    @BindView(R.id.tv_waist)
    TextView tvWaist;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_Birthday)
    TextView tvBirthday;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfectinfo);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // tel is taken only when non-empty, and then it is also shown in the phone row. password
        // is taken whenever the extra is present, even if it is empty.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("tel"))) {
            tel = getIntent().getStringExtra("tel");
            tvPhone.setText(tel);
        }
        if (getIntent().getStringExtra("password") != null) {
            password = getIntent().getStringExtra("password");
        }

        // Only a preview of the default avatar is shown. file stays empty, so the server receives
        // no image unless a picture is picked.
        Glide.with(PerfectInfoActivity.this)
                .load("https://admin.health-app.example/Public/default_headimg.png")
                .into(ciHeadpic);
        // The permission request also runs again in every onResume, so it runs twice when the
        // screen first opens.
        PermissionUtils.doMorePermission(PerfectInfoActivity.this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        PermissionUtils.doMorePermission(PerfectInfoActivity.this);

    }

    @Subscribe
    public void uploadHeadImg(Bitmap bitmap) {
        if (bitmap != null) {
            ciHeadpic.setImageBitmap(bitmap);
            file = "data:image/jpg;base64," + Basetobitmap.bitmapToBase64head(bitmap);
        }


    }


    @OnClick({R.id.ci_headpic, R.id.rl_Receivingaddress
            , R.id.rl_name, R.id.rl_sex, R.id.rl_my_sheight
            , R.id.rl_waist, R.id.rl_bodyweight
            , R.id.bt_save, R.id.rl_birthday})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ci_headpic:
                Intent intent = new Intent(PerfectInfoActivity.this, PhotoPickerActivity.class);
                intent.putExtra("isSubmit", false);
                intent.putExtra("type", "headpic");
                startActivity(intent);
                break;

            case R.id.rl_Receivingaddress:
                openReceivingaddress();
                break;

            case R.id.rl_name:
                showDailog("name", tvName);
                break;
            case R.id.rl_birthday:
                setBirthDay(tvBirthday);
                break;
            case R.id.rl_sex:
                showSexDialog(tvSex);
                break;

            case R.id.rl_my_sheight:
                showDailog("height", tvHeight);
                break;

            case R.id.rl_waist:
                showDailog("waist", tvWaist);
                break;

            case R.id.rl_bodyweight:
                showDailog("weight", tvBodyweight);
                break;


            case R.id.bt_save:
                saveInfo();
                break;
        }
    }

    /**
     * Each field is read from the text currently displayed in its row.
     */
    private void saveInfo() {
        String name = tvName.getText().toString();
        String sex = tvSex.getText().toString();
        String address = tvAddress.getText().toString();
        String height = tvHeight.getText().toString();
        String weight = tvBodyweight.getText().toString();
        String waist = tvWaist.getText().toString();
        String birthday = tvBirthday.getText().toString();
        // A field still showing its placeholder counts as unfilled. These literal strings must
        // match the placeholder texts exactly, or an unfilled field would pass the check.
        if (!TextUtils.isEmpty(name)
                && !TextUtils.isEmpty(sex)
                && !TextUtils.isEmpty(address)
                && !TextUtils.isEmpty(height)
                && !TextUtils.isEmpty(weight)
                && !TextUtils.isEmpty(waist)
                && !TextUtils.isEmpty(birthday)
                && !name.equals("请填写姓名")
                && !sex.equals("请选择性别")
                && !address.equals("请选择地址")
                && !height.equals("请填写身高")
                && !weight.equals("请填写体重")
                && !waist.equals("请填写腰围")
                && !birthday.equals("请选择生日")
                ) {
            // Example: "1990 - 05 - 07" becomes "1990-05-07", which splits into ["1990","05","07"]
            // and is sent as year "1990", month "5" and day "7". Sex is sent as "1" only for the
            // text "男" and as "2" for any other value.
            birthday = birthday.replace(" ", "");
            String[] date = birthday.split("-");
            // parseInt drops leading zeros of month and day
            submitData(name, sex.equals("男") ? "1" : "2", provice, city, area, detailedaddress, Integer.parseInt(date[0]) + "", Integer.parseInt(date[1]) + "", Integer.parseInt(date[2]) + "", height, weight, waist, file, tel, password);

        } else {
            ToastUtils.showToast("请完善信息");
        }
    }


    private void submitData(String name, String sex, String
            provice, String city, String area, String detailedaddress, String year, String month, String
                                    day, String height, String weight, String waist, String file, String tel, String password) {
        // On success the dialog stays up here. LoginUtils dismisses it when the RongIM connection
        // succeeds or fails.
        LoadDialog.show(PerfectInfoActivity.this);

        HttpSubscriber httpSubscriber = new HttpSubscriber(new OnResultCallBack<RegverifyCodeEntity.ResultBean>() {
            @Override
            public void onSuccess(RegverifyCodeEntity.ResultBean resultBean) {
                mResultBean = resultBean;
                // These values are saved before the RongIM connect, so LoginUtils's alias retry
                // can read "jpush_id" from preferences.
                SharePrefUtil.saveString(PerfectInfoActivity.this, "token", mResultBean.getToken());
                SharePrefUtil.saveString(PerfectInfoActivity.this, "tel", tel);
                SharePrefUtil.saveString(PerfectInfoActivity.this, "userId", mResultBean.getUser_id());
                SharePrefUtil.saveString(PerfectInfoActivity.this, "jpush_id", mResultBean.getJpush_id());
                SharePrefUtil.saveString(PerfectInfoActivity.this, "name", mResultBean.getName());
                SharePrefUtil.saveString(PerfectInfoActivity.this, "headimg", mResultBean.getHeadimg());
                // btSave is passed so that LoginUtils can make it clickable again on its failure
                // paths.
                LoginUtils loginUtils = new LoginUtils(PerfectInfoActivity.this, btSave, mResultBean);
                loginUtils.rongConnect(mResultBean.getRong_token());
            }

            @Override
            public void onError(int type, String e) {
                // A failed submit only closes the dialog. No message is shown from this screen.
                LoadDialog.dismiss(PerfectInfoActivity.this);

            }
        });
        HttpManager.getInstance().userinfoall(httpSubscriber, name, sex, provice, city, area, detailedaddress, year, month, day, height, weight, waist, file, tel, password);
    }


    /**
     * Pre-fills the picker with the current address unless the row still shows its placeholder.
     * The result arrives in onActivityResult under request code 101.
     */
    private void openReceivingaddress() {
        Intent intent = new Intent(PerfectInfoActivity.this, ReceivingaddressActivity.class);
        if (!tvAddress.getText().toString().equals("请选择地址")) {
            intent.putExtra("address", tvAddress.getText().toString());
        }
        intent.putExtra("isSubmit", false);
        startActivityForResult(intent, 101);
    }


    /**
     * Picks the title and placeholder by type, and an unknown type leaves both empty. The current
     * text is passed as the starting body, which may be the placeholder itself. The dialog is
     * given textView so it can write the result back into it.
     */
    public void showDailog(String type, TextView textView) {
        String title = "";
        String hint = "";
        switch (type) {
            case "name":
                title = getString(R.string.name);
                hint = "请填写姓名";
                break;

            case "height":
                title = getString(R.string.sheight);
                hint = "请填写身高";
                break;
            case "weight":
                title = getString(R.string.bodyweight);
                hint = "请填写体重";
                break;

            case "waist":
                title = getString(R.string.Thewaist);
                hint = "请填写腰围";
                break;
        }
        new DefultPerfectInfoEdittextDialog.Builder(PerfectInfoActivity.this)
                .setTitle(title)
                .setLeftButton(getString(R.string.complete))
                .setRightButton(getString(R.string.cancel))
                .setType(type)
                .setEdittextbody(textView.getText().toString())
                .TextView(textView)
                .setHint(hint)
                .show();
    }


    /**
     * The current text is mapped to "1" for the man string, "2" for the girl string, or "" for
     * anything else, and that value is passed to the dialog as its type.
     */
    public void showSexDialog(TextView textView) {
        String sex = "";
        if (textView.getText().toString().equals(getString(R.string.man))) {
            sex = "1";
        } else if (textView.getText().toString().equals(getString(R.string.girl))) {
            sex = "2";
        }
        new SexSelectDialog.Builder(PerfectInfoActivity.this).setType(sex).TextView(textView).isSubmit(false).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result intent is ignored, whatever the request code.
        if (data == null) {
            return;
        }
        if (requestCode == 101 && resultCode == RESULT_OK) {
            // The address text and its province, city and area are replaced together, and only
            // when the returned address is non-empty. The detailed address is updated on its own,
            // and an empty value keeps the previous one.
            if (!TextUtils.isEmpty(data.getStringExtra("address"))) {
                tvAddress.setText(data.getStringExtra("address"));
                provice = data.getStringExtra("provice");
                city = data.getStringExtra("city");
                area = data.getStringExtra("area");
            }
            if (!TextUtils.isEmpty(data.getStringExtra("detailedaddress"))) {
                this.detailedaddress = data.getStringExtra("detailedaddress");
            }
        }
    }


    public void setBirthDay(TextView textView) {
        String strBirthday = textView.getText().toString().replace(" ", "");
        // Text without a dash is still the hint, so the picker opens at today's date.
        if (strBirthday.contains("-")) {
            // Example: "1990-05-07" opens the picker at (1990, 4, 7), since the month is passed
            // minus one. The selectable years run from the current year minus 150 up to the
            // current year.
            String[] birthday = strBirthday.split("-");
            String[] nowTime = new SimpleDateFormat("yyyy-MM-dd")
                    .format(new Date(System.currentTimeMillis()))
                    .split("-");
            new BirthDaySelectDialog.Builder(this)
                    .isSubmit(false)
                    .setBirthDay(textView)
                    .setStartDataAndEndData(Integer.parseInt(nowTime[0]) - 150, Integer.parseInt(nowTime[0]), 1, 12, 1, 31)
                    .setYearMonthDay(Integer.parseInt(birthday[0]),
                            Integer.parseInt(birthday[1]) - 1,
                            Integer.parseInt(birthday[2]))
                    .show();
        } else {
            // The placeholder case opens the picker at today's date, again with the month passed
            // minus one.
            String[] nowTime = new SimpleDateFormat("yyyy-MM-dd")
                    .format(new Date(System.currentTimeMillis()))
                    .split("-");
            new BirthDaySelectDialog.Builder(this)
                    .isSubmit(false)
                    .setBirthDay(textView)
                    .setStartDataAndEndData(Integer.parseInt(nowTime[0]) - 150, Integer.parseInt(nowTime[0]), 1, 12, 1, 31)
                    .setYearMonthDay(Integer.parseInt(nowTime[0]),
                            Integer.parseInt(nowTime[1]) - 1,
                            Integer.parseInt(nowTime[2]))
                    .show();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so no Bitmap events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stores tel and password as extras, which onCreate reads back.
     */
    public static void openPerfectInfoActivity(Context context, String tel, String password) {
        Intent intent = new Intent(context, PerfectInfoActivity.class);
        intent.putExtra("tel", tel);
        intent.putExtra("password", password);
        context.startActivity(intent);
    }
}
