/*
 * Holds two lists of contact entries, friends and home members, typed by the nested beans of
 * ContactListEntity. Each getter hands back the very list its setter stored, so a receiver that
 * changes a list also changes the sender's list.
 */
package com.zaldavik.doctorfamily.eventbus;

import com.zaldavik.doctorfamily.entity.ContactListEntity;

import java.util.List;

/**
 * Sticky event carrying the contacts offered by the contact picker.
 */
public class SelectContactsEvent {

    /**
     * Both lists are null until set, and a receiver gets null for a list the sender never filled.
     */
    private List<ContactListEntity.ResultBean.FriendBean> friendBeen;
    private List<ContactListEntity.ResultBean.MyhomeBean> myhomeBeen;

    public List<ContactListEntity.ResultBean.FriendBean> getFriendBeen() {
        return friendBeen;
    }

    public void setFriendBeen(List<ContactListEntity.ResultBean.FriendBean> friendBeen) {
        this.friendBeen = friendBeen;
    }

    public List<ContactListEntity.ResultBean.MyhomeBean> getMyhomeBeen() {
        return myhomeBeen;
    }

    public void setMyhomeBeen(List<ContactListEntity.ResultBean.MyhomeBean> myhomeBeen) {
        this.myhomeBeen = myhomeBeen;
    }
}
