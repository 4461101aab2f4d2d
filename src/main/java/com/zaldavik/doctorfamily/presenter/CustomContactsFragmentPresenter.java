/*
 * Contract for showing a menu and binding the custom contacts data.
 */
package com.zaldavik.doctorfamily.presenter;

public interface CustomContactsFragmentPresenter {
    /**
     * 显示菜单
     */
    void showMenu();

    /**
     * 绑定数据
     */
    void initData();
}
