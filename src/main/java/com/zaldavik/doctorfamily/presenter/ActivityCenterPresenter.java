/*
 * Contract with one operation that binds the activity centre data.
 */
package com.zaldavik.doctorfamily.presenter;

public interface ActivityCenterPresenter {
    /**
     * 绑定数据
     */
    void initData();
}
