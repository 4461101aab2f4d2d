/*
 * Contract for a model that sets up a RecyclerView's data from a Context.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

public interface ActivityCenterModel {

    void initData(Context context, RecyclerView recyclerView);
}
