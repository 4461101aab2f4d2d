/*
 * Builds a four-tab message center. Four MessageListFragement pages, each given a "type" argument
 * naming its tab, go into a SummaryViewPagerAdapter together with their titles. That adapter is
 * set on the ViewPager, which is then linked to the TabLayout.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.ViewGroup;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.adapter.SummaryViewPagerAdapter;
import com.zaldavik.doctorfamily.ui.DrawLeft.MessageListFragement;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterModelImpl implements MessageCenterModel {
	
	
	private MessageListFragement Familydynamics;
	private MessageListFragement Capitalchange;
	private MessageListFragement Messagenotification;
	private MessageListFragement Systemnotification;
	/**
	 * Titles in mStrings and pages in mFragments are paired by index, so both lists must be filled
	 * in the same order.
	 */
	private List<Fragment> mFragments = new ArrayList<>();
	private List<String> mStrings = new ArrayList<>();
	
	@Override
	public void loadingData(FragmentActivity activity, Context context, ViewPager mViewPager, TabLayout mTabLayout) {
		// Both lists are appended to and never cleared, so calling loadingData twice on one
		// instance would add four more tabs.
		mStrings.add(context.getString(R.string.Familydynamics));
		mStrings.add(context.getString(R.string.Capitalchange));
		mStrings.add(context.getString(R.string.Messagenotification));
		mStrings.add(context.getString(R.string.Systemnotification));
		
		Familydynamics = new MessageListFragement();
		Bundle Familydynamicsbdb = new Bundle();
		// The four pages share one class and differ only in this type argument, which is set
		// before the fragment is attached.
		Familydynamicsbdb.putString("type", "Familydynamics");
		Familydynamics.setArguments(Familydynamicsbdb);
		
		Capitalchange = new MessageListFragement();
		Bundle Capitalchangedb = new Bundle();
		Capitalchangedb.putString("type", "Capitalchange");
		Capitalchange.setArguments(Capitalchangedb);
		
		Messagenotification = new MessageListFragement();
		Bundle Messagenotificationbdb = new Bundle();
		Messagenotificationbdb.putString("type", "Messagenotification");
		Messagenotification.setArguments(Messagenotificationbdb);
		
		Systemnotification = new MessageListFragement();
		Bundle Systemnotificationbdb = new Bundle();
		Systemnotificationbdb.putString("type", "Systemnotification");
		Systemnotification.setArguments(Systemnotificationbdb);
		
		mFragments.add(Familydynamics);
		mFragments.add(Capitalchange);
		mFragments.add(Messagenotification);
		mFragments.add(Systemnotification);
		
		// Uses the activity's fragment manager, so the pages belong to the activity and not to a
		// parent fragment.
		SummaryViewPagerAdapter summaryViewPagerAdapter = new SummaryViewPagerAdapter
				(activity.getSupportFragmentManager(), mFragments, mStrings);
		
		mViewPager.setLayoutMode(ViewGroup.LAYOUT_MODE_CLIP_BOUNDS);
		mViewPager.setAdapter(summaryViewPagerAdapter);
		// All four pages stay alive: a page whose view was dropped would come back without its
		// list (BaseFragment runs onFragmentFirstVisible once) and register with EventBus twice.
		mViewPager.setOffscreenPageLimit(3);
		// Passing true makes the tabs rebuild their titles whenever the adapter's data changes.
		mTabLayout.setupWithViewPager(mViewPager, true);
	}
}
