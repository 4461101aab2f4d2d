/*
 * Contract for a join-or-follow family screen: init, the join action, scanning and showCall.
 */
package com.zaldavik.doctorfamily.presenter;

public interface JoinTheOrFocusonTheFamilyPresenter {

    void init();

    void joinOrFocusonFamily();

    void startScanActivity();

    void showCall();

}
