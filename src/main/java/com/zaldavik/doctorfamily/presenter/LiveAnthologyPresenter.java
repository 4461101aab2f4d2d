/*
 * Contract for a LiveAnthology screen, exposing a single initData call.
 */
package com.zaldavik.doctorfamily.presenter;

public interface LiveAnthologyPresenter {

    void initData();

}
