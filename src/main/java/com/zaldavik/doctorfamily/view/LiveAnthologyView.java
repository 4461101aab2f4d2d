/*
 * Exposes a replay episode list, its update label, a context and an id string.
 */
package com.zaldavik.doctorfamily.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

public interface LiveAnthologyView {
    //回看集合的集数及课程名字
    RecyclerView recyclerView();
    Context context();
    /**
     * An id string, presumably selecting which list to load.
     */
    String id();
    TextView tvUpdate();
}
