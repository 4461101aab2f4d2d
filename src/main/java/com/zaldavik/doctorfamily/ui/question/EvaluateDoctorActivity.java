/*
 * Lets the user rate a doctor for one question. On start it fetches the doctor's card plus groups
 * of tag labels, one group per rating level. Four toggle buttons show the labels of the chosen
 * level, and three level buttons switch groups and reset the toggles. State lives in level, the
 * four clickbt flags and the parallel tags list of "0"/"1" strings, which must stay in step.
 * Submitting sends the doctor id, question id, level, free text and the joined tags; on success it
 * sets RESULT_OK with question_id and closes.
 */
package com.zaldavik.doctorfamily.ui.question;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseActivity;
import com.zaldavik.doctorfamily.entity.DoctorAssessEntity;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.utils.CircleImageView;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.zaldavik.doctorfamily.utils.ToastUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 评价医生
 */
public class EvaluateDoctorActivity extends BaseActivity {

    /**
     * View fields are assigned when ButterKnife.bind runs in init.
     */
    Button btBack;
    LinearLayout llBack;
    TextView tvTitle;
    CircleImageView ciDoctorpic;
    TextView tvDocName;
    TextView tvDoctorTitleAndClinic;
    TextView tvDoctorGoodAt;
    Button btEvaluated1;
    Button btEvaluated2;
    Button btEvaluated3;
    Button btEvaluated4;
    TextView tvSatisfaction;
    Button btSatisfaction;
    TextView tvNotsatisfaction;
    Button btNotsatisfaction;
    TextView tvGeneral;
    Button btGeneral;
    EditText etContent;
    Button btSubmit;

    /**
     * Response of the first request. submitEvaluate returns early until it is set, and reads the
     * doctor id from it.
     */
    private DoctorAssessEntity.ResultBean doctorassess;
    /**
     * Stays empty unless a question_id extra was supplied.
     */
    private String question_id="";
    //1满意，2一般，3不满意
    private int level=1;
    /**
     * One entry per toggle button, "1" for selected and "0" for not. It stays empty until
     * setBtAssess adds four entries, and every toggle handler and setBtAssessContent does nothing
     * while it is empty.
     */
    private List<String> tags=new ArrayList<>();

