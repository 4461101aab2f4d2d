/*
 * Finds the search screen's history flow layout, back and search buttons, query field,
 * delete-history icon, result list and history label under a root view, and stores them in the
 * activity's fields. The back button, search button and delete icon all route clicks to
 * onViewClicked(View), which tells them apart by view id. Those three clickable views are also
 * kept here, so unbind can detach their listeners after the activity's fields are nulled. unbind
 * may run only once.
 */
package com.zaldavik.doctorfamily.ui.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;
import com.example.library.AutoFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View btSearchbackView;

  private View btSearchView;

  private View ivSearchDeletehistoryView;

  /**
   * Uses the decor view as the search root, so the content view must already be set. Any missing
   * id makes construction fail.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchFlowlayout = Utils.findRequiredViewAsType(source, R.id.search_flowlayout, "field 'searchFlowlayout'", AutoFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_searchback, "field 'btSearchback' and method 'onViewClicked'");
    target.btSearchback = Utils.castView(view, R.id.bt_searchback, "field 'btSearchback'", Button.class);
    btSearchbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_search, "field 'btSearch' and method 'onViewClicked'");
    target.btSearch = Utils.castView(view, R.id.bt_search, "field 'btSearch'", Button.class);
    btSearchView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap sends one search
    // request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_deletehistory, "field 'ivSearchDeletehistory' and method 'onViewClicked'");
    target.ivSearchDeletehistory = Utils.castView(view, R.id.iv_search_deletehistory, "field 'ivSearchDeletehistory'", ImageView.class);
    ivSearchDeletehistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRcSearch = Utils.findRequiredViewAsType(source, R.id.rc_search, "field 'mRcSearch'", RecyclerView.class);
    target.mTvSearchhistory = Utils.findRequiredViewAsType(source, R.id.tv_searchhistory, "field 'mTvSearchhistory'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchFlowlayout = null;
    target.btSearchback = null;
    target.etSearch = null;
    target.btSearch = null;
    target.ivSearchDeletehistory = null;
    target.mRcSearch = null;
    target.mTvSearchhistory = null;

    // Detaching the listeners drops the anonymous objects that hold the activity, so these views
    // no longer keep it reachable through them.
    btSearchbackView.setOnClickListener(null);
    btSearchbackView = null;
    btSearchView.setOnClickListener(null);
    btSearchView = null;
    ivSearchDeletehistoryView.setOnClickListener(null);
    ivSearchDeletehistoryView = null;
  }
}
