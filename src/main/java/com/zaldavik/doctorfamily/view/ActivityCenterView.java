/*
 * Exposes the activity center's context and its recycler view to outside code.
 */
package com.zaldavik.doctorfamily.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

public interface ActivityCenterView {
    Context context();
    RecyclerView recyclerView();
}
