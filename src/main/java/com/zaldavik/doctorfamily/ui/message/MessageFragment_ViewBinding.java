/*
 * Connects MessageFragment's layout to its fields and click handler. The constructor looks up
 * seven views in the given root, stores them on the target, and gives the five clickable ones a
 * debounced listener that calls target.onViewClicked. It keeps its own references to those five
 * views so that unbind can detach their listeners after clearing the target's fields.
 */
package com.zaldavik.doctorfamily.ui.message;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  private View consultingView;
  private View conversationView;
  private View appToolbarMenuView;
  private View appToolbarAddView;
  private View doctorView;

  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, naming the quoted field and
    // method in its message. castView throws if the view has a different type.
    view = Utils.findRequiredView(source, R.id.bt_consulting, "field 'btConsulting' and method 'onViewClicked'");
    target.btConsulting = Utils.castView(view, R.id.bt_consulting, "field 'btConsulting'", RadioButton.class);
    consultingView = view;
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been reset on the main thread, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_conversation, "field 'btConversation' and method 'onViewClicked'");
    target.btConversation = Utils.castView(view, R.id.bt_conversation, "field 'btConversation'", RadioButton.class);
    conversationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // flMessage and rlApptoolbar are only looked up; they get no click listener and so no saved
    // view reference.
    target.flMessage = Utils.findRequiredViewAsType(source, R.id.fl_message, "field 'flMessage'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.app_toolbar_menu, "field 'appToolbarMenu' and method 'onViewClicked'");
    target.appToolbarMenu = Utils.castView(view, R.id.app_toolbar_menu, "field 'appToolbarMenu'", Button.class);
    appToolbarMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_toolbar_add, "field 'appToolbarAdd' and method 'onViewClicked'");
    target.appToolbarAdd = Utils.castView(view, R.id.app_toolbar_add, "field 'appToolbarAdd'", Button.class);
    appToolbarAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlApptoolbar = Utils.findRequiredViewAsType(source, R.id.rl_apptoolbar, "field 'rlApptoolbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_doctor, "field 'btDoctor' and method 'onViewClicked'");
    target.btDoctor = Utils.castView(view, R.id.bt_doctor, "field 'btDoctor'", RadioButton.class);
    doctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // target is cleared first, so a second unbind call fails here instead of reaching views that
    // were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btConsulting = null;
    target.btConversation = null;
    target.flMessage = null;
    target.appToolbarMenu = null;
    target.appToolbarAdd = null;
    target.rlApptoolbar = null;
    target.btDoctor = null;

    // Removing each listener releases the anonymous listener that holds the fragment, so the views
    // stop referencing it.
    consultingView.setOnClickListener(null);
    consultingView = null;
    conversationView.setOnClickListener(null);
    conversationView = null;
    appToolbarMenuView.setOnClickListener(null);
    appToolbarMenuView = null;
    appToolbarAddView.setOnClickListener(null);
    appToolbarAddView = null;
    doctorView.setOnClickListener(null);
    doctorView = null;
  }
}
