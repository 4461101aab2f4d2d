/*
 * Contract for a model that fills a refreshable, paged message list for a given type, plus a
 * msgreaded call that takes a Context.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.zaldavik.doctorfamily.loadMoreRecyclerView.RecyclerViewWithFooter;

public interface MessageListModel {
	void intitData(Context context, RecyclerViewWithFooter recyclerView, SwipeRefreshLayout swipeRefreshLayout, String type);
	
	void msgreaded(Context context);
}
