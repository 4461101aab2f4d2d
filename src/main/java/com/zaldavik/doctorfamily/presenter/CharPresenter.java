/*
 * Contract with one operation that binds the chart data.
 */
package com.zaldavik.doctorfamily.presenter;

public interface CharPresenter {
    /**绑定数据*/
    void initData();
}
