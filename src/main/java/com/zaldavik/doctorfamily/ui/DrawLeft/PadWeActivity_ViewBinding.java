/*
 * Binds PadWeActivity's version label, update button and image, and routes clicks on the button
 * and the image to onViewClicked. The two clickable views are also kept here so unbind can detach
 * their listeners. A second unbind throws.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class PadWeActivity_ViewBinding implements Unbinder {
  private PadWeActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View checkUpdataView;

  private View mIvWeView;

  @UiThread
  public PadWeActivity_ViewBinding(PadWeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PadWeActivity_ViewBinding(final PadWeActivity target, View source) {
    this.target = target;

    target.tvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_currentVersion, "field 'tvCurrentVersion'", TextView.class);
    View view;
    // The view is looked up once, cast into the field, and reused to attach the listener. Either
    // step throws if the id is missing or the class does not match.
    view = Utils.findRequiredView(source, R.id.tv_checkUpdata, "field 'tvCheckUpdata' and method 'onViewClicked'");
    target.tvCheckUpdata = Utils.castView(view, R.id.tv_checkUpdata, "field 'tvCheckUpdata'", TextView.class);
    checkUpdataView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a burst within one frame reaches onViewClicked only once. Taps at ordinary human
    // spacing all arrive, so the five-tap count still works.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_we, "field 'mIvWe' and method 'onViewClicked'");
    target.mIvWe = Utils.castView(view, R.id.iv_we, "field 'mIvWe'", ImageView.class);
    mIvWeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PadWeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrentVersion = null;
    target.tvCheckUpdata = null;
    target.mIvWe = null;

    // Both the listeners and the fields are cleared, because each listener captures target and
    // would otherwise keep the activity reachable from the views.
    checkUpdataView.setOnClickListener(null);
    checkUpdataView = null;
    mIvWeView.setOnClickListener(null);
    mIvWeView = null;
  }
}
