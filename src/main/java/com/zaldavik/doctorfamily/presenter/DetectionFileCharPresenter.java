/*
 * Contract with one operation that binds the detection-file chart data.
 */
package com.zaldavik.doctorfamily.presenter;

public interface DetectionFileCharPresenter {
    /**绑定数据*/
    void initData();
}
