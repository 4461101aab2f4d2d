package com.zaldavik.doctorfamily.model;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;

import com.zaldavik.doctorfamily.entity.ContactListEntity;
import com.zaldavik.doctorfamily.ui.contacts.SideBar;

import java.util.List;

/**
 * Contract for filling the contact-selection screen from the home and friend lists, with a
 * separate RecyclerView for search results.
 */
public interface SelectContactsModel {
    void initData(Activity activity, RecyclerView myhomeRecyclerView, RecyclerView friendRecyclerView, List<ContactListEntity.ResultBean.MyhomeBean> myhomeList, List<ContactListEntity.ResultBean.FriendBean> friendList, SideBar sideBar, EditText editText,
                  Button btPostInvitation, String btPostInvitationcontent, String tvMyhome, Button btPostInvitationFriend, String tvFriend, RecyclerView searchRecyclerView);
}
