/*
 * Connects the activity's annotated fields to the views in its layout and releases them again. The
 * one-argument constructor uses the activity window's decor view as the search root; the
 * two-argument one looks up each of the nine ids under the given root and casts the view to the
 * field's type, failing when a view is missing or of the wrong type. unbind clears the stored
 * target first, so a second call throws IllegalStateException, and then nulls every bound field.
 */
package com.zaldavik.doctorfamily.ui.main;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.ui.contacts.SideBar;

public class SelectContactsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; set to null by unbind.
     */
    private SelectContactsActivity target;

    @UiThread
    public SelectContactsActivity_ViewBinding(SelectContactsActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectContactsActivity_ViewBinding(SelectContactsActivity target, View source) {
        this.target = target;

        // Each lookup names its field in the failure message, so a missing or mistyped view in the
        // layout shows which binding broke.
        target.etSelectcontacts = Utils.findRequiredViewAsType(source, R.id.et_selectcontacts, "field 'etSelectcontacts'", EditText.class);
        target.rcSelectcontactsMyhome = Utils.findRequiredViewAsType(source, R.id.rc_selectcontacts_myhome, "field 'rcSelectcontactsMyhome'", RecyclerView.class);
        target.rcSelectcontactsMyfirend = Utils.findRequiredViewAsType(source, R.id.rc_selectcontacts_myfirend, "field 'rcSelectcontactsMyfirend'", RecyclerView.class);
        target.selectFriendSidrbar = Utils.findRequiredViewAsType(source, R.id.select_friend_sidrbar, "field 'selectFriendSidrbar'", SideBar.class);
        target.selectContactBtRight = Utils.findRequiredViewAsType(source, R.id.selectContact_bt_right, "field 'selectContactBtRight'", Button.class);
        target.selectContactToolbar = Utils.findRequiredViewAsType(source, R.id.selectContact_toolbar, "field 'selectContactToolbar'", Toolbar.class);
        target.selectFriendDialog = Utils.findRequiredViewAsType(source, R.id.select_friend_dialog, "field 'selectFriendDialog'", TextView.class);
        target.btGroupaddordelete = Utils.findRequiredViewAsType(source, R.id.bt_groupaddordelete, "field 'btGroupaddordelete'", Button.class);
        target.mRcTopselectcontacts = Utils.findRequiredViewAsType(source, R.id.rc_topselectcontacts, "field 'mRcTopselectcontacts'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectContactsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a second unbind hits the check above and throws.
        this.target = null;

        // Drops the view references so the activity no longer holds them after unbind.
        target.etSelectcontacts = null;
        target.rcSelectcontactsMyhome = null;
        target.rcSelectcontactsMyfirend = null;
        target.selectFriendSidrbar = null;
        target.selectContactBtRight = null;
        target.selectContactToolbar = null;
        target.selectFriendDialog = null;
        target.btGroupaddordelete = null;
        target.mRcTopselectcontacts = null;
    }
}
