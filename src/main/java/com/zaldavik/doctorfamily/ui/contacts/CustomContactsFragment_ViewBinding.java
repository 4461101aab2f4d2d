/*
 * Binds CustomContactsFragment to its layout. Five views (menu, search field, search row, search
 * button and add button) each get a field and a click listener that forwards to onViewClicked; the
 * frame and the toolbar container get fields only. Each clickable view is also kept in a private
 * field here so unbind can remove its listener. unbind may run once: it releases the fragment's
 * fields and throws IllegalStateException on a second call.
 */
package com.zaldavik.doctorfamily.ui.contacts;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class CustomContactsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so it also serves as the flag showing whether the
   * binding is already released.
   */
  private CustomContactsFragment target;

  private View viewAppToolbarMenu;

  private View viewEtSearch;

  private View viewLlSearch;

  private View viewAppToolbarSearch;

  private View viewAppToolbarAdd;

  /**
   * Views are looked up in the order written below. A missing id throws at its own lookup, so the
   * fields before it may already be set when construction fails.
   */
  public CustomContactsFragment_ViewBinding(final CustomContactsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.app_toolbar_menu, "field 'appToolbarMenu' and method 'onViewClicked'");
    target.appToolbarMenu = Utils.castView(view, R.id.app_toolbar_menu, "field 'appToolbarMenu'", Button.class);
    viewAppToolbarMenu = view;
    // Every listener forwards the clicked view itself, so onViewClicked tells the sources apart by
    // getId(). The debouncing listener ignores a rapid repeat tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    viewEtSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    viewLlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_toolbar_search, "field 'appToolbarSearch' and method 'onViewClicked'");
    target.appToolbarSearch = Utils.castView(view, R.id.app_toolbar_search, "field 'appToolbarSearch'", Button.class);
    viewAppToolbarSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_toolbar_add, "field 'appToolbarAdd' and method 'onViewClicked'");
    target.appToolbarAdd = Utils.castView(view, R.id.app_toolbar_add, "field 'appToolbarAdd'", Button.class);
    viewAppToolbarAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flCustomcontacts = Utils.findRequiredViewAsType(source, R.id.fl_customcontacts, "field 'flCustomcontacts'", FrameLayout.class);
    target.rlApptoolbar = Utils.findRequiredViewAsType(source, R.id.rl_apptoolbar, "field 'rlApptoolbar'", RelativeLayout.class);
  }

  /**
   * The target is cleared first, so a second call fails at the check. The fields are then nulled
   * and the listeners, which capture the fragment, are removed, so the views no longer lead back
   * to it.
   */
  @Override
  public void unbind() {
    CustomContactsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appToolbarMenu = null;
    target.etSearch = null;
    target.llSearch = null;
    target.appToolbarSearch = null;
    target.appToolbarAdd = null;
    target.flCustomcontacts = null;
    target.rlApptoolbar = null;

    viewAppToolbarMenu.setOnClickListener(null);
    viewAppToolbarMenu = null;
    viewEtSearch.setOnClickListener(null);
    viewEtSearch = null;
    viewLlSearch.setOnClickListener(null);
    viewLlSearch = null;
    viewAppToolbarSearch.setOnClickListener(null);
    viewAppToolbarSearch = null;
    viewAppToolbarAdd.setOnClickListener(null);
    viewAppToolbarAdd = null;
  }
}
