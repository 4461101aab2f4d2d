/*
 * Exposes a health records fragment's recycler view, a type string, other_user_id and a context.
 */
package com.zaldavik.doctorfamily.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

public interface HealthRecordsSFragemntView {
    RecyclerView getRecyclerView();
    /**
     * Named Context, the same as its return type.
     */
    Context Context();
    String getType();
    String other_user_id();
}
