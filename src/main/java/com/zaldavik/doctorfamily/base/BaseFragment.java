package com.zaldavik.doctorfamily.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Template for the fragments: inflates getLayoutId(), binds the views, calls init() and reports
 * when the fragment becomes visible to the user (ViewPager page selection or show/hide).
 */
public abstract class BaseFragment extends SupportFragment {

    private Unbinder mUnbinder;
    private boolean mViewCreated = false;
    private boolean mFirstVisible = true;
    private boolean mVisible = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        init(savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewCreated = true;
        dispatchVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchVisibility();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewCreated = false;
        mVisible = false;
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * Calls the visibility hooks when the state changes. Nothing is reported before the view
     * exists; the first time the fragment is visible onFragmentFirstVisible() comes first.
     */
    private void dispatchVisibility() {
        if (!mViewCreated) {
            return;
        }
        boolean visible = getUserVisibleHint() && !isHidden();
        if (visible == mVisible) {
            return;
        }
        mVisible = visible;
        if (visible && mFirstVisible) {
            mFirstVisible = false;
            onFragmentFirstVisible();
        }
        onFragmentVisibleChange(visible);
    }

    /**
     * Layout resource of the fragment.
     */
    protected abstract int getLayoutId();

    /**
     * Runs in onCreateView once the views are bound.
     */
    public abstract void init(Bundle savedInstanceState);

    /**
     * Called whenever the fragment becomes visible or invisible to the user.
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    /**
     * Called once, the first time the fragment is visible to the user.
     */
    protected void onFragmentFirstVisible() {
    }
}
