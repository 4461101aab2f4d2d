/*
 * Shows two vertical lists of ten generated strings each, plus a button that shows or hides the
 * container holding them. onCreate binds the views, fills both backing lists, then gives each
 * RecyclerView its own layout manager and adapter. The click handler flips isShow and the
 * container's visibility together, so the flag always matches the visibility it last set.
 */
package com.zaldavik.doctorfamily.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.adapter.ListTwoAdapter;

import java.util.ArrayList;
import java.util.List;

public class ListTwoActivity extends AppCompatActivity {

    @BindView(R.id.rc_s1)
    RecyclerView rcS1;
    @BindView(R.id.rc_s2)
    RecyclerView rcS2;
    @BindView(R.id.bt_show)
    Button btShow;
    @BindView(R.id.ll_list)
    LinearLayout llList;
    /**
     * Backing data for rcS1; holds the bare numbers.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Backing data for rcS2; holds labelled pairs of the same numbers.
     */
    private List<String> stringList = new ArrayList<>();
    private ListTwoAdapter twoAdapter;
    private ListTwoAdapter listTwoAdapter;
    private boolean isShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_two);
        ButterKnife.bind(this);

        // For i = 3, list gets "3" and stringList gets "3 = 3"; indices 0 to 9 give ten rows per
        // list.
        for (int i = 0; i < 10; i++) {
            list.add(i + "");
            stringList.add(i + " = " + i);
        }

        // Each RecyclerView gets its own manager because one LayoutManager instance cannot be
        // attached to two views.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager manager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcS1.setLayoutManager(manager);
        rcS2.setLayoutManager(manager2);
        twoAdapter = new ListTwoAdapter(R.layout.listtwo_item, list);
        listTwoAdapter = new ListTwoAdapter(R.layout.listtwo_item, stringList);
        rcS1.setAdapter(twoAdapter);
        rcS2.setAdapter(listTwoAdapter);
    }

    @OnClick(R.id.bt_show)
    public void onViewClicked() {
        // isShow starts false, so the first click makes llList visible; INVISIBLE hides it but
        // keeps its space in the layout.
        if (isShow) {
            llList.setVisibility(View.INVISIBLE);
            isShow = false;
        } else {
            llList.setVisibility(View.VISIBLE);
            isShow = true;
        }
    }
}
