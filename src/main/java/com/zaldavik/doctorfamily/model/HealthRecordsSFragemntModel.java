/*
 * Contract for filling a record list for one record type and one other user.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

public interface HealthRecordsSFragemntModel {
    void initData(Context context, RecyclerView mRecyclerView, String type, String other_user_id);
}