    /**
     * Selection state of the four toggles, mirrored in tags at the same index.
     */
    private boolean clickbt1=false;
    private boolean clickbt2=false;
    private boolean clickbt3=false;
    private boolean clickbt4=false;
    /**
     * Label groups from the server. Group 0 serves level 1, group 1 serves level 2 and group 2
     * serves level 3, and each group is read at positions 0 to 3.
     */
    private List<List<String>> assessInfoBeans=new ArrayList<>();
    private HttpSubscriber httpSubscriber;
    private HashMap<String,Object> map=new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluatedoctor;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Bind first, because the response callback writes to these views.
        ButterKnife.bind(this);
        tvTitle.setText(getString(R.string.EvaluateDoctor));
        // The content request takes no question id, so it can start before question_id is read.
        getEvaluateContent();
        if (getIntent().getStringExtra("question_id") != null) {
            question_id = getIntent().getStringExtra("question_id");
        }
    }

    /**
     * 获取评论内容
     */
    private void getEvaluateContent() {
        // Stores the whole response for submitEvaluate, then fills the doctor card, applying each
        // text only when it is non-empty.
        httpSubscriber = new HttpSubscriber<>(new OnResultCallBack<DoctorAssessEntity.ResultBean>() {
            @Override
            public void onSuccess(DoctorAssessEntity.ResultBean resultBean) {
                if (resultBean == null) {
                    return;
                }
                doctorassess=resultBean;
                if (!TextUtils.isEmpty(resultBean.getDoctor_info().getDoctor_headimg())){
                    Glide.with(EvaluateDoctorActivity.this).load(resultBean.getDoctor_info().getDoctor_headimg()).into(ciDoctorpic);
                }
                if (!TextUtils.isEmpty(resultBean.getDoctor_info().getDoctor_name())){
                    tvDocName.setText(resultBean.getDoctor_info().getDoctor_name());
                }
                // Shows clinic then title, two spaces apart, only when both are non-empty.
                if (!TextUtils.isEmpty(resultBean.getDoctor_info().getDoctor_title())&&!TextUtils.isEmpty(resultBean.getDoctor_info().getDoctor_clinic_name())){
                    tvDoctorTitleAndClinic.setText(resultBean.getDoctor_info().getDoctor_clinic_name()+"  "+resultBean.getDoctor_info().getDoctor_title());
                }
                if (!TextUtils.isEmpty(resultBean.getDoctor_info().getDoctor_good_at())){
                    tvDoctorGoodAt.setText(resultBean.getDoctor_info().getDoctor_good_at());
                }
                // Tag buttons are set up only when at least one group arrives; otherwise tags
                // stays empty and the toggles do nothing.
                assessInfoBeans =resultBean.getAssess_info();
                if (assessInfoBeans!=null&&assessInfoBeans.size()>0){
                    setBtAssess();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        HttpManager.getInstance().doctorassess(httpSubscriber);
    }

    /**
     * Shows group 0 to match the initial level 1, and seeds tags with four "0" entries. Requires
     * the first group to hold at least four labels.
     */
    private void setBtAssess() {
        btEvaluated1.setText(assessInfoBeans.get(0).get(0));
        btEvaluated2.setText(assessInfoBeans.get(0).get(1));
        btEvaluated3.setText(assessInfoBeans.get(0).get(2));
        btEvaluated4.setText(assessInfoBeans.get(0).get(3));
        tags.add("0");tags.add("0");tags.add("0");tags.add("0");
    }

    /**
     * question_id is added only when non-empty; otherwise the screen submits with its default
     * empty id.
     */
    public static void startEvaluateDoctorActivity(Context context,String question_id) {
        Intent intent = new Intent(context, EvaluateDoctorActivity.class);
        if (!TextUtils.isEmpty(question_id)){
            intent.putExtra("question_id",question_id);
        }
        context.startActivity(intent);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
                finish();
                break;
            case R.id.ll_back:
                finish();
                break;
            // Each toggle flips its flag and swaps styles. A selected button goes back to the
            // outline style with endColor text; an unselected one becomes filled with white text.
            // tags at the same index then becomes "1" or "0". Example: two taps on button 1 set
            // tags[0] to "1" and then back to "0".
            case R.id.bt_evaluated_1:
                if (tags.isEmpty()) break;
                if (clickbt1){
                    btEvaluated1.setBackground(getResources().getDrawable(R.drawable.evaluated_left_bt_stroke_orange));
                    btEvaluated1.setTextColor(getResources().getColor(R.color.endColor));
                }else {
                    btEvaluated1.setBackground(getResources().getDrawable(R.drawable.evaluated_left_bt_orange));
                    btEvaluated1.setTextColor(getResources().getColor(R.color.white));
                }
                clickbt1=!clickbt1;
                tags.set(0,clickbt1?"1":"0");
                break;
            case R.id.bt_evaluated_2:
                if (tags.isEmpty()) break;
                if (clickbt2){
                    btEvaluated2.setBackground(getResources().getDrawable(R.drawable.evaluated_bt_stroke_orange));
                    btEvaluated2.setTextColor(getResources().getColor(R.color.endColor));
                }else {
                    btEvaluated2.setBackground(getResources().getDrawable(R.drawable.evaluated_bt_orange));
                    btEvaluated2.setTextColor(getResources().getColor(R.color.white));
                }
                clickbt2=!clickbt2;
                tags.set(1,clickbt2?"1":"0");
                break;
            case R.id.bt_evaluated_3:
                if (tags.isEmpty()) break;
                if (clickbt3){
                    btEvaluated3.setBackground(getResources().getDrawable(R.drawable.evaluated_bt_stroke_orange));
                    btEvaluated3.setTextColor(getResources().getColor(R.color.endColor));
                }else {
                    btEvaluated3.setBackground(getResources().getDrawable(R.drawable.evaluated_bt_orange));
                    btEvaluated3.setTextColor(getResources().getColor(R.color.white));
                }
                clickbt3=!clickbt3;
                tags.set(2,clickbt3?"1":"0");
                break;
            case R.id.bt_evaluated_4:
                if (tags.isEmpty()) break;
                if (clickbt4){
                    btEvaluated4.setBackground(getResources().getDrawable(R.drawable.evaluated_right_bt_stroke_orange));
                    btEvaluated4.setTextColor(getResources().getColor(R.color.endColor));
                }else {
                    btEvaluated4.setBackground(getResources().getDrawable(R.drawable.evaluated_right_bt_orange));
                    btEvaluated4.setTextColor(getResources().getColor(R.color.white));
                }
                clickbt4=!clickbt4;
                tags.set(3,clickbt4?"1":"0");
                break;
            // Each level button sets level, highlights its own label, greys the other two and
            // loads the group at index level minus one. For example, general sets level 2 and
            // shows group 1.
            case R.id.bt_satisfaction:
                level=1;
                tvSatisfaction.setTextColor(getResources().getColor(R.color.endColor));
                tvGeneral.setTextColor(Color.parseColor("#4B4447"));
                tvNotsatisfaction.setTextColor(Color.parseColor("#4B4447"));
                setBtAssessContent(0);

                break;
            case R.id.bt_notsatisfaction:
                level=3;
                tvNotsatisfaction.setTextColor(getResources().getColor(R.color.endColor));
                tvSatisfaction.setTextColor(Color.parseColor("#4B4447"));
                tvGeneral.setTextColor(Color.parseColor("#4B4447"));
                // Not satisfied is level 3 but loads group 2, because groups are counted from
                // zero.
                setBtAssessContent(2);
                break;
            case R.id.bt_general:
                level=2;
                tvGeneral.setTextColor(getResources().getColor(R.color.endColor));
                tvSatisfaction.setTextColor(Color.parseColor("#4B4447"));
                tvNotsatisfaction.setTextColor(Color.parseColor("#4B4447"));
                setBtAssessContent(1);
                break;
            case R.id.bt_submit:
                submitEvaluate();
                break;
        }
    }

    /**
     * 提交心得评价
     */
    private void submitEvaluate() {
        // Nothing is sent before the doctor info has loaded, since the doctor id comes from it.
        if (doctorassess == null) {
            return;
        }
        httpSubscriber=new HttpSubscriber<>(new OnResultCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                ToastUtils.showToast("评价成功");
                Intent intent=new Intent();
                intent.putExtra("result",question_id);
                setResult(RESULT_OK,intent);
                finish();
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        // Joins tags with commas and no trailing comma: ["1","0","1","0"] becomes "1,0,1,0". With
        // no tags the result is an empty string.
        StringBuffer stringBuffer=new StringBuffer();
        for (int i = 0; i<tags.size(); i++) {
            if (i!=tags.size()-1){
                stringBuffer.append(tags.get(i)+",");
            }else {
                stringBuffer.append(tags.get(i));
            }
        }
        LogUtil.e(stringBuffer);
        // level is sent as text, for example "2", and the typed comment is sent as is, even when
        // empty.
        HttpManager.getInstance().doctorassess(httpSubscriber,doctorassess.getDoctor_info().getDoctor_id(),question_id,level+"",etContent.getText().toString(),stringBuffer.toString());
    }


    /**
     * 按评价等级切换标签文字，并清空已选标签
     */
    private void setBtAssessContent(int content) {
        // With no tags loaded, there is no label group to read from, so the method stops here.
        if (tags.isEmpty()) {
            return;
        }
        // Data, flags and styles are all reset together, so the next tap on any toggle starts from
        // the unselected state and turns the button filled.
        tags.set(0,"0");
        tags.set(1,"0");
        tags.set(2,"0");
        tags.set(3,"0");
        clickbt1=false;
        clickbt2=false;
        clickbt3=false;
        clickbt4=false;

        btEvaluated1.setBackground(getResources().getDrawable(R.drawable.evaluated_left_bt_stroke_orange));
        btEvaluated1.setTextColor(getResources().getColor(R.color.endColor));
        btEvaluated2.setBackground(getResources().getDrawable(R.drawable.evaluated_bt_stroke_orange));
        btEvaluated2.setTextColor(getResources().getColor(R.color.endColor));
        btEvaluated3.setBackground(getResources().getDrawable(R.drawable.evaluated_bt_stroke_orange));
        btEvaluated3.setTextColor(getResources().getColor(R.color.endColor));
        btEvaluated4.setBackground(getResources().getDrawable(R.drawable.evaluated_right_bt_stroke_orange));
        btEvaluated4.setTextColor(getResources().getColor(R.color.endColor));

        // content is the zero-based group index chosen by the level button; that group must hold
        // four labels.
        btEvaluated1.setText(assessInfoBeans.get(content).get(0));
        btEvaluated2.setText(assessInfoBeans.get(content).get(1));
        btEvaluated3.setText(assessInfoBeans.get(content).get(2));
        btEvaluated4.setText(assessInfoBeans.get(content).get(3));
    }

}
