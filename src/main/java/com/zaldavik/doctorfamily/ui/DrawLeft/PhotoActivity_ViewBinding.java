/*
 * Assigns PhotoActivity's photo view, caption and expand button from a view tree and clears them
 * on unbind. The one-argument constructor searches the decor view, so setContentView must already
 * have run; PhotoActivity calls it before binding.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

import uk.co.senab.photoview.PhotoView;

public class PhotoActivity_ViewBinding implements Unbinder {
  private PhotoActivity target;

  @UiThread
  public PhotoActivity_ViewBinding(PhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoActivity_ViewBinding(PhotoActivity target, View source) {
    this.target = target;

    // Throws if an id is absent or a view is not of the class named.
    target.pvPhoto = Utils.findRequiredViewAsType(source, R.id.pv_photo, "field 'pvPhoto'", PhotoView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.expandCollapse = Utils.findRequiredViewAsType(source, R.id.expand_collapse, "field 'expandCollapse'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind hits the guard above.
    this.target = null;

    target.pvPhoto = null;
    target.tv = null;
    target.expandCollapse = null;
  }
}
