/*
 * Lets the user write a short question, optionally attach one picture, and move on to choosing
 * health records. ButterKnife.bind in init fills the view fields and sends their clicks to
 * onViewClicked. A picture is picked through PhotoPickerActivity and comes back in
 * onActivityResult, which stores its path in imgUrl. The next-step action passes the text, imgUrl
 * and doctorId to ChoosehealthrecordsActivity. The screen also closes when the string event
 * removehealehandquick arrives on the default EventBus, so the register in init and the unregister
 * in onDestroy must stay paired.
 */
package com.zaldavik.doctorfamily.ui.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldavik.doctorfamily.PhotoPicker.PhotoPickerActivity;
import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.PhotoActivity;
import com.zaldavik.doctorfamily.utils.ToastUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QuickquestionActivity extends BaseActivity {


    LinearLayout llBack;
    TextView tvTitle;
    TextView tvRightContent;
    EditText etQuickquestioncontent;
    ImageButton ibSelectpictures;
    Button btBack;
    ImageView ivSelectpic;
    /**
     * Path of the picked picture. It stays null until a pick returns and is passed on as is, so
     * the next screen may receive null.
     */
    private String imgUrl;
    /**
     * Stays empty unless the launching intent carries a doctorId extra; startQuickquestionActivity
     * adds that extra only for a non-empty value.
     */
    private String doctorId="";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_quickquestion;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        tvTitle.setText(getResources().getString(R.string.Quickquestion));
        tvRightContent.setText(getResources().getString(R.string.Nextstep));
        tvRightContent.setTextColor(this.getResources().getColor(R.color.endColor));
        if(getIntent().getStringExtra("doctorId")!=null){
            doctorId=getIntent().getStringExtra("doctorId");
        }
    }

    /**
     * Receives every String posted on the default bus while this activity is registered. Only
     * removehealehandquick closes the screen, and any other string is ignored.
     */
    @Subscribe
    public void finish(String event){
        if(event.equals("removehealehandquick")){
            finish();
        }
    }



    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.bt_back:
                finish();
                break;
            case R.id.tv_right_content:
                // Only space characters are stripped before counting, so tabs and line breaks
                // still count. For example, "a b c d e f g h i" has 9 characters left and shows
                // the toast. The text sent on keeps its spaces.
                if(etQuickquestioncontent.getText().toString().replace(" ", "").length()>=10){
                        ChoosehealthrecordsActivity.startChoosehealthrecordsActivity(this,etQuickquestioncontent.getText().toString(),imgUrl,doctorId);
                }else{
                    ToastUtils.showToast(getResources().getString(R.string.Pleasefillinthecontents));
                }
                break;
            case R.id.ib_selectpictures:
                Intent intent = new Intent(QuickquestionActivity.this, PhotoPickerActivity.class);
                intent.putExtra("type","selectpic");
                // Request code 2 is not checked on return; onActivityResult handles any result
                // that carries data.
                startActivityForResult(intent,2);
                break;
            case R.id.iv_selectpic:
                // Tapping the thumbnail opens the stored path in PhotoActivity.
                Intent intent1=new Intent(QuickquestionActivity.this, PhotoActivity.class);
                intent1.putExtra("imgurl", imgUrl);
                startActivity(intent1);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data!=null){
            ArrayList<String> photos =
                    data.getStringArrayListExtra(PhotoPickerActivity.KEY_RESULT);
            // Only the first path in the result is shown and kept, and a later pick replaces
            // the earlier picture.
            ivSelectpic.setVisibility(View.VISIBLE);
            Glide.with(this).load(photos.get(0)).into(ivSelectpic);
            imgUrl=photos.get(0);
        }

    }

    /**
     * Entry point for other screens. A null or empty doctorId leaves the extra out, so init keeps
     * the empty default.
     */
    public static void startQuickquestionActivity(Context context,String doctorId){
        Intent intent = new Intent(context, QuickquestionActivity.class);
        if (!TextUtils.isEmpty(doctorId)) {
            intent.putExtra("doctorId", doctorId);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
