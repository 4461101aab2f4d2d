/*
 * Loading-state data that carries only tip text; unlike the other items, it sets no image resource
 * id.
 */
package com.zaldavik.doctorfamily.statelayout.bean;

/**
 * Desc:   加载界面必要元素
 */

public class LoadingItem extends BaseItem {

    public LoadingItem(String tip) {
        setTip(tip);

    }
}
