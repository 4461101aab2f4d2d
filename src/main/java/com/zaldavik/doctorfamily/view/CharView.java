/*
 * Exposes a chart screen's date label, left and right containers, recycler list and context, plus
 * the three strings type, other_user_id and test_type.
 */
package com.zaldavik.doctorfamily.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

public interface CharView {
    TextView charData();
    LinearLayout charLeft();
    RecyclerView rcChar();
    LinearLayout charRight();
    /**
     * Spelled contxt here, unlike the context() of sibling views.
     */
    Context contxt();
    String type();
    String other_user_id();
    String test_type();
}
