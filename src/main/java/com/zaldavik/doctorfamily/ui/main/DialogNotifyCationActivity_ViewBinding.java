/*
 * Connects the activity's view fields to the views in its layout and sends clicks on the button to
 * onViewClicked. The constructor fills the fields through required-view lookups, and unbind clears
 * them along with the click listener. A binding can be cleared only once; a second unbind throws
 * IllegalStateException.
 */
package com.zaldavik.doctorfamily.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class DialogNotifyCationActivity_ViewBinding implements Unbinder {
  private DialogNotifyCationActivity target;

  private View mBtDefultdialogView;

  public DialogNotifyCationActivity_ViewBinding(DialogNotifyCationActivity target) {
    // Looks views up from the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DialogNotifyCationActivity_ViewBinding(final DialogNotifyCationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvNotifyTitle = Utils.findRequiredViewAsType(source, R.id.tv_notify_title, "field 'mTvNotifyTitle'", TextView.class);
    target.mTvNotifyBody = Utils.findRequiredViewAsType(source, R.id.tv_notify_body, "field 'mTvNotifyBody'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_defultdialog, "field 'mBtDefultdialog' and method 'onViewClicked'");
    target.mBtDefultdialog = Utils.castView(view, R.id.bt_defultdialog, "field 'mBtDefultdialog'", Button.class);
    mBtDefultdialogView = view;
    // The debouncing listener drops clicks that follow too closely on an accepted one, so a fast
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DialogNotifyCationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call fails the null check above.
    this.target = null;

    target.mTvNotifyTitle = null;
    target.mTvNotifyBody = null;
    target.mBtDefultdialog = null;

    mBtDefultdialogView.setOnClickListener(null);
    mBtDefultdialogView = null;
  }
}
