/*
 * Wires MessageCenterActivity's tab layout, pager, two buttons and toolbar by id, and clears all
 * five fields on unbind. The one-argument constructor uses the window's decor view as the search
 * root, and the other accepts any root. Every lookup is required: an absent id or a view of
 * another class throws with the quoted field name, and unbinding an already cleared binding throws
 * IllegalStateException.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class MessageCenterActivity_ViewBinding implements Unbinder { private MessageCenterActivity target;
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) { this(target, target.getWindow().getDecorView()); }
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) { this.target = target;
    target.tablayoutMessagecenter = Utils.findRequiredViewAsType(source, R.id.tablayout_messagecenter, "field 'tablayoutMessagecenter'", TabLayout.class);
    target.viewpagerMessagecenter = Utils.findRequiredViewAsType(source, R.id.viewpager_messagecenter, "field 'viewpagerMessagecenter'", ViewPager.class);
    // The buttons are only assigned here and get no listener; mSelectContactBtRight gets its click
    // handler in the activity's init.
    target.mSelectContactBtRight = Utils.findRequiredViewAsType(source, R.id.selectContact_bt_right, "field 'mSelectContactBtRight'", Button.class);
    target.mBtGroupaddordelete = Utils.findRequiredViewAsType(source, R.id.bt_groupaddordelete, "field 'mBtGroupaddordelete'", Button.class);
    target.mMessageCenterToolbar = Utils.findRequiredViewAsType(source, R.id.messageCenter_toolbar, "field 'mMessageCenterToolbar'", Toolbar.class); }
  @Override public void unbind() { MessageCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a repeated unbind reaches the check above and fails.
    this.target = null;
    target.tablayoutMessagecenter = null;
    target.viewpagerMessagecenter = null;
    target.mSelectContactBtRight = null;
    target.mBtGroupaddordelete = null;
    target.mMessageCenterToolbar = null; } }
