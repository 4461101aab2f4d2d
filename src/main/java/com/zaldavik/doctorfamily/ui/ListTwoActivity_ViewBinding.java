/*
 * Binds ListTwoActivity's annotated fields to views under a root view, routes taps on the show
 * button to onViewClicked, and undoes both in unbind. A missing id or a view of the wrong type
 * makes the lookup throw with a message naming the field. After one unbind the binding is spent,
 * and a second call throws.
 */
package com.zaldavik.doctorfamily.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class ListTwoActivity_ViewBinding implements Unbinder {
  private ListTwoActivity target;

  private View viewBtShow;

  @UiThread
  public ListTwoActivity_ViewBinding(ListTwoActivity target) {
    // The one-argument form uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListTwoActivity_ViewBinding(final ListTwoActivity target, View source) {
    this.target = target;

    View view;
    target.rcS1 = Utils.findRequiredViewAsType(source, R.id.rc_s1, "field 'rcS1'", RecyclerView.class);
    target.rcS2 = Utils.findRequiredViewAsType(source, R.id.rc_s2, "field 'rcS2'", RecyclerView.class);
    // The button view is kept in viewBtShow so unbind can remove its click listener later.
    view = Utils.findRequiredView(source, R.id.bt_show, "field 'btShow' and method 'onViewClicked'");
    target.btShow = Utils.castView(view, R.id.bt_show, "field 'btShow'", Button.class);
    viewBtShow = view;
    // The debouncing listener ignores taps that come in quick succession, so a fast double tap
    // toggles the container only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListTwoActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcS1 = null;
    target.rcS2 = null;
    target.btShow = null;
    target.llList = null;

    // Removing the listener stops the button from holding a reference to the activity through the
    // anonymous class.
    viewBtShow.setOnClickListener(null);
    viewBtShow = null;
  }
}
