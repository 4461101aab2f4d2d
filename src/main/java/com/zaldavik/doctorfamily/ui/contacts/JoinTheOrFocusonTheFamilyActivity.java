/*
 * Serves both joining and following a family, chosen by the launching intent's "type" extra:
 * "join" keeps type "join" and the join title, and any other value switches to "focuson" and the
 * follow title. Work is handed to JoinTheOrFocusonTheFamilyPresenterImpl, which gets this activity
 * as its JoinTheOrFocusonFamilyView and reaches the views, the type, the Activity and the Context
 * through the getters. The binding class routes clicks to onViewClicked, which calls presenter
 * methods by view id.
 */
package com.zaldavik.doctorfamily.ui.contacts;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseToolbarActivity;
import com.zaldavik.doctorfamily.presenter.JoinTheOrFocusonTheFamilyPresenter;
import com.zaldavik.doctorfamily.presenter.JoinTheOrFocusonTheFamilyPresenterImpl;
import com.zaldavik.doctorfamily.view.JoinTheOrFocusonFamilyView;

public class JoinTheOrFocusonTheFamilyActivity extends BaseToolbarActivity implements JoinTheOrFocusonFamilyView{


    /**
     * These fields are assigned by JoinTheOrFocusonTheFamilyActivity_ViewBinding and exposed to
     * the presenter through the getters.
     */
    TextView tvCentent;
    EditText etNotify;
    Button btJoinorfocuson;
    TextView tvJoinservicestel;
    private JoinTheOrFocusonTheFamilyPresenter mJoinTheOrFocusonTheFamilyPresenter;
    Button btScanjoinorfocuson;
    /**
     * Starts as "join" and is replaced in init from the intent.
     */
    private String type = "join";

    @Override
    protected int getLayoutId() {
        return R.layout.jointheorfocusonthefamilyactivity;
    }


    @Override
    public void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        setToolbarNavigationIcon(R.drawable.btback_orange);
        // The comparison is exact, so "Join" or "JOIN" would choose the follow branch.
        if (getIntent()
                .getStringExtra("type")
                .equals("join")){
            type = "join";
            setToolbarCenterTitle(getString(R.string.Jointhefamily));

        }else {
            type = "focuson";
            setToolbarCenterTitle(getString(R.string.Focusonthefamily));
        }

        // type is set before the presenter is built and initialised, so any getType call made from
        // the presenter sees the value chosen above.
        mJoinTheOrFocusonTheFamilyPresenter = new JoinTheOrFocusonTheFamilyPresenterImpl(this);
        mJoinTheOrFocusonTheFamilyPresenter.init();
        setTopLeft(new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }


    /**
     * Three bound views share this handler; the view id chooses join or follow, the service phone
     * action or the scanner, and other ids are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_joinorfocuson:
                mJoinTheOrFocusonTheFamilyPresenter.joinOrFocusonFamily();
                break;
            case R.id.tv_joinservicestel:
                mJoinTheOrFocusonTheFamilyPresenter.showCall();
                break;
            case R.id.bt_scanjoinorfocuson:
                mJoinTheOrFocusonTheFamilyPresenter.startScanActivity();
                break;

        }
    }


    @Override
    public EditText getEdittext() {
        return etNotify;
    }

    @Override
    public TextView getTvContext() {
        return tvCentent;
    }

    @Override
    public Button getJoinOrFocuson() {
        return btJoinorfocuson;
    }

    @Override
    public Button scanJoinOrFocuson() {
        return btScanjoinorfocuson;
    }

    /**
     * Returns "join" or "focuson" as chosen in init.
     */
    @Override
    public String getType() {
        return type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Returns this activity, so the presenter's Activity and Context are the same object.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
