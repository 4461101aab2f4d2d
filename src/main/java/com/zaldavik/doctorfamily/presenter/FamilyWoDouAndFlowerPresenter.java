/*
 * Contract with a single initData operation for the family WoDou and flower screen.
 */
package com.zaldavik.doctorfamily.presenter;

public interface FamilyWoDouAndFlowerPresenter {
    void initData();
}
