// Stand-in for the Fragmentation library (me.yokeyword.fragmentation, not served): a support
// Fragment that keeps its activity in _mActivity and switches child fragments inside one
// container (loadMultipleRootFragment / showHideFragment).
package me.yokeyword.fragmentation;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class SupportFragment extends Fragment implements ISupportFragment {

    /** The activity this fragment is attached to; set in onAttach. */
    protected FragmentActivity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    /**
     * Adds the fragments as children of this fragment into containerId; the one at showPosition
     * is shown, the others are added hidden.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toLoad) {
        FragmentSwitcher.loadMultipleRootFragment(getChildFragmentManager(), containerId, showPosition, toLoad);
    }

    /**
     * The child fragment of that class loaded by loadMultipleRootFragment (also one restored after
     * a re-creation), or null.
     */
    @SuppressWarnings("unchecked")
    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return (T) getChildFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    /**
     * Shows one child fragment and hides another (all other children when hideFragment is null).
     */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        FragmentSwitcher.showHideFragment(getChildFragmentManager(), showFragment, hideFragment);
    }
}
