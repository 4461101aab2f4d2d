/*
 * Contract for filling contacts, joining a family and refreshing add-friend counts.
 */
package com.zaldavik.doctorfamily.presenter;

public interface ContactsPresenter {
    /**
     * 设置数据
     */
    void setData();

    /**
     * 开始加入家庭界面
     */
    void startJoinFamily();

    void refreshAddFriendNum();
}
