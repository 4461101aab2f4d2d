/*
 * Relays four actions of a join-or-follow screen to a JoinTheOrFocusonTheFamilyModelImpl. That
 * model is created in a field initializer, which runs before the constructor body stores the view.
 * init passes the type, getJoinOrFocuson, scanJoinOrFocuson, the edit text and the text view.
 * joinOrFocusonFamily and startScanActivity also pass the type, while showCall needs only the
 * context.
 */
package com.zaldavik.doctorfamily.presenter;

import com.zaldavik.doctorfamily.model.JoinTheOrFocusonTheFamilyModel;
import com.zaldavik.doctorfamily.model.JoinTheOrFocusonTheFamilyModelImpl;
import com.zaldavik.doctorfamily.view.JoinTheOrFocusonFamilyView;

public class JoinTheOrFocusonTheFamilyPresenterImpl implements JoinTheOrFocusonTheFamilyPresenter {
    private JoinTheOrFocusonTheFamilyModel mJoinTheOrFocusonTheFamilyModel = new JoinTheOrFocusonTheFamilyModelImpl();
    private JoinTheOrFocusonFamilyView mJoinTheOrFocusonFamilyView;

    public JoinTheOrFocusonTheFamilyPresenterImpl(JoinTheOrFocusonFamilyView JoinTheOrFocusonFamilyView) {
        mJoinTheOrFocusonFamilyView = JoinTheOrFocusonFamilyView;
    }

    @Override
    public void init() {
        mJoinTheOrFocusonTheFamilyModel.init(mJoinTheOrFocusonFamilyView.getContext(), mJoinTheOrFocusonFamilyView.getType(), mJoinTheOrFocusonFamilyView.getJoinOrFocuson(), mJoinTheOrFocusonFamilyView.scanJoinOrFocuson(), mJoinTheOrFocusonFamilyView.getEdittext(), mJoinTheOrFocusonFamilyView.getTvContext());

    }

    @Override
    public void joinOrFocusonFamily() {
        // The type and edit text are fetched from the view again here rather than kept from init.
        mJoinTheOrFocusonTheFamilyModel.joinOrFocusonFamily(mJoinTheOrFocusonFamilyView.getContext(), mJoinTheOrFocusonFamilyView.getType(), mJoinTheOrFocusonFamilyView.getEdittext());

    }

    @Override
    public void startScanActivity() {
        mJoinTheOrFocusonTheFamilyModel.startScanActivity(mJoinTheOrFocusonFamilyView.getContext(), mJoinTheOrFocusonFamilyView.getType());

    }

    @Override
    public void showCall() {
        mJoinTheOrFocusonTheFamilyModel.showCall(mJoinTheOrFocusonFamilyView.getContext());

    }
}
