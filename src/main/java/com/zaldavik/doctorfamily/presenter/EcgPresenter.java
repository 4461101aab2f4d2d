/*
 * Contract with one operation that binds the ECG screen data.
 */
package com.zaldavik.doctorfamily.presenter;

public interface EcgPresenter {
    /**
     *绑定数据
     */
     void initData();
}
