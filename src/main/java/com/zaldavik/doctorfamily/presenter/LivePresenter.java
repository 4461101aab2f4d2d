/*
 * Contract for a live screen, exposing a single initData call.
 */
package com.zaldavik.doctorfamily.presenter;

public interface LivePresenter {
    void initData();
}
