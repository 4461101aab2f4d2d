// Stand-in for SuspensionIndexBar (com.mcxtzhang.indexlib, not served): a list item indexed by the
// pinyin of its target text. IndexBar.setmSourceDatas fills the pinyin and the index tag (the
// first letter, or "#") of every item that needs pinyin, then sorts the list.
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexPinyinBean extends BaseIndexBean {

    private String baseIndexPinyin;

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    /** Returns this bean so the call can be chained. */
    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    /**
     * False for items that keep their own tag and stay at the top of the list (not converted,
     * not sorted).
     */
    public boolean isNeedToPinyin() {
        return true;
    }

    /** The text whose pinyin indexes this item (e.g. a name). */
    public abstract String getTarget();
}
