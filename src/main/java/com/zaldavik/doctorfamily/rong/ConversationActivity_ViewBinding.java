/*
 * Connects a ConversationActivity to the views of its layout through ButterKnife. The constructor
 * looks up each view by id in a source view, casts it and stores it in the activity's fields. It
 * also sends clicks on eight of those views to the activity's single onViewClicked method. The
 * private View fields keep the clicked views so that unbind can later detach their listeners.
 * Binding happens once, in the constructor, and unbind may be called only once; after it the
 * activity's bound fields are null.
 */
package com.zaldavik.doctorfamily.rong;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class ConversationActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null, and that null is how a second unbind call is
   * detected.
   */
  private ConversationActivity target;

  /**
   * This field and the other seven View fields each hold one view that was given a click listener,
   * so unbind can remove the listener without a second lookup.
   */
  private View view2131296352;

  private View view2131296348;

  private View view2131296361;

  private View view2131296363;

  private View view2131296355;

  private View view2131296761;

  private View view2131296725;

  private View view2131296428;

  /**
   * Searches from the activity's window decor view, so the activity's content view must already be
   * set or the required lookups below fail.
   */
  public ConversationActivity_ViewBinding(ConversationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A view missing from source makes the lookup fail with the quoted field description in its
   * message, and a view of another type fails the cast the same way. A layout change must
   * therefore keep every id and type used below.
   */
  public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_Reelectionsection, "field 'btReelectionsection' and method 'onViewClicked'");
    target.btReelectionsection = Utils.castView(view, R.id.bt_Reelectionsection, "field 'btReelectionsection'", RadioButton.class);
    view2131296352 = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, then passes the
    // view to onViewClicked. All eight listeners call that same method, so the activity must tell
    // the views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ConfirmationOffice, "field 'btConfirmationOffice' and method 'onViewClicked'");
    target.btConfirmationOffice = Utils.castView(view, R.id.bt_ConfirmationOffice, "field 'btConfirmationOffice'", RadioButton.class);
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that get no listener are looked up and cast in one step, and no reference to them is
    // kept here.
    target.llIntelligenttriage = Utils.findRequiredViewAsType(source, R.id.ll_Intelligenttriage, "field 'llIntelligenttriage'", LinearLayout.class);
    target.llOlconsultation = Utils.findRequiredViewAsType(source, R.id.ll_Olconsultation, "field 'llOlconsultation'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onViewClicked'");
    target.btCancel = Utils.castView(view, R.id.bt_cancel, "field 'btCancel'", Button.class);
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    view2131296363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llChangesection = Utils.findRequiredViewAsType(source, R.id.ll_changesection, "field 'llChangesection'", LinearLayout.class);
    target.rcGeneralsection = Utils.findRequiredViewAsType(source, R.id.rc_Generalsection, "field 'rcGeneralsection'", RecyclerView.class);
    target.rcSmalldepartmen = Utils.findRequiredViewAsType(source, R.id.rc_Smalldepartmen, "field 'rcSmalldepartmen'", RecyclerView.class);
    target.tvSection = Utils.findRequiredViewAsType(source, R.id.tv_section, "field 'tvSection'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_Department, "field 'tvDepartment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'onViewClicked'");
    target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", Button.class);
    view2131296355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131296761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view2131296725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRightContent = Utils.findRequiredViewAsType(source, R.id.tv_right_content, "field 'tvRightContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_toEvaluate, "field 'btToEvaluate' and method 'onViewClicked'");
    target.btToEvaluate = Utils.castView(view, R.id.bt_toEvaluate, "field 'btToEvaluate'", RadioButton.class);
    view2131296428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // MyLinearLayout has no import, so it resolves to the class of that name in this package.
    target.mlQuestioninfo = Utils.findRequiredViewAsType(source, R.id.ml_questioninfo, "field 'mlQuestioninfo'", MyLinearLayout.class);
  }

  @Override
  public void unbind() {
    // The field is copied and then cleared before anything else, so a second call throws instead
    // of working on views that were already nulled.
    ConversationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btReelectionsection = null;
    target.btConfirmationOffice = null;
    target.llIntelligenttriage = null;
    target.llOlconsultation = null;
    target.btCancel = null;
    target.btConfirm = null;
    target.llChangesection = null;
    target.rcGeneralsection = null;
    target.rcSmalldepartmen = null;
    target.tvSection = null;
    target.tvDepartment = null;
    target.btBack = null;
    target.llBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRightContent = null;
    target.btToEvaluate = null;
    target.mlQuestioninfo = null;

    // Removing each listener drops the anonymous listener, which holds the activity, so a view
    // that outlives the binding no longer keeps the activity reachable.
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131296761.setOnClickListener(null);
    view2131296761 = null;
    view2131296725.setOnClickListener(null);
    view2131296725 = null;
    view2131296428.setOnClickListener(null);
    view2131296428 = null;
  }
}
