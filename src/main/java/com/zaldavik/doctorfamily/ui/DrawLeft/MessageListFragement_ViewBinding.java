/*
 * Binds the fragment's RecyclerViewWithFooter and SwipeRefreshLayout into its fields from the root
 * view the caller passes in. unbind nulls both fields. unbind can run only once, and a second call
 * throws IllegalStateException.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.loadMoreRecyclerView.RecyclerViewWithFooter;

public class MessageListFragement_ViewBinding implements Unbinder {
  private MessageListFragement target;

  /**
   * No decor-view constructor here, so the caller has to supply the fragment's inflated root as
   * source.
   */
  @UiThread
  public MessageListFragement_ViewBinding(MessageListFragement target, View source) {
    this.target = target;

    target.rcMessagelist = Utils.findRequiredViewAsType(source, R.id.rc_messagelist, "field 'rcMessagelist'", RecyclerViewWithFooter.class);
    target.srMessagelist = Utils.findRequiredViewAsType(source, R.id.sr_messagelist, "field 'srMessagelist'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListFragement target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the null check above and throw.
    this.target = null;

    target.rcMessagelist = null;
    target.srMessagelist = null;
  }
}
