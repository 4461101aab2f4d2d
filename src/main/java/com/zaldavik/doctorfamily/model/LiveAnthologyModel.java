/*
 * Contract for filling an episode list and its update-count label for one other user.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

public interface LiveAnthologyModel {
    void initData(Context context, TextView mTextView, RecyclerView mRecyclerView, String other_user_id);
}
