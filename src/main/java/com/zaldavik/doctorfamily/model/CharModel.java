/*
 * Contract for a model whose initData gets a context, three strings, two layouts, a text view and
 * a RecyclerView to fill.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

public interface CharModel {
    void initData(Context context, String type, String test_Type, String other_user_id,
                  final LinearLayout ll_charLeft, final LinearLayout ll_charRight,
                  final TextView tv_CharData, final RecyclerView mRvTestForm);
}
