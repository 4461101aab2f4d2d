package com.zaldavik.doctorfamily.presenter;

/**
 * All methods return void; the implementation passes view state to the model instead of returning
 * results.
 */
public interface ContactsDetailPresenter {
    /**
     * 加载数据
     */
    void initData();


    /**
     * 加好友
     *
     * @param user_id
     */
    void addFriend(String user_id, String FriendId, boolean isLock);

    /**
     * 同意或者拒绝
     *
     * @param type
     */
    void Agree(String type, String openDataPrivilege);

    /**
     * 开启跳转问题
     */
    void startIntent();

    /**
     * 显示备注
     */
    void showRevisenotes();

    /**
     * 删除好友
     */
    void delectContact();

    /**
     * 开启私聊界面
     */
    void startPrivateChat();
}
