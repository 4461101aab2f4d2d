/*
 * Fragment that only supplies the messagefragment layout to its base class; init does no setup of
 * its own.
 */
package com.zaldavik.doctorfamily.rong;

import android.os.Bundle;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseFragment;

public class MyConversationFragment extends BaseFragment {


    @Override
    protected int getLayoutId() {
        return R.layout.messagefragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {


    }


}
