/*
 * Binds MyConversationListFragemnt's view fields from a source view in the ButterKnife style. The
 * constructor looks up each required view by id, casts it into the fragment's package-private
 * field, and gives the menu, search and add buttons debouncing listeners that forward to the
 * fragment's onViewClicked. unbind reverses this by clearing every field and listener, and it
 * throws if it is called a second time.
 */
package com.zaldavik.doctorfamily.ui.conversationList;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class MyConversationListFragemnt_ViewBinding implements Unbinder {
    private MyConversationListFragemnt target;

    /**
     * Clickable views are kept here only so unbind can detach their listeners later.
     */
    private View view7f090044;
    private View view7f09005a;
    private View view7f090048;

    @UiThread
    public MyConversationListFragemnt_ViewBinding(final MyConversationListFragemnt target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source; the description string names
        // the field and method that need it so that the error points at them.
        view = Utils.findRequiredView(source, R.id.app_toolbar_menu, "field 'appToolbarMenu' and method 'onViewClicked'");
        target.appToolbarMenu = Utils.castView(view, R.id.app_toolbar_menu, "field 'appToolbarMenu'", Button.class);
        view7f090044 = view;
        // DebouncingOnClickListener suppresses a rapid repeat click, so a double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound without a listener; the fragment's click switch has no case for these ids.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.app_toolbar_search, "field 'appToolbarSearch' and method 'onViewClicked'");
        target.appToolbarSearch = Utils.castView(view, R.id.app_toolbar_search, "field 'appToolbarSearch'", Button.class);
        view7f09005a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.app_toolbar_add, "field 'appToolbarAdd' and method 'onViewClicked'");
        target.appToolbarAdd = Utils.castView(view, R.id.app_toolbar_add, "field 'appToolbarAdd'", Button.class);
        view7f090048 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The toolbar row that init hides is bound last, so it is only available once the
        // constructor has finished.
        target.rlApptoolbar = Utils.findRequiredViewAsType(source, R.id.rl_apptoolbar, "field 'rlApptoolbar'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MyConversationListFragemnt target = this.target;
        // A second unbind fails here, before anything is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the target's fields drops the fragment's references to views that may be
        // destroyed.
        target.appToolbarMenu = null;
        target.etSearch = null;
        target.llSearch = null;
        target.appToolbarSearch = null;
        target.appToolbarAdd = null;
        target.rlApptoolbar = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which in
        // turn reference the fragment.
        view7f090044.setOnClickListener(null);
        view7f090044 = null;
        view7f09005a.setOnClickListener(null);
        view7f09005a = null;
        view7f090048.setOnClickListener(null);
        view7f090048 = null;
    }
}
