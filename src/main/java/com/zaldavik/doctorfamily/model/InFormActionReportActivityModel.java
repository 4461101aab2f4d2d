/*
 * Contract for a report screen: one method shows a person's avatar and text, the other fills a
 * list with reports for another user.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zaldavik.doctorfamily.utils.CircleImageView;

public interface InFormActionReportActivityModel {
    void initData(Context context, CircleImageView mCircleImageView, TextView mNameTextView, TextView mIntroduceTextView, String LogoUrl, String Name, String Introduce);

    void loadingData(Context context, RecyclerView mRecyclerView, String other_user_id);
}
