/*
 * Declares one no-argument setup action for a contact-selection presenter.
 */
package com.zaldavik.doctorfamily.presenter;

public interface SelectContactsPresenter {
    void initData();
}
