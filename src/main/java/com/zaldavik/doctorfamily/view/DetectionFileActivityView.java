/*
 * Exposes the detection file list's recycler view, its context and the other_user_id string.
 */
package com.zaldavik.doctorfamily.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

public interface DetectionFileActivityView {
    RecyclerView getRecyclerView();
    Context getContext();
    String other_user_id();
}
