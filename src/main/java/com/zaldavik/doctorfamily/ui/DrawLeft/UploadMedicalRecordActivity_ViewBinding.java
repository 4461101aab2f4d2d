/*
 * Binds UploadMedicalRecordActivity's image, comment box and upload button by id, and sends clicks
 * on the image and the button to the activity's onViewClicked. It keeps its own references to the
 * two clickable views so unbind can remove their listeners after clearing the activity's fields.
 * Each lookup is required, so a missing id or a wrong view type fails when the binding is built.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class UploadMedicalRecordActivity_ViewBinding implements Unbinder {
  private UploadMedicalRecordActivity target;

  private View ivUploadView;
  private View btUploadView;

  public UploadMedicalRecordActivity_ViewBinding(UploadMedicalRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UploadMedicalRecordActivity_ViewBinding(final UploadMedicalRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // Looked up once as a plain View so that the same object can be cast into the field,
    // remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_upload, "field 'ivUpload' and method 'onViewClicked'");
    target.ivUpload = Utils.castView(view, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
    ivUploadView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before it re-enables itself on
    // the next main-thread pass, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etUploadComment = Utils.findRequiredViewAsType(source, R.id.et_upload_comment, "field 'etUploadComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_upload, "field 'btUpload' and method 'onViewClicked'");
    target.btUpload = Utils.castView(view, R.id.bt_upload, "field 'btUpload'", Button.class);
    btUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UploadMedicalRecordActivity target = this.target;
    // Throws on a second call. Listeners are detached as well as the fields nulled, so the two
    // views no longer hold a reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUpload = null;
    target.etUploadComment = null;
    target.btUpload = null;

    ivUploadView.setOnClickListener(null);
    ivUploadView = null;
    btUploadView.setOnClickListener(null);
    btUploadView = null;
  }
}
