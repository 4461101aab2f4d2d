// Stand-in for the Fragmentation library (me.yokeyword.fragmentation, not served): the fragment
// transactions behind SupportActivity/SupportFragment's loadMultipleRootFragment and
// showHideFragment.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

final class FragmentSwitcher {

    private FragmentSwitcher() {
    }

    /**
     * Adds all fragments to the container in one transaction; only the one at showPosition stays
     * visible, the others are added hidden. Fragments already added are left as they are.
     */
    static void loadMultipleRootFragment(FragmentManager fm, int containerId, int showPosition,
                                         ISupportFragment... toLoad) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < toLoad.length; i++) {
            Fragment fragment = (Fragment) toLoad[i];
            if (fragment.isAdded()) {
                continue;
            }
            ft.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Shows showFragment and hides hideFragment. With hideFragment null, every other fragment of
     * this manager is hidden. Nothing happens when both are the same fragment.
     */
    static void showHideFragment(FragmentManager fm, ISupportFragment showFragment,
                                 ISupportFragment hideFragment) {
        if (showFragment == hideFragment) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction().show((Fragment) showFragment);
        if (hideFragment == null) {
            for (Fragment fragment : fm.getFragments()) {
                if (fragment != null && fragment != showFragment) {
                    ft.hide(fragment);
                }
            }
        } else {
            ft.hide((Fragment) hideFragment);
        }
        ft.commitAllowingStateLoss();
    }
}
