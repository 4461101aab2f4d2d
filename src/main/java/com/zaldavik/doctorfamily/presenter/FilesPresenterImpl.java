/*
 * Sends both the initial load and the search of a files screen to one FilesModelImpl created in
 * the constructor. Each call reads the view's current values and passes them on.
 */
package com.zaldavik.doctorfamily.presenter;

import com.zaldavik.doctorfamily.model.FilesModel;
import com.zaldavik.doctorfamily.model.FilesModelImpl;
import com.zaldavik.doctorfamily.view.FilesView;

public class FilesPresenterImpl implements FilesPresenter {
    private FilesView mFilesView;
    private FilesModel mFilesModel;

    public FilesPresenterImpl(FilesView filesView) {
        mFilesView = filesView;
        mFilesModel = new FilesModelImpl();
    }

    @Override
    public void initData() {
        mFilesModel.initData(mFilesView.context(), mFilesView.recyclerView(), mFilesView.type(), mFilesView.startTime(), mFilesView.endTime(), mFilesView.other_user_id(), mFilesView.swipeRefreshLayout());
    }

    @Override
    public void search() {
        // Takes the same seven arguments as initData, read afresh from the view, so a changed type
        // or time range takes effect at the next search.
        mFilesModel.search(mFilesView.context(), mFilesView.recyclerView(), mFilesView.type(), mFilesView.startTime(), mFilesView.endTime(), mFilesView.other_user_id(), mFilesView.swipeRefreshLayout());
    }
}
