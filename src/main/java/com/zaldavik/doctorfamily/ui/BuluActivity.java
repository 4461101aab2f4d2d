/*
 * A menu screen of seven rows, each of which starts its own activity when tapped, plus a toolbar
 * image that closes the screen. Views are injected by ButterKnife.bind, which uses the generated
 * BuluActivity_ViewBinding to fill the @BindView fields, so no field may be used before bind runs
 * in onCreate. No data is passed to the started activities; each Intent carries only the target
 * class.
 */
package com.zaldavik.doctorfamily.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.XueYangBuluActivity;

public class BuluActivity extends AppCompatActivity {
    /**
     * Fields bound by ButterKnife must not be private, because the generated binding class assigns
     * them directly from the same package.
     */
    @BindView(R.id.toolbar_center_text)
    TextView toolbarCenterText;
    @BindView(R.id.bt_right)
    Button btRight;
    @BindView(R.id.bt_right_text)
    Button btRightText;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.toolbar)
    ImageView toolbar;
    @BindView(R.id.ll_xueya)
    LinearLayout llXueya;
    @BindView(R.id.ll_xinlv)
    LinearLayout llXinlv;
    @BindView(R.id.ll_xuetang)
    LinearLayout llXuetang;
    @BindView(R.id.ll_niaosuan)
    LinearLayout llNiaosuan;
    @BindView(R.id.ll_zongdanguchun)
    LinearLayout llZongdanguchun;
    @BindView(R.id.ll_xueyang)
    LinearLayout llXueyang;
    @BindView(R.id.ll_tiwen)
    LinearLayout llTiwen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulu);
        // bind must follow setContentView because it looks up each id in the inflated layout; a
        // missing id makes the binding throw.
        ButterKnife.bind(this);
        // Tapping the toolbar image finishes this activity and returns to the previous screen.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each row click starts a fresh activity instance with an Intent that carries no extras.
        llXueya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BuluActivity.this, XueyaShoudongBuluActivity.class));

            }
        });
        llXinlv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BuluActivity.this, XinlvBuluActivity.class));
            }
        });
        llXuetang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BuluActivity.this, XueTangActivity.class));
            }
        });
        llNiaosuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BuluActivity.this, NiaoSuanBuluActivity.class));
            }
        });
        llZongdanguchun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BuluActivity.this, DanguchunBuluActivity.class));
            }
        });
        llXueyang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // XueYangBuluActivity is imported from the root package, while the other targets
                // resolve in this ui package.
                startActivity(new Intent(BuluActivity.this, XueYangBuluActivity.class));
            }
        });
        llTiwen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BuluActivity.this, TiwenActivity.class));
            }
        });
    }
}
