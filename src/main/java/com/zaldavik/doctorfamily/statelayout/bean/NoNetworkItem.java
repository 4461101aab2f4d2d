/*
 * No-network-state data: the constructor stores the image resource id and tip text through the
 * inherited setters.
 */
package com.zaldavik.doctorfamily.statelayout.bean;

/**
 * Desc:   无网络界面必要元素
 */

public class NoNetworkItem extends BaseItem {
    public NoNetworkItem(int resId, String tip) {
        setResId(resId);
        setTip(tip);

    }
}
