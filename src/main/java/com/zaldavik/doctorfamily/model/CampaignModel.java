/*
 * Contract for a campaign screen: campaignInit receives every view it wires and fills, and
 * getWoDouNumber updates the same text view that campaignInit gets as wodounum.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

public interface CampaignModel {
    void campaignInit(Context context, TextView wodounum, RecyclerView rcServicepackage, RecyclerView rcExcessvaluegoods, Button btrecharge, SwipeRefreshLayout swipeRefreshLayout,
                      TextView mTvGoodswhole, TextView mTvPackagewhole);
    void getWoDouNumber(TextView wodounum);
}
