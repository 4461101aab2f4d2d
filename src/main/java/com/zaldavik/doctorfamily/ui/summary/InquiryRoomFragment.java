/*
 * Shows the inquiryroomfragment layout only; init is empty, so nothing is loaded or wired beyond
 * the layout itself.
 */
package com.zaldavik.doctorfamily.ui.summary;

import android.os.Bundle;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseFragment;

public class InquiryRoomFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.inquiryroomfragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }
}
