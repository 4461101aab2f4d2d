/*
 * Contract for a files screen: an initial load and a search.
 */
package com.zaldavik.doctorfamily.presenter;

public interface FilesPresenter {

    void initData();

    void search();
}
