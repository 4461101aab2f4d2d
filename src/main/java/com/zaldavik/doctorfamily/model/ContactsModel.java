/*
 * Declares the model calls made by the contacts list screen. setData receives the activity, the
 * friend list and the views it works on: search field, clear row, list, index bar, scroll view,
 * layouts and badge view. refreshFriendNum, startJoinFamily and chatservice are separate actions,
 * and only startJoinFamily takes an argument, a Context.
 */
package com.zaldavik.doctorfamily.model;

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

public interface ContactsModel {
    void setData(Activity activity, CustomEditText mEtSearchContacts, RecyclerView rcContactsList, List<MyFriendEntity.ResultBean>
            mAllFriendBean, LinearLayout mLlClearEtSearch, TextView mTvShowW, IndexBar mIndexBar, NestedScrollView mSlContacts, List<LinearLayout> layouts, QBadgeView qBadgeView);

    void refreshFriendNum();

    void startJoinFamily(Context context);

    void chatservice();
}
