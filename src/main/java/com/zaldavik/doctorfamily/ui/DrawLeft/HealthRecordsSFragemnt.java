/*
 * A list page that reads a type string and another user's id from its arguments, then hands itself
 * to HealthRecordsSFragemntPresenterImpl. That presenter reads those values, the context and the
 * RecyclerView back through the view methods below. Use newInstance so the arguments exist before
 * init runs.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseFragment;
import com.zaldavik.doctorfamily.presenter.HealthRecordsSFragemntPresenterImpl;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.zaldavik.doctorfamily.view.HealthRecordsSFragemntView;

public class HealthRecordsSFragemnt extends BaseFragment implements HealthRecordsSFragemntView {


    /**
     * Assigned by HealthRecordsSFragemnt_ViewBinding and null until that binding has run, so the
     * presenter may only touch it afterwards.
     */
    RecyclerView rcHealthrecordss;

    /**
     * Empty until init runs; init overwrites it with the argument, which is null if the bundle
     * lacks the key.
     */
    private String type = "";
    private String other_user_id;

    /**
     * The values go into the arguments Bundle, which the framework restores when it re-creates the
     * fragment; constructor parameters would be lost.
     */
    public static HealthRecordsSFragemnt newInstance(String type,String other_user_id) {
        Bundle bundle = new Bundle();
        HealthRecordsSFragemnt fragemnt = new HealthRecordsSFragemnt();
        bundle.putString("type", type);
        bundle.putString("other_user_id", other_user_id);
        fragemnt.setArguments(bundle);
        return fragemnt;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.healthrecordssfragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        if (getArguments() != null) {
            type = getArguments().getString("type");
            other_user_id=getArguments().getString("other_user_id");
        }
        // The presenter is not kept in a field, and initData runs once per init call. It pulls
        // type and other_user_id through the getters, so both must be assigned above first.
        new HealthRecordsSFragemntPresenterImpl(this).initData();
    }

    /**
     * Both visibility hooks only defer to BaseFragment; loading starts in init, not on first
     * visibility.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();

    }

    @Override
    public Context Context() {
        return getContext();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return rcHealthrecordss;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String other_user_id() {
        // Logs the id each time the presenter asks for it.
        LogUtil.e(other_user_id);
        return other_user_id;
    }
}
