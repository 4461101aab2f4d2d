/*
 * Shows a doctor's profile screen. A caller opens it through startDoctorInfoActivity, which packs
 * the name, avatar URL and rongId as intent extras. init shows whatever extras arrived right away
 * and, when a rongId is present, asks HttpManager for the doctor's details. The success callback
 * then overwrites the header and fills in the title line, reply count, good rate, score, specialty
 * and a row of tag views built from the response. The back button and the back area both close the
 * screen through onViewClicked.
 */
package com.zaldavik.doctorfamily.ui.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.adapter.DoctorInfoAdapter;
import com.zaldavik.doctorfamily.adapter.DoctorInfoTagsAdapter;
import com.zaldavik.doctorfamily.base.BaseActivity;
import com.zaldavik.doctorfamily.entity.DoctorDetailEntity;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.utils.CircleImageView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class DoctorInfoActivity extends BaseActivity {

    /**
     * View fields are assigned when ButterKnife.bind runs in init; before that, and after
     * unbinding, they are null.
     */
    Button btBack;
    LinearLayout llBack;
    CircleImageView ciDoctorpic;
    TextView tvDocName;
    TextView tvTitle;
    TextView tvRightContent;
    LinearLayout backToolbar;
    RecyclerView rcDoctorInfo;
    TextView tvDocTitle;
    TextView tvReplyNum;
    TextView tvGoodRate;
    TextView tvSolutionScore;
    SQLFlowLayout sfDoctorTag;
    TextView tvDoctorGoodAt;


    /**
     * Holds the tag strings from the last response whose tag list was non-empty, in the same order
     * as the tag views added to sfDoctorTag; it is handed to doctorInfoTagsAdapter.
     */
    private List<String> tags = new ArrayList<>();
    private DoctorInfoAdapter doctorInfoAdapter;
    private DoctorInfoTagsAdapter doctorInfoTagsAdapter;
    /**
     * Holds the subscriber of the most recent request; each getDoctorDetail call replaces it.
     */
    private HttpSubscriber httpSubscriber;
    private String headpic;
    private String rongId;
    private String doctorName;
    private LayoutInflater mInflater;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_info;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Binding must come first, since every view access below reads the bound fields.
        ButterKnife.bind(this);
        tvTitle.setText("医生简介");
        // When the screen is launched via startDoctorInfoActivity, empty values are never put as
        // extras, so this null check also skips empty names, URLs and ids.
        if (getIntent().getStringExtra("headpic") != null) {
            headpic = getIntent().getStringExtra("headpic");
            Glide.with(this).load(headpic).into(ciDoctorpic);
            ciDoctorpic.setBorderWidth(0);
        }
        if (getIntent().getStringExtra("doctorName") != null) {
            doctorName = getIntent().getStringExtra("doctorName");
            tvDocName.setText(doctorName);
        }
        // Without a rongId no detail request is made, and the screen keeps only the values that
        // came with the intent.
        if (getIntent().getStringExtra("rongId") != null) {
            rongId = getIntent().getStringExtra("rongId");
            getDoctorDetail();
        }
        mInflater = LayoutInflater.from(this);
        sfDoctorTag.setDefaultDisplayMode(SQLFlowLayout.DISPLAY_MODE_CENTER);
        doctorInfoTagsAdapter = new DoctorInfoTagsAdapter(R.layout.doctorinfo_tags_item, tags);
        // Vertical list, not reversed.
        LinearLayoutManager mManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcDoctorInfo.setLayoutManager(mManager);

    }


    /**
     * 医生个人信息
     */
    private void getDoctorDetail() {
        // The request is keyed by rongId. On success, each field is written only when the response
        // value is non-empty, so a name or avatar supplied by the intent survives a blank field in
        // the response.
        httpSubscriber = new HttpSubscriber<>(new OnResultCallBack<DoctorDetailEntity.ResultBean>() {
            @Override
            public void onSuccess(DoctorDetailEntity.ResultBean resultBean) {
                if (resultBean == null) {
                    return;
                }
                // Each tag gets its own TextView inflated from doctorinfo_tags_item. Passing
                // sfDoctorTag with false supplies the layout params without attaching the view,
                // and addView then attaches it explicitly.
                if (resultBean.getTags() != null && resultBean.getTags().size() > 0) {
                    tags.clear();
                    for (String tag : resultBean.getTags()) {
                        TextView textView = (TextView) mInflater.inflate(R.layout.doctorinfo_tags_item, sfDoctorTag, false);
                        textView.setText(tag);
                        sfDoctorTag.addView(textView);
                        tags.add(tag);
                    }
                }
                if (!TextUtils.isEmpty(resultBean.getDoctor_headimg())) {
                    Glide.with(DoctorInfoActivity.this).load(resultBean.getDoctor_headimg()).into(ciDoctorpic);

                }
                if (!TextUtils.isEmpty(resultBean.getDoctor_name())) {
                    tvDocName.setText(resultBean.getDoctor_name());
                }
                // Clinic and title are shown together, two spaces apart: clinic "A" and title "B"
                // give "A  B". If either is empty, the line is left unchanged.
                if (!TextUtils.isEmpty(resultBean.getDoctor_clinic_name()) && !TextUtils.isEmpty(resultBean.getDoctor_title())) {
                    tvDocTitle.setText(resultBean.getDoctor_clinic_name() + "  " + resultBean.getDoctor_title());
                }
                // Counts and rates arrive as strings and get a unit suffix: reply_num "12" shows
                // "12次", good_rate "98" shows "98%", and solution_score "4.9" shows "4.9分".
                if (!TextUtils.isEmpty(resultBean.getReply_num())) {
                    tvReplyNum.setText(resultBean.getReply_num() + "次");
                }
                if (!TextUtils.isEmpty(resultBean.getGood_rate())) {
                    tvGoodRate.setText(resultBean.getGood_rate() + "%");
                }
                if (!TextUtils.isEmpty(resultBean.getSolution_score())) {
                    tvSolutionScore.setText(resultBean.getSolution_score() + "分");
                }
                if (!TextUtils.isEmpty(resultBean.getDoctor_good_at())) {
                    tvDoctorGoodAt.setText(resultBean.getDoctor_good_at() + "");
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        HttpManager.getInstance().doctordetail(httpSubscriber, rongId);
    }

    /**
     * Only non-empty arguments become extras, which lets init treat a missing extra and an empty
     * value the same way.
     */
    public static void startDoctorInfoActivity(Context context, String doctorName, String headpic, String rongId) {
        Intent intent = new Intent(context, DoctorInfoActivity.class);
        if (!TextUtils.isEmpty(headpic)) {
            intent.putExtra("headpic", headpic);// 头像
        }
        if (!TextUtils.isEmpty(doctorName)) {
            intent.putExtra("doctorName", doctorName);// 昵称
        }
        if (!TextUtils.isEmpty(rongId)) {
            intent.putExtra("rongId", rongId);// 融云ID
        }
        context.startActivity(intent);
    }

    /**
     * The view binding wires this to both bt_back and ll_back, so either one closes the screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
                finish();
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
