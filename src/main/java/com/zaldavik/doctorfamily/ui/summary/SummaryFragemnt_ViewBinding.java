/*
 * Connects SummaryFragemnt's view fields to views found by id in a given root view, and sends
 * clicks on the menu and search buttons to target.onViewClicked. The constructor does all the
 * binding; unbind reverses it and may be called only once. Each lookup fails with an exception
 * whose message uses the description string if the id is missing or the view has the wrong type.
 */
package com.zaldavik.doctorfamily.ui.summary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class SummaryFragemnt_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that is how a second call is detected.
   */
  private SummaryFragemnt target;

  /**
   * Kept separately so unbind can still detach the click listeners after the fragment's fields are
   * cleared.
   */
  private View appToolbarMenuView;
  private View appToolbarSearchView;

  @UiThread
  public SummaryFragemnt_ViewBinding(final SummaryFragemnt target, View source) {
    this.target = target;

    View view;
    target.tablayoutSummary = Utils.findRequiredViewAsType(source, R.id.tablayout_summary, "field 'tablayoutSummary'", TabLayout.class);
    target.viewpaerSummary = Utils.findRequiredViewAsType(source, R.id.viewpager_summary, "field 'viewpaerSummary'", ViewPager.class);
    // One lookup serves both the field and the click listener; castView then checks that the view
    // is a Button.
    view = Utils.findRequiredView(source, R.id.app_toolbar_menu, "field 'appToolbarMenu' and method 'onViewClicked'");
    target.appToolbarMenu = Utils.castView(view, R.id.app_toolbar_menu, "field 'appToolbarMenu'", Button.class);
    appToolbarMenuView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before passing the view on to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_toolbar_search, "field 'appToolbarSearch' and method 'onViewClicked'");
    target.appToolbarSearch = Utils.castView(view, R.id.app_toolbar_search, "field 'appToolbarSearch'", Button.class);
    appToolbarSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SummaryFragemnt target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayoutSummary = null;
    target.viewpaerSummary = null;
    target.appToolbarMenu = null;
    target.appToolbarSearch = null;
    target.llSearch = null;
    target.etSearch = null;

    // Removing the listeners drops the buttons' references to the fragment.
    appToolbarMenuView.setOnClickListener(null);
    appToolbarMenuView = null;
    appToolbarSearchView.setOnClickListener(null);
    appToolbarSearchView = null;
  }
}
