/*
 * Declares one no-argument action that sets tab layout data.
 */
package com.zaldavik.doctorfamily.presenter;

public interface SummaryFragmentPresenter {
    void setTabLayoutData();
}
