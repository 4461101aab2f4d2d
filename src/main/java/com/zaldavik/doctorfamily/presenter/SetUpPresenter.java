/*
 * Declares the one no-argument initialisation action of a SetUp presenter.
 */
package com.zaldavik.doctorfamily.presenter;

public interface SetUpPresenter {
    void initSetUp();
}
