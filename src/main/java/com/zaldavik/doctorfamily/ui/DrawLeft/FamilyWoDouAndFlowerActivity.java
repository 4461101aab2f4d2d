/*
 * Shows either a flower or a wodou count screen, chosen by the "type" intent extra. init binds the
 * views and sets the toolbar title and the two label texts for that mode. It then stores the mode
 * in type and hands off to FamilyWoDouAndFlowerPresenterImpl.initData. The presenter reaches the
 * mode, the count TextView, the RecyclerView and a Context only through the view-interface
 * getters, so those fields must be bound and type set before it is built.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseToolbarActivity;
import com.zaldavik.doctorfamily.presenter.FamilyWoDouAndFlowerPresenterImpl;
import com.zaldavik.doctorfamily.view.FamilyWoDouAndFlowerActivityView;

/**
 * 描    述：家庭医生  窝豆  鲜花
 */

public class FamilyWoDouAndFlowerActivity extends BaseToolbarActivity implements FamilyWoDouAndFlowerActivityView {
    TextView tvFlowerandwodounumber;
    TextView tvFlowerandwodou;
    TextView tvFlowerandwodouname;
    RecyclerView rcFlowerandwodou;
    /**
     * Starts empty and is set in init to exactly "flower" or "wodou"; any extra value other than
     * "flower" selects the wodou mode.
     */
    private String type = "";

    @Override
    protected int getLayoutId() {
        return R.layout.familywodouandfloweractivity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Binding must come first, because the branches below write to the TextView fields it
        // fills.
        ButterKnife.bind(this);
        if (getIntent().getStringExtra("type").equals("flower")) {
            type = "flower";
            setToolbarCenterTitle(getString(R.string.floweryue));
            tvFlowerandwodou.setText(getString(R.string.flowernumber));
            tvFlowerandwodouname.setText(getString(R.string.flower));
        } else {
            type = "wodou";
            setToolbarCenterTitle(getString(R.string.wodouyue));
            tvFlowerandwodou.setText(getString(R.string.wodounumber));
            tvFlowerandwodouname.setText(getString(R.string.wodou));
        }
        setToolbarNavigationIcon(R.drawable.btback_orange);
        setTopLeft(new BaseToolbarActivity.OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // Built last, so getType already returns the chosen mode and the views are bound when
        // initData runs; no reference to the presenter is kept.
        new FamilyWoDouAndFlowerPresenterImpl(this).initData();
    }

    @Override
    public RecyclerView getRecycelrView() {
        return rcFlowerandwodou;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public TextView tvNumber() {
        // init never writes this view; only the two label views are set here.
        return tvFlowerandwodounumber;
    }

    @Override
    public Context context() {
        return this;
    }
}
