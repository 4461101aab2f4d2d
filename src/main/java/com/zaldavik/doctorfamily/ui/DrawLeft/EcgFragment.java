/*
 * Implements EcgView by storing three string arguments and exposing them, its Context and six
 * bound views through accessor methods, while EcgPresenterImpl, created in init, does the loading.
 * The static factory puts four strings into a Bundle under "type", "test_type", "other_user_id"
 * and "id".
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseFragment;
import com.zaldavik.doctorfamily.presenter.EcgPresenterImpl;
import com.zaldavik.doctorfamily.view.EcgView;

public class EcgFragment extends BaseFragment implements EcgView {

    LinearLayout llEcgleft;
    TextView tvEcgdata;
    LinearLayout llEcgright;
    RecyclerView rcEcg;
    TextView tvEcgDepict;
    RecyclerView rcEcgList;

    /**
     * Read from the "type" argument and left null when that argument is missing.
     */
    private String type;

    private String other_user_id;

    private String test_type;

    public static CharFragment newInstance(String type, String test_type,String other_user_id,String id) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("test_type", test_type);
        bundle.putString("other_user_id", other_user_id);
        bundle.putString("id",id);
        CharFragment fragment = new CharFragment();
        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.ecgfragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // getArguments() is dereferenced directly, so an arguments Bundle must be set before init
        // runs or it throws a NullPointerException.
        if (getArguments().getString("type") != null) {
            type = getArguments().getString("type");
        }
        if (getArguments().getString("test_type") != null) {
            test_type = getArguments().getString("test_type");

        }
        if (getArguments().getString("other_user_id") != null) {
            other_user_id = getArguments().getString("other_user_id");
        }

        // The presenter is not stored anywhere. It reads the fields assigned just above, so they
        // have to be set before this call.
        new EcgPresenterImpl(this).initData();
    }

    @Override
    public String type() {
        return type;
    }

    @Override
    public Context contxt() {
        // Returns the fragment's Context, which is null while the fragment is not attached.
        return getContext();
    }

    @Override
    public String test_type() {
        return test_type;
    }

    @Override
    public String other_user_id() {
        return other_user_id;
    }

    @Override
    public LinearLayout ecgLeft() {
        return llEcgleft;
    }

    @Override
    public LinearLayout ecgRight() {
        return llEcgright;
    }

    @Override
    public TextView ecgData() {
        return tvEcgdata;
    }

    @Override
    public TextView tvecgDepict() {
        return tvEcgDepict;
    }

    @Override
    public RecyclerView rcEcg() {
        return rcEcg;
    }

    @Override
    public RecyclerView rcEcgList() {
        return rcEcgList;
    }
}
