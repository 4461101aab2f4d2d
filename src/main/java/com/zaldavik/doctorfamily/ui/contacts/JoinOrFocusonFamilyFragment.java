/*
 * Offers two entry points from one fragment: the join button opens
 * JoinTheOrFocusonTheFamilyActivity with type "join", and the follow button opens the QR scanner
 * CaptureActivity with extra "Type" set to "1". Clicks reach onViewClicked through
 * JoinOrFocusonFamilyFragment_ViewBinding, which wires both buttons to it. init has no setup work.
 */
package com.zaldavik.doctorfamily.ui.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseFragment;
import com.zaldavik.doctorfamily.zxing.android.CaptureActivity;

public class JoinOrFocusonFamilyFragment extends BaseFragment {


    Button btJointhefamily;
    Button btFocusonthefamily;
    Unbinder unbinder;

    /**
     * Arguments are an empty Bundle; the fragment reads no arguments in the code shown.
     */
    public static JoinOrFocusonFamilyFragment newInstance() {

        Bundle args = new Bundle();

        JoinOrFocusonFamilyFragment fragment = new JoinOrFocusonFamilyFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.joinorfocusonfamilyfragment;
    }


    @Override
    public void init(Bundle savedInstanceState) {
    }


    public void onViewClicked(View view) {
        Intent intent;
        // Both buttons share this handler, so the clicked view's id picks the branch; any other id
        // does nothing.
        switch (view.getId()){
            case R.id.bt_jointhefamily:
                intent = new Intent(_mActivity,JoinTheOrFocusonTheFamilyActivity.class);
                intent.putExtra("type","join");
                startActivity(intent);
                break;
            case R.id.bt_focusonthefamily:
                intent = new Intent(_mActivity, CaptureActivity.class);
                // The key here is "Type" with a capital T, unlike the "type" key used for the join
                // intent above.
                intent.putExtra("Type","1");
                startActivity(intent);
                break;
        }
    }

}
