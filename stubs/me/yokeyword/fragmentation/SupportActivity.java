// Stand-in for the Fragmentation library (me.yokeyword.fragmentation, not served): an
// AppCompatActivity that switches fragments inside one container (loadMultipleRootFragment /
// showHideFragment), as DetectionFileCharModelImpl calls on its activity.
package me.yokeyword.fragmentation;

import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    /**
     * Adds the fragments into containerId; the one at showPosition is shown, the others are added
     * hidden.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toLoad) {
        FragmentSwitcher.loadMultipleRootFragment(getSupportFragmentManager(), containerId, showPosition, toLoad);
    }

    /**
     * Shows one fragment and hides another (all other fragments when hideFragment is null).
     */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        FragmentSwitcher.showHideFragment(getSupportFragmentManager(), showFragment, hideFragment);
    }
}
