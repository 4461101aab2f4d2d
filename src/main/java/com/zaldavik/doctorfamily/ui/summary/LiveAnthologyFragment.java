/*
 * Hosts a RecyclerView and an update TextView for one id and hands the loading to a
 * LiveAnthologyPresenterImpl. newInstance puts the id in the arguments bundle, and init reads it
 * back and starts the presenter. The presenter then gets the context, the label, the list and the
 * id through the LiveAnthologyView getters below.
 */
package com.zaldavik.doctorfamily.ui.summary;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseFragment;
import com.zaldavik.doctorfamily.presenter.LiveAnthologyPresenterImpl;
import com.zaldavik.doctorfamily.view.LiveAnthologyView;

public class LiveAnthologyFragment extends BaseFragment implements LiveAnthologyView{

	RecyclerView rcLiveanthology;
	TextView tvLiveanthologyupdate;
	private String id = "";

	public static LiveAnthologyFragment newInstance(String s) {
		Bundle args = new Bundle();
		args.putString("id", s);
		LiveAnthologyFragment fragment = new LiveAnthologyFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override protected int getLayoutId() {
		return R.layout.liveanthologyfragment;
	}

	@Override public void init(Bundle savedInstanceState) {
		if (getArguments() != null) {
			// Keeps an empty id when the fragment was made without arguments or without the id
			// key.
			id = getArguments().getString("id", "");
		}
		// The presenter is only a local, so this fragment holds no reference to it after initData.
		LiveAnthologyPresenterImpl liveAnthologyPresenter=new LiveAnthologyPresenterImpl(this);
		liveAnthologyPresenter.initData();
	}

	@Override
	public Context context() {
		return getContext();
	}

	@Override
	public TextView tvUpdate() {
		return tvLiveanthologyupdate;
	}

	@Override
	public RecyclerView recyclerView() {
		return rcLiveanthology;
	}

	@Override
	public String id() {
		return id;
	}
}
