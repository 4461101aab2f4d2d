/*
 * Exposes the ECG screen's widgets to outside code. These are a data label, left and right
 * containers, and two recycler lists with a description label. It also carries type, other_user_id
 * and test_type.
 */
package com.zaldavik.doctorfamily.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

public interface EcgView {
    TextView ecgData();
    LinearLayout ecgLeft();
    RecyclerView rcEcg();
    LinearLayout ecgRight();
    RecyclerView rcEcgList();
    TextView tvecgDepict();
    /**
     * Spelled contxt, matching CharView.
     */
    Context contxt();
    String type();
    String other_user_id();
    String test_type();

}
