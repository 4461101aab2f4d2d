/*
 * Interface for filling a RecyclerView and a count label with records chosen by type.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

public interface FamilyWoDouAndFlowerModel {
    void initData(Context context, RecyclerView mRecyclerView, String type, TextView mTvNumber);
}
