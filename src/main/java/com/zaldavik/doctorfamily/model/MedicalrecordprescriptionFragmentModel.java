/*
 * Contract for a model that fills a refreshable, paged list of another user's records into a list
 * view and opens the upload screen.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.zaldavik.doctorfamily.loadMoreRecyclerView.RecyclerViewWithFooter;

public interface MedicalrecordprescriptionFragmentModel {
	void intitData(Context context, RecyclerViewWithFooter recyclerView, SwipeRefreshLayout swipeRefreshLayout, String other_user_id);
	
	void startUploadMedicalrecord(Context context);
}
