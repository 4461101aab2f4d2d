package com.zaldavik.doctorfamily.statelayout.holder;

import android.widget.TextView;

/**
 * Desc:   所有holder类必须继承此类
 */
public class BaseHolder {

    /**
     * 所有加载holder都必须包含此成员
     */
    public TextView tvTip;
}
