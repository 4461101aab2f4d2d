/*
 * Shows a full-screen card for the user. It reads a serialized UserqrcodeEntity.ResultBean from
 * the launching intent under "qrCode", fills in the name, sex, age and head image, and draws a QR
 * code from its qr_code text. When the extra is missing, it only shows a network-check toast and
 * leaves the views blank.
 */
package com.zaldavik.doctorfamily.ui.main;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseToolbarActivity;
import com.zaldavik.doctorfamily.entity.UserqrcodeEntity;
import com.zaldavik.doctorfamily.utils.CircleImageView;
import com.zaldavik.doctorfamily.utils.ToastUtils;
import com.zaldavik.doctorfamily.zxing.encode.CodeCreator;
import com.bumptech.glide.Glide;

public class MaxCardActivity extends BaseToolbarActivity {
    /**
     * Package-visible so the binding class in this package can assign these fields.
     */
    ImageView ivMyqr;
    TextView tvQrName;
    TextView tvQrFamilycode;
    CircleImageView ivQrHeadimg;

    private UserqrcodeEntity.ResultBean mResultBean;

    @Override
    protected int getLayoutId() {
        return R.layout.maxcardactivity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Binding must come first, because the view fields used below stay null until it runs.
        ButterKnife.bind(this);
        setToolbarBg(R.color.maxtoolbarbg);
        setToolbarNavigationIcon(R.drawable.btback_orange);
        setTopLeft(new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        setToolbarCenterTitle(getString(R.string.MaxCard));
        setRightColor(R.color.maxtoolbarbg);
        if (getIntent().getSerializableExtra("qrCode")!=null){
            mResultBean=(UserqrcodeEntity.ResultBean) getIntent().getSerializableExtra("qrCode");

            tvQrName.setText(mResultBean.getName());
            ivQrHeadimg.setBorderColor(getResources().getColor(R.color.endColor));
            Glide.with(this).load(mResultBean.getHeadimg()).into(ivQrHeadimg);
            // Sex and age share one text view, built as labelled pairs separated by two spaces.
            tvQrFamilycode.setText(getString(R.string.sex)+":"+mResultBean.getSex()+"  "+getString(R.string.age)+":"+mResultBean.getAge());
            // The QR bitmap is requested at a fixed size of 400 by 400.
            ivMyqr.setImageBitmap(CodeCreator.Create2DCode(mResultBean.getQr_code(),400,400));
        }else {
            ToastUtils.showToast(getString(R.string.Pleasecheckthenetworkconnection));
        }
    }
}
