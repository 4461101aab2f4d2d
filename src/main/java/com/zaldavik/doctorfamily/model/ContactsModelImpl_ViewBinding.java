/*
 * Connects five contact-screen entries (service, data, family, new friend, followed family) to
 * ContactsModelImpl.onClick by view id. Each found view is kept in a field so that unbind can
 * detach its listener. The constructor needs every id to be present under source. unbind works
 * once; a second call throws because the target has already been cleared.
 */
package com.zaldavik.doctorfamily.model;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class ContactsModelImpl_ViewBinding implements Unbinder {
  private ContactsModelImpl target;

  private View view2131296857;

  private View view2131296520;

  private View view2131296856;

  private View view2131296861;

  private View view2131296625;

  public ContactsModelImpl_ViewBinding(final ContactsModelImpl target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the method name is used in that error
    // message.
    view = Utils.findRequiredView(source, R.id.myservice, "method 'onClick'");
    view2131296857 = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap
    // starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.data, "method 'onClick'");
    view2131296520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.myfamily, "method 'onClick'");
    view2131296856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.newfriend, "method 'onClick'");
    view2131296861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.focus_on_family, "method 'onClick'");
    view2131296625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, so repeat calls fail rather than clear the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed and references dropped so that neither the views nor the target
    // outlive the binding.
    view2131296857.setOnClickListener(null);
    view2131296857 = null;
    view2131296520.setOnClickListener(null);
    view2131296520 = null;
    view2131296856.setOnClickListener(null);
    view2131296856 = null;
    view2131296861.setOnClickListener(null);
    view2131296861 = null;
    view2131296625.setOnClickListener(null);
    view2131296625 = null;
  }
}
