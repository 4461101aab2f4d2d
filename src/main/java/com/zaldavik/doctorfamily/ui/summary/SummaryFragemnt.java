/*
 * Shows a tab strip and a view pager whose contents SummaryFragmentPresenterImpl sets up, using
 * the getters of the SummaryFragemntView interface that this fragment implements. It talks to
 * other screens through the default EventBus: it receives DrawerLayoutStateEvent to track the
 * drawer, and the menu button posts OnDrawLayoutEvent. The search button opens SearchActivity with
 * a searchType taken from the selected tab. A search bar (llSearch) can be widened by expand or
 * narrowed to 30dp by reduce, and reduce animates through the AutoTransition built in
 * beginDelayedTransition. The Handler runs reduce for every message it receives.
 */
package com.zaldavik.doctorfamily.ui.summary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.transition.AutoTransition;
import android.support.transition.Transition;
import android.support.transition.TransitionManager;
import android.support.transition.TransitionSet;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseFragment;
import com.zaldavik.doctorfamily.eventbus.DrawerLayoutStateEvent;
import com.zaldavik.doctorfamily.eventbus.OnDrawLayoutEvent;
import com.zaldavik.doctorfamily.presenter.SummaryFragmentPresenterImpl;
import com.zaldavik.doctorfamily.ui.main.SearchActivity;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.zaldavik.doctorfamily.view.SummaryFragemntView;

import io.rong.imkit.utilities.RongUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SummaryFragemnt extends BaseFragment implements SummaryFragemntView {


    /**
     * Filled in by SummaryFragemnt_ViewBinding from the inflated layout, and set back to null when
     * it unbinds.
     */
    @BindView(R.id.tablayout_summary)
    TabLayout tablayoutSummary;
    @BindView(R.id.viewpager_summary)
    ViewPager viewpaerSummary;
    @BindView(R.id.app_toolbar_menu)
    Button appToolbarMenu;
    @BindView(R.id.app_toolbar_search)
    Button appToolbarSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    private TransitionSet mSet2;
    /**
     * A new AutoTransition replaces this on every beginDelayedTransition call.
     */
    private TransitionSet mSet;
    /**
     * One instance is reused for every menu click, and its flag is set to true again before each
     * post.
     */
    private OnDrawLayoutEvent mOnDrawLayoutEvent;

    /**
     * Attaches an empty arguments Bundle, so getArguments() is non-null for fragments made here.
     */
    public static SummaryFragemnt newInstance() {
        Bundle args = new Bundle();
        SummaryFragemnt fragment = new SummaryFragemnt();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.summaryfragment;
    }


    @Override
    public void init(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        mOnDrawLayoutEvent = new OnDrawLayoutEvent();

        // The presenter lives only in this local; it gets this fragment as its view, through which
        // the tab layout, pager and fragment getters below are reachable.
        SummaryFragmentPresenterImpl mFragmentPresenter = new SummaryFragmentPresenterImpl(this);
        mFragmentPresenter.setTabLayoutData();

    }

    /**
     * At 1, the start of a transition shows the search bar and hides the search button; any other
     * value only logs.
     */
    private int type = 1;
    /**
     * True while the last DrawerLayoutStateEvent reported the drawer closed, false while it
     * reported it open.
     */
    private boolean start = true;
    @Subscribe
    public void onDrawState(DrawerLayoutStateEvent event) {
        // Same as start = !event.isDrawerState().
        if (event.isDrawerState() == false) {
            start = true;
        } else {
            start = false;
        }
    }

    /**
     * Created with the looper of the thread that builds the fragment; the message content is
     * ignored and every message shrinks the search bar.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            reduce();
            super.handleMessage(msg);

        }
    };

    /**
     * Widens the bar to fill its parent, with left, top, right and bottom margins of 120, 10, 20
     * and 10 dp converted to pixels. No transition is started, so the change appears at the next
     * layout pass without animation.
     */
    private void expand() {
        llSearch.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llSearch.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.setMargins(RongUtils.dip2px(120), RongUtils.dip2px(10), RongUtils.dip2px(20), RongUtils.dip2px(10));
        llSearch.setLayoutParams(layoutParams);
    }

    /**
     * 缩小
     */
    private void reduce() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llSearch.getLayoutParams();
        // Keeps the same margins as expand, so only the width changes between the two states.
        layoutParams.width = RongUtils.dip2px(30);
        layoutParams.setMargins(RongUtils.dip2px(120), RongUtils.dip2px(10), RongUtils.dip2px(20), RongUtils.dip2px(10));
        llSearch.setLayoutParams(layoutParams);
        // Calling this after setLayoutParams still animates, because the new width takes effect
        // only at the next layout pass, after the transition has recorded the current bounds.
        beginDelayedTransition(llSearch);
    }


    void beginDelayedTransition(ViewGroup groupView) {
        llSearch.setVisibility(View.VISIBLE);
        mSet = new AutoTransition();
        // Every change inside the scene root animates over 200 ms.
        mSet.setDuration(200);
        mSet.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {//开始
                if (type == 1) {
                    llSearch.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE, so the button keeps its space in the toolbar
                    // while the bar animates.
                    appToolbarSearch.setVisibility(View.INVISIBLE);
                } else {
                    LogUtil.e("开始");
                }
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                LogUtil.e("onTransitionEnd");
            }

            @Override
            public void onTransitionCancel(Transition transition) {
                LogUtil.e("onTransitionCancel");
            }

            @Override
            public void onTransitionPause(Transition transition) {
                LogUtil.e("onTransitionPause");
            }

            @Override
            public void onTransitionResume(Transition transition) {
                LogUtil.e("onTransitionResume");
            }
        });
        // groupView is the scene root, so only changes inside it are animated.
        TransitionManager.beginDelayedTransition(groupView, mSet);
    }

    @Override
    public TabLayout getTableLayout() {
        return tablayoutSummary;
    }

    @Override
    public ViewPager getViewpager() {
        return viewpaerSummary;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }


    @OnClick({R.id.app_toolbar_menu, R.id.app_toolbar_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.app_toolbar_menu:
                // The flag is always true when posted from here.
                mOnDrawLayoutEvent.setOnDraw(true);
                EventBus.getDefault().post(mOnDrawLayoutEvent);
                break;
            case R.id.app_toolbar_search:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                // Tab positions 0 to 3 map to "1" to "4"; any other position, including -1 when no
                // tab is selected, falls back to "1". For example, the third tab (position 2)
                // sends "3".
                if (tablayoutSummary.getSelectedTabPosition() == 0) {
                    intent.putExtra("searchType", "1");
                } else if (tablayoutSummary.getSelectedTabPosition() == 1) {
                    intent.putExtra("searchType", "2");
                } else if (tablayoutSummary.getSelectedTabPosition() == 2) {
                    intent.putExtra("searchType", "3");
                } else if (tablayoutSummary.getSelectedTabPosition() == 3) {
                    intent.putExtra("searchType", "4");
                } else {
                    intent.putExtra("searchType", "1");
                }
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when the input method service is unavailable. Focus is requested first so the
     * keyboard is shown for this field.
     */
    public static void openInputMethod(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            editText.requestFocus();
            imm.showSoftInput(editText, 0);
        }
    }


}
