/*
 * Error-state data: the constructor stores the image resource id and tip through the inherited
 * setters.
 */
package com.zaldavik.doctorfamily.statelayout.bean;

/**
 * Desc:   错误错误界面必要元素
 */

public class ErrorItem extends BaseItem {
    public ErrorItem(int resId, String tip) {
        setResId(resId);
        setTip(tip);

    }
}
