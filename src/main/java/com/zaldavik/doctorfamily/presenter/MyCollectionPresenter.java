/*
 * Declares the single no-argument loading action that a collection presenter offers its view.
 */
package com.zaldavik.doctorfamily.presenter;

public interface MyCollectionPresenter {
    void loadingData();
}
