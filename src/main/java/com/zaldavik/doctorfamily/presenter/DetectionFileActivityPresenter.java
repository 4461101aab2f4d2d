package com.zaldavik.doctorfamily.presenter;

/**
 * Single call; the implementation passes the view's recycler view and other_user_id.
 */
public interface DetectionFileActivityPresenter {
    void setRecyclerViewData();
}
