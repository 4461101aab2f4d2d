/*
 * Connects ContactsDetailActivity's widget fields to the views of its layout and routes the clicks
 * of ten of those views to the activity's onViewClicked. The constructor looks up each view by id
 * and stores it in the matching activity field. For clickable views it also keeps the raw View, so
 * unbind can later detach the listener it attached. unbind reverses all of this: it empties the
 * activity's fields, removes the listeners, and refuses to run a second time.
 */
package com.zaldavik.doctorfamily.ui.contacts;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.utils.CircleImageView;

public class ContactsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private ContactsDetailActivity target;

  /**
   * One field per view that gets a click listener, kept only so unbind can remove that listener
   * again.
   */
  private View revisenotesView;
  private View detectionFileView;
  private View healthRecordsView;
  private View informationReportView;
  private View healthAssessmentReportView;
  private View sendMessageView;
  private View agreeView;
  private View disagreeView;
  private View delectContactView;
  private View addFriendView;

  /**
   * Uses the window's decor view as the search root, so the lookups cover the whole window. The
   * activity's content view must already be set, or the required lookups fail.
   */
  public ContactsDetailActivity_ViewBinding(ContactsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContactsDetailActivity_ViewBinding(final ContactsDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup; each one is assigned, stored and given its listener before
    // the next lookup overwrites it.
    View view;
    target.contactdetailHeadimg = Utils.findRequiredViewAsType(source, R.id.contactdetail_headimg, "field 'contactdetailHeadimg'", CircleImageView.class);
    target.contactdetailName = Utils.findRequiredViewAsType(source, R.id.contactdetail_name, "field 'contactdetailName'", TextView.class);
    // Clickable views are found as plain Views first and cast in a second step, because the uncast
    // View is the one kept for unbinding. The description string names both the field and
    // onViewClicked so a missing id produces a clear error.
    view = Utils.findRequiredView(source, R.id.bt_contactdetail_revisenotes, "field 'btContactdetailRevisenotes' and method 'onViewClicked'");
    target.btContactdetailRevisenotes = Utils.castView(view, R.id.bt_contactdetail_revisenotes, "field 'btContactdetailRevisenotes'", Button.class);
    revisenotesView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previously accepted
    // one has been released on the next main-thread pass, so a fast double tap calls onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contactdetail_detectionfile, "field 'llContactdetailDetectionfile' and method 'onViewClicked'");
    target.llContactdetailDetectionfile = Utils.castView(view, R.id.ll_contactdetail_detectionfile, "field 'llContactdetailDetectionfile'", LinearLayout.class);
    detectionFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contactdetail_healthrecords, "field 'llContactdetailHealthrecords' and method 'onViewClicked'");
    target.llContactdetailHealthrecords = Utils.castView(view, R.id.ll_contactdetail_healthrecords, "field 'llContactdetailHealthrecords'", LinearLayout.class);
    healthRecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contactdetail_informationreport, "field 'llContactdetailInformationreport' and method 'onViewClicked'");
    target.llContactdetailInformationreport = Utils.castView(view, R.id.ll_contactdetail_informationreport, "field 'llContactdetailInformationreport'", LinearLayout.class);
    informationReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This button's clicks go to onViewClicked like the others, so whatever happens for them
    // depends on whether onViewClicked has a case for its id.
    view = Utils.findRequiredView(source, R.id.bt_HealthAssessmentReport, "field 'btHealthAssessmentReport' and method 'onViewClicked'");
    target.btHealthAssessmentReport = Utils.castView(view, R.id.bt_HealthAssessmentReport, "field 'btHealthAssessmentReport'", Button.class);
    healthAssessmentReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sendMessage, "field 'btSendMessage' and method 'onViewClicked'");
    target.btSendMessage = Utils.castView(view, R.id.bt_sendMessage, "field 'btSendMessage'", Button.class);
    sendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree, "field 'agree' and method 'onViewClicked'");
    target.agree = Utils.castView(view, R.id.agree, "field 'agree'", Button.class);
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.disagree, "field 'disagree' and method 'onViewClicked'");
    target.disagree = Utils.castView(view, R.id.disagree, "field 'disagree'", Button.class);
    disagreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_delectcontact, "field 'btDelectcontact' and method 'onViewClicked'");
    target.btDelectcontact = Utils.castView(view, R.id.bt_delectcontact, "field 'btDelectcontact'", Button.class);
    delectContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that need no listener are found and type-checked in one call, and no extra reference
    // is kept for them.
    target.contactdetailSex = Utils.findRequiredViewAsType(source, R.id.contactdetail_sex, "field 'contactdetailSex'", TextView.class);
    target.contactdetailAge = Utils.findRequiredViewAsType(source, R.id.contactdetail_age, "field 'contactdetailAge'", TextView.class);
    target.ivContactdetailHealth = Utils.findRequiredViewAsType(source, R.id.iv_contactdetail_health, "field 'ivContactdetailHealth'", ImageView.class);
    target.ivContactdetailInfo = Utils.findRequiredViewAsType(source, R.id.iv_contactdetail_info, "field 'ivContactdetailInfo'", ImageView.class);
    target.ivContactdetailDetection = Utils.findRequiredViewAsType(source, R.id.iv_contactdetail_detection, "field 'ivContactdetailDetection'", ImageView.class);
    // The switch gets no listener; the activity reads its isChecked state only when agree or
    // addfriend is clicked.
    target.islock = Utils.findRequiredViewAsType(source, R.id.islock, "field 'islock'", Switch.class);
    view = Utils.findRequiredView(source, R.id.addfriend, "field 'addfriend' and method 'onViewClicked'");
    target.addfriend = Utils.castView(view, R.id.addfriend, "field 'addfriend'", Button.class);
    addFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContactsDetailActivity target = this.target;
    // A second unbind fails here instead of dereferencing view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so the binding counts as unbound even if a later step throws.
    this.target = null;

    // After this, the activity's widget fields and the accessors that return them give null, so
    // code that touches a widget after unbinding would fail.
    target.contactdetailHeadimg = null;
    target.contactdetailName = null;
    target.btContactdetailRevisenotes = null;
    target.llContactdetailDetectionfile = null;
    target.llContactdetailHealthrecords = null;
    target.llContactdetailInformationreport = null;
    target.btHealthAssessmentReport = null;
    target.btSendMessage = null;
    target.agree = null;
    target.disagree = null;
    target.btDelectcontact = null;
    target.contactdetailSex = null;
    target.contactdetailAge = null;
    target.ivContactdetailHealth = null;
    target.ivContactdetailInfo = null;
    target.ivContactdetailDetection = null;
    target.islock = null;
    target.addfriend = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds the
    // anonymous listener, which captures the activity.
    revisenotesView.setOnClickListener(null);
    revisenotesView = null;
    detectionFileView.setOnClickListener(null);
    detectionFileView = null;
    healthRecordsView.setOnClickListener(null);
    healthRecordsView = null;
    informationReportView.setOnClickListener(null);
    informationReportView = null;
    healthAssessmentReportView.setOnClickListener(null);
    healthAssessmentReportView = null;
    sendMessageView.setOnClickListener(null);
    sendMessageView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
    disagreeView.setOnClickListener(null);
    disagreeView = null;
    delectContactView.setOnClickListener(null);
    delectContactView = null;
    // Last of the ten clickable views, matching the ten listeners attached in the constructor.
    addFriendView.setOnClickListener(null);
    addFriendView = null;
  }
}
