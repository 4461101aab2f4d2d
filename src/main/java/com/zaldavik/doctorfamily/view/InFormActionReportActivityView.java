/*
 * Exposes a report screen with a header, a recycler list and strings for the header and
 * other_user_id.
 */
package com.zaldavik.doctorfamily.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zaldavik.doctorfamily.utils.CircleImageView;

/**
 * Same header members as HealthRecordsActivityView, but with a single list in place of tabs.
 */
public interface InFormActionReportActivityView {
    CircleImageView circleHead();
    TextView tvName();
    TextView tvSexandage();
    RecyclerView getRecyclerView();  //宝贝数据
    Context context();
    String name();
    String sexAndAge();//年龄性别
    String headpic();
    String other_user_id();
}
