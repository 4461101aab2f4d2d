package com.zaldavik.doctorfamily.ui.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseFragment;

/**
 * A single "join the family" button that opens the join screen (family number or scan). The
 * button is bound by JoinFamilyFragment_ViewBinding.
 */
public class JoinFamilyFragment extends BaseFragment {

    Button btJointhefamily;

    public static JoinFamilyFragment newInstance() {
        Bundle args = new Bundle();
        JoinFamilyFragment fragment = new JoinFamilyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.joinfamilyfragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), JoinTheOrFocusonTheFamilyActivity.class);
        intent.putExtra("type", "join");
        startActivity(intent);
    }
}
