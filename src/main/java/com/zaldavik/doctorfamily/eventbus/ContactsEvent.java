package com.zaldavik.doctorfamily.eventbus;

import com.zaldavik.doctorfamily.entity.ContactListEntity;
import com.zaldavik.doctorfamily.entity.MyFriendEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Sticky event carrying the loaded contacts to the contact picker. The friend and family lists
 * start empty, so the picker can iterate them when only mAllFriendBean was set.
 */
public class ContactsEvent {

    private List<MyFriendEntity.ResultBean> mAllFriendBean;
    private List<ContactListEntity.ResultBean.FriendBean> friendBeen = new ArrayList<>();
    private List<ContactListEntity.ResultBean.MyhomeBean> myhomeBeen = new ArrayList<>();

    public List<MyFriendEntity.ResultBean> getmAllFriendBean() {
        return mAllFriendBean;
    }

    public void setmAllFriendBean(List<MyFriendEntity.ResultBean> mAllFriendBean) {
        this.mAllFriendBean = mAllFriendBean;
    }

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
