/*
 * Empty-state data: the constructor stores an image resource id and tip text through the inherited
 * setters.
 */
package com.zaldavik.doctorfamily.statelayout.bean;

public class EmptyItem extends BaseItem {

    public EmptyItem(int resId, String tip) {
        setResId(resId);
        setTip(tip);
    }
}
