/*
 * Binds FeedBackActivity's two text fields and its send button by id, and puts a debouncing click
 * listener on the button that calls target.onViewClicked. The button view is also kept in
 * feedbackButtonView, so unbind can detach the listener as well as null the activity's fields.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * Held only so that unbind can remove the click listener.
   */
  private View feedbackButtonView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    target.tvFeedbackbody = Utils.findRequiredViewAsType(source, R.id.tv_feedbackbody, "field 'tvFeedbackbody'", EditText.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", EditText.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // really is a Button.
    View view = Utils.findRequiredView(source, R.id.bt_feedback, "field 'btFeedback' and method 'onViewClicked'");
    target.btFeedback = Utils.castView(view, R.id.bt_feedback, "field 'btFeedback'", Button.class);
    feedbackButtonView = view;
    // The debouncing listener drops a second click arriving within the same short window, so a
    // double tap normally calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFeedbackbody = null;
    target.tvTel = null;
    target.btFeedback = null;

    // Removing the listener also drops the anonymous listener's captured reference to the
    // activity.
    feedbackButtonView.setOnClickListener(null);
    feedbackButtonView = null;
  }
}
