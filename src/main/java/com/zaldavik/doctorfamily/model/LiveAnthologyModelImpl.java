/*
 * Shows an update-count label and a vertical list, both built from a fixed list of four entries.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.adapter.LiveAnthologyAdapter;

import java.util.ArrayList;
import java.util.List;

public class LiveAnthologyModelImpl implements LiveAnthologyModel {
    @Override
    public void initData(Context context, TextView mTextView, RecyclerView mRecyclerView, String other_user_id) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        List list = new ArrayList();
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        // Counts of 99 or more show as "99+". With the four entries here, the label is formatted
        // with "4".
        if (list.size() >= 99) {
            mTextView.setText(String.format(context.getString(R.string.Updated), "99+"));
        } else {
            mTextView.setText(String.format(context.getString(R.string.Updated), list.size() + ""));
        }
        // The adapter gets the same list used for the count, so the label and the number of rows
        // agree.
        LiveAnthologyAdapter mLiveAnthologyAdapter = new LiveAnthologyAdapter(R.layout.liveanthology_item, list);
        mRecyclerView.setAdapter(mLiveAnthologyAdapter);
    }
}
