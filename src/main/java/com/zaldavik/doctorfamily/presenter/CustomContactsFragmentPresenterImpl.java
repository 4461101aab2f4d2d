/*
 * Presenter for the custom contacts fragment that owns a CustomContactsFragmentModelImpl. showMenu
 * passes the add button and the fragment, and initData passes the context and host
 * FragmentActivity.
 */
package com.zaldavik.doctorfamily.presenter;

import com.zaldavik.doctorfamily.model.CustomContactsFragmentModel;
import com.zaldavik.doctorfamily.model.CustomContactsFragmentModelImpl;
import com.zaldavik.doctorfamily.view.CustomContactsFragmentView;

public class CustomContactsFragmentPresenterImpl implements CustomContactsFragmentPresenter {
    private CustomContactsFragmentView mCustomContactsFragmentView;
    private CustomContactsFragmentModel mCustomContactsFragmentModel;

    public CustomContactsFragmentPresenterImpl(CustomContactsFragmentView customContactsFragmentView) {
        this.mCustomContactsFragmentView = customContactsFragmentView;
        this.mCustomContactsFragmentModel = new CustomContactsFragmentModelImpl();
    }

    @Override
    public void showMenu() {
        // Besides the add button, the fragment object itself is handed to the model.
        mCustomContactsFragmentModel.showMenu(mCustomContactsFragmentView.getAddButton(),
                mCustomContactsFragmentView.getCustomContactsFragment());

    }

    @Override
    public void initData() {
        // Both the context and the FragmentActivity are passed, so the model can use either.
        mCustomContactsFragmentModel.initData(mCustomContactsFragmentView.getContext(),
                mCustomContactsFragmentView.fragmentActivity());
    }
}
