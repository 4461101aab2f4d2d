package com.zaldavik.doctorfamily.statelayout.bean;

/**
 * Desc:   各状态界面的公共元素：图标资源和提示文字
 */
public class BaseItem {

    /**
     * Icon resource for the state screen; 0 means no icon.
     */
    private int resId;

    private String tip;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
