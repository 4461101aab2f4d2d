/*
 * Declares a single call that receives everything the contact-selection screen needs: three
 * RecyclerViews, home and friend lists, a SideBar, a search EditText, two buttons, and the strings
 * type, groupId and hind_ID.
 */
package com.zaldavik.doctorfamily.model;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;

import com.zaldavik.doctorfamily.entity.ContactListEntity;
import com.zaldavik.doctorfamily.ui.contacts.SideBar;

import java.util.List;

public interface SelectContactsModel {
    void initData(Activity activity, RecyclerView homeRecyclerView, RecyclerView firendRecyclerView, List<ContactListEntity.ResultBean.MyhomeBean> myhomeBeen, List<ContactListEntity.ResultBean.FriendBean> friendBeen, SideBar sideBar, EditText et_select,
                  Button btGroupaddordelete, String type, String groupId, Button createGroup, String hind_ID, RecyclerView act_seleactcontacts_cyc);
}
