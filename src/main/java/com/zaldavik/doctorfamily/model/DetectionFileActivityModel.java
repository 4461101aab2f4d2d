package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

public interface DetectionFileActivityModel {
    /**
     * Fills the list on this screen with data for the given Id.
     */
    void setRecyclerViewData(Context context, RecyclerView recyclerView, String Id);

    /**
     * Cancels the data request, so its reply no longer reaches a closed screen.
     */
    void unSubscribe();
}
