/*
 * Connects DoctorDetailActivity's view fields and its two button handlers to the views of
 * activity_doctor_detail, and undoes that in unbind. The one-argument constructor searches the
 * window's decor view; the two-argument one searches a given root. Each lookup throws if the id is
 * missing or the view has the wrong type. The button views are also kept here so unbind can clear
 * their listeners after the activity's fields are nulled.
 */
package com.zaldavik.doctorfamily.ui.contacts;

import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.utils.CircleImageView;

public class DoctorDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private DoctorDetailActivity target;

  private View btSendMessageView;
  private View btDelectContactView;

  public DoctorDetailActivity_ViewBinding(DoctorDetailActivity target) {
    // The decor view contains the content view, so this works once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public DoctorDetailActivity_ViewBinding(final DoctorDetailActivity target, View source) {
    this.target = target;

    View view;
    target.head_img = Utils.findRequiredViewAsType(source, R.id.contactdetail_headimg, "field 'head_img'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.contactdetail_name, "field 'name'", TextView.class);
    target.hospital = Utils.findRequiredViewAsType(source, R.id.hospital, "field 'hospital'", TextView.class);
    target.department = Utils.findRequiredViewAsType(source, R.id.department, "field 'department'", TextView.class);
    target.resume = Utils.findRequiredViewAsType(source, R.id.resume, "field 'resume'", TextView.class);
    target.islock = Utils.findRequiredViewAsType(source, R.id.islock, "field 'islock'", Switch.class);
    // The description string only appears in the exception message if the view is not found.
    view = Utils.findRequiredView(source, R.id.bt_sendMessage, "field 'bt_sendMessage' and method 'sendmsg'");
    target.bt_sendMessage = Utils.castView(view, R.id.bt_sendMessage, "field 'bt_sendMessage'", Button.class);
    btSendMessageView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap opens the chat once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendmsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_delectcontact, "field 'bt_delectcontact' and method 'bt_delectcontactOnClick'");
    target.bt_delectcontact = Utils.castView(view, R.id.bt_delectcontact, "field 'bt_delectcontact'", Button.class);
    btDelectContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_delectcontactOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    DoctorDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_img = null;
    target.name = null;
    target.hospital = null;
    target.department = null;
    target.resume = null;
    target.islock = null;
    target.bt_sendMessage = null;
    target.bt_delectcontact = null;

    // Clearing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    btSendMessageView.setOnClickListener(null);
    btSendMessageView = null;
    btDelectContactView.setOnClickListener(null);
    btDelectContactView = null;
  }
}
