/*
 * Gives outside code the campaign screen's widgets: a pull-to-refresh container, a wodou label, a
 * recharge button, two recycler lists for service packages and goods, and a "whole" label for each
 * list.
 */
package com.zaldavik.doctorfamily.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

public interface CampaignView {
    Context context();
    SwipeRefreshLayout mSwCampaign();
    TextView tv_wodou();
    Button recharge();
    RecyclerView rcServicepackage();
    RecyclerView rcExcessvaluegoods();
    TextView mTvPackagewhole();
    TextView mTvGoodswhole();
}
