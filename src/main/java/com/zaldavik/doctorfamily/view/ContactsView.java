/*
 * Exposes the contacts screen to outside code. It covers the add-family row, two recycler views,
 * the nested scroll container, a custom edit text, an index bar with its dialog text and a badge
 * view. It also hands out the friend entries and a list of function rows.
 */
package com.zaldavik.doctorfamily.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldavik.doctorfamily.entity.MyFriendEntity;
import com.zaldavik.doctorfamily.widget.CustomEditText;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

import java.util.List;

import q.rorbin.badgeview.QBadgeView;

public interface ContactsView {
    LinearLayout llContactsAddfamily();
    Activity activity();
    RecyclerView recyclerView();
    NestedScrollView mSlContacts();
    CustomEditText customEditText();
    RecyclerView myHomeRecyclerView();
    IndexBar mContactsSidrbar();
    TextView mContactsDialog();
    /**
     * Friend rows typed as MyFriendEntity.ResultBean.
     */
    List<MyFriendEntity.ResultBean> contactList();
    /**
     * Several LinearLayout rows are returned together as one list rather than through separate
     * getters.
     */
    List<LinearLayout> mFunctionlist();
    /**
     * QBadgeView is the library view that draws a badge over another view.
     */
    QBadgeView mQBadgeView();
    Context context();
}
