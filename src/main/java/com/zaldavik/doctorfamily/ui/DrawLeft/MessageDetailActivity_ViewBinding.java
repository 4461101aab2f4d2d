/*
 * Binds the five views of MessageDetailActivity (three TextViews and two Buttons) into its fields
 * by resource id, and clears them in unbind. The one-argument constructor searches the activity's
 * window decor view. The two-argument constructor searches a given root view and fails through
 * Utils.findRequiredViewAsType when an id is missing or has the wrong type.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    // The decor view is the top of the window's view tree, so it contains every id in the
    // activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
    this.target = target;

    target.tvMessagedetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_messagedetail_title, "field 'tvMessagedetailTitle'", TextView.class);
    target.tvMessagedetailBody = Utils.findRequiredViewAsType(source, R.id.tv_messagedetail_body, "field 'tvMessagedetailBody'", TextView.class);
    target.tvMessagedetailTime = Utils.findRequiredViewAsType(source, R.id.tv_messagedetail_time, "field 'tvMessagedetailTime'", TextView.class);
    target.mBtMessagedetailAgree = Utils.findRequiredViewAsType(source, R.id.bt_messagedetailAgree, "field 'mBtMessagedetailAgree'", Button.class);
    target.mBtMessagedetailrefuse = Utils.findRequiredViewAsType(source, R.id.bt_messagedetailrefuse, "field 'mBtMessagedetailrefuse'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailActivity target = this.target;
    // unbind works only once: it nulls the stored target, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views of a layout that is being torn
    // down.
    target.tvMessagedetailTitle = null;
    target.tvMessagedetailBody = null;
    target.tvMessagedetailTime = null;
    target.mBtMessagedetailAgree = null;
    target.mBtMessagedetailrefuse = null;
  }
}
