/*
 * Shows the detailfragment layout and does no data loading or setup of its own.
 */
package com.zaldavik.doctorfamily.ui.summary;

import android.os.Bundle;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseFragment;

public class LiveDetailFragment extends BaseFragment {
	@Override protected int getLayoutId() {
		return R.layout.detailfragment;
	}

	@Override public void init(Bundle savedInstanceState) {

	}
}
