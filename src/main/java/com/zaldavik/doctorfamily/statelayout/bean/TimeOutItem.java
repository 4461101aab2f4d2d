/*
 * Timeout-state data: the constructor stores an image resource id and tip text through the
 * inherited setters.
 */
package com.zaldavik.doctorfamily.statelayout.bean;

/**
 * Desc:   超时界面必要元素
 */

public class TimeOutItem extends BaseItem {

    public TimeOutItem(int resId, String tip) {
        setResId(resId);
        setTip(tip);

    }
}
