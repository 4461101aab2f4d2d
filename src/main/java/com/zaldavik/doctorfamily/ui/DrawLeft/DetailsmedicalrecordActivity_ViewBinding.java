/*
 * Connects DetailsmedicalrecordActivity to its layout: it stores the date and note TextViews, the
 * image and the two buttons in the activity's fields, and routes clicks to the activity's
 * handlers. The image calls the no-argument onViewClicked, while both buttons call
 * onViewClicked(View), which tells them apart by id. unbind clears the fields and removes the
 * listeners.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class DetailsmedicalrecordActivity_ViewBinding implements Unbinder {
  private DetailsmedicalrecordActivity target;

  /**
   * These three fields keep the clickable views so that unbind can remove their listeners after
   * the activity's own fields are cleared.
   */
  private View view2131296704;

  private View view2131296375;

  private View view2131296374;

  public DetailsmedicalrecordActivity_ViewBinding(DetailsmedicalrecordActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below call it.
   */
  public DetailsmedicalrecordActivity_ViewBinding(final DetailsmedicalrecordActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvDetailsmedicalrecordData = Utils.findRequiredViewAsType(source, R.id.tv_detailsmedicalrecord_data, "field 'tvDetailsmedicalrecordData'", TextView.class);
    // findRequiredView followed by castView keeps the untyped view for both the listener and the
    // field; a missing id or a wrong type throws.
    view = Utils.findRequiredView(source, R.id.iv_detailsmedicalrecord, "field 'ivDetailsmedicalrecord' and method 'onViewClicked'");
    target.ivDetailsmedicalrecord = Utils.castView(view, R.id.iv_detailsmedicalrecord, "field 'ivDetailsmedicalrecord'", ImageView.class);
    view2131296704 = view;
    // DebouncingOnClickListener drops repeated clicks that come in quick succession, so a fast
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvDetailsmedicalrecordNoteinfo = Utils.findRequiredViewAsType(source, R.id.tv_detailsmedicalrecord_noteinfo, "field 'tvDetailsmedicalrecordNoteinfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_detailsmedicalrecord_download, "field 'btDetailsmedicalrecordDownload' and method 'onViewClicked'");
    target.btDetailsmedicalrecordDownload = Utils.castView(view, R.id.bt_detailsmedicalrecord_download, "field 'btDetailsmedicalrecordDownload'", Button.class);
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_detailsmedicalrecord_delete, "field 'btDetailsmedicalrecordDelete' and method 'onViewClicked'");
    target.btDetailsmedicalrecordDelete = Utils.castView(view, R.id.bt_detailsmedicalrecord_delete, "field 'btDetailsmedicalrecordDelete'", Button.class);
    view2131296374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DetailsmedicalrecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDetailsmedicalrecordData = null;
    target.ivDetailsmedicalrecord = null;
    target.tvDetailsmedicalrecordNoteinfo = null;
    target.btDetailsmedicalrecordDownload = null;
    target.btDetailsmedicalrecordDelete = null;

    // Listeners are removed so the views no longer keep references back to the activity.
    view2131296704.setOnClickListener(null);
    view2131296704 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
  }
}
