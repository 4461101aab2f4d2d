package com.zaldavik.doctorfamily.presenter;

/**
 * setRecyclerViewData passes the view's recycler view and other_user_id; unSubscribe cancels
 * the request it started.
 */
public interface DetectionFileActivityPresenter {
    void setRecyclerViewData();

    void unSubscribe();
}
