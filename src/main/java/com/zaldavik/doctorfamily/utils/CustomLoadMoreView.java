package com.zaldavik.doctorfamily.utils;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.zaldavik.doctorfamily.R;

/**
 * Load-more footer for BaseQuickAdapter lists: a spinner while loading, a retry text after a
 * failure and an end text when nothing more follows.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.custom_load_more_view;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.custom_load_more_loading;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.custom_load_more_fail;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.custom_load_more_end;
    }
}
