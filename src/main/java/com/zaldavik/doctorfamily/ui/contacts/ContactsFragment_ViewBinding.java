/*
 * Connects ContactsFragment to its inflated layout. The constructor looks up each view by id and
 * stores it in the fragment's package-visible fields. It also attaches click listeners to the
 * join-family button, the service-phone label and the new-friend row, and each of these forwards
 * to onViewClicked. The three clickable views are also kept here so that unbind can detach their
 * listeners after nulling the fragment's fields. The binder can be used once: unbind clears its
 * target, and a second call throws.
 */
package com.zaldavik.doctorfamily.ui.contacts;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.widget.CustomEditText;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class ContactsFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the binding has already been
   * released.
   */
  private ContactsFragment target;

  private View viewBtContactsJointhefamily;

  private View viewTvContactsServicestel;

  private View viewNewfriend;

  /**
   * Each findRequired lookup throws IllegalStateException, naming the field, when the id is absent
   * from source. A layout missing any of these ids therefore fails here rather than later through
   * a null field.
   */
  public ContactsFragment_ViewBinding(final ContactsFragment target, View source) {
    this.target = target;

    View view;
    target.rcContacts = Utils.findRequiredViewAsType(source, R.id.rc_contacts, "field 'rcContacts'", RecyclerView.class);
    target.editContactlist = Utils.findRequiredViewAsType(source, R.id.edit_contactlist, "field 'editContactlist'", CustomEditText.class);
    // One lookup serves both the field and the listener. findRequiredView finds the view, castView
    // checks that it is a Button, and the same view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.bt_contacts_jointhefamily, "field 'btContactsJointhefamily' and method 'onViewClicked'");
    target.btContactsJointhefamily = Utils.castView(view, R.id.bt_contacts_jointhefamily, "field 'btContactsJointhefamily'", Button.class);
    viewBtContactsJointhefamily = view;
    // DebouncingOnClickListener ignores a rapid second tap, so a double tap does not start the
    // join flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llContactsAddfamily = Utils.findRequiredViewAsType(source, R.id.ll_contacts_addfamily, "field 'llContactsAddfamily'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_contacts_servicestel, "field 'tvContactsServicestel' and method 'onViewClicked'");
    target.tvContactsServicestel = Utils.castView(view, R.id.tv_contacts_servicestel, "field 'tvContactsServicestel'", TextView.class);
    viewTvContactsServicestel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mContactsDialog = Utils.findRequiredViewAsType(source, R.id.contacts_dialog, "field 'mContactsDialog'", TextView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
    target.mSlContacts = Utils.findRequiredViewAsType(source, R.id.sl_contacts, "field 'mSlContacts'", NestedScrollView.class);
    target.myservice = Utils.findRequiredViewAsType(source, R.id.myservice, "field 'myservice'", LinearLayout.class);
    target.focus_on_family = Utils.findRequiredViewAsType(source, R.id.focus_on_family, "field 'focus_on_family'", LinearLayout.class);
    target.myfamily = Utils.findRequiredViewAsType(source, R.id.myfamily, "field 'myfamily'", LinearLayout.class);
    target.data = Utils.findRequiredViewAsType(source, R.id.data, "field 'data'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.newfriend, "field 'newfriend' and method 'onViewClicked'");
    target.newfriend = Utils.castView(view, R.id.newfriend, "field 'newfriend'", LinearLayout.class);
    viewNewfriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.text_newfriend = Utils.findRequiredViewAsType(source, R.id.text_newfriend, "field 'text_newfriend'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'frameLayout'", FrameLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_contacts, "field 'relativeLayout'", RelativeLayout.class);
  }

  /**
   * The target is nulled first, so a repeated call hits the check and throws. Every bound field is
   * then cleared so the fragment no longer holds views, and the three click listeners, which
   * capture the fragment, are removed from their views.
   */
  @Override
  public void unbind() {
    ContactsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcContacts = null;
    target.editContactlist = null;
    target.btContactsJointhefamily = null;
    target.llContactsAddfamily = null;
    target.tvContactsServicestel = null;
    target.mContactsDialog = null;
    target.indexBar = null;
    target.mSlContacts = null;
    target.myservice = null;
    target.focus_on_family = null;
    target.myfamily = null;
    target.data = null;
    target.newfriend = null;
    target.text_newfriend = null;
    target.frameLayout = null;
    target.relativeLayout = null;

    viewBtContactsJointhefamily.setOnClickListener(null);
    viewBtContactsJointhefamily = null;
    viewTvContactsServicestel.setOnClickListener(null);
    viewTvContactsServicestel = null;
    viewNewfriend.setOnClickListener(null);
    viewNewfriend = null;
  }
}
