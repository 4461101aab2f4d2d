/*
 * Connects the chat-detail activity's two Buttons and its report TextView to views found by id
 * under a root view, and sends clicks on the report view to the activity's reportOnclick through a
 * debouncing listener. The constructor fills the fields. unbind clears the fields and the
 * listener, and it may run only once.
 */
package com.zaldavik.doctorfamily.rong;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class PrivateChatDetailActivity_ViewBinding implements Unbinder {
    private PrivateChatDetailActivity target;

    /**
     * Uses the activity window's decor view as the root to search, so every id must exist in the
     * whole window hierarchy.
     */
    public PrivateChatDetailActivity_ViewBinding(PrivateChatDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PrivateChatDetailActivity_ViewBinding(final PrivateChatDetailActivity target, View source) {
        this.target = target;

        target.btFriendDetailrevisenote = Utils.findRequiredViewAsType(
            source, R.id.bt_friend_detailrevisenote, "field 'btFriendDetailrevisenote'", Button.class);
        target.btCreateGroup = Utils.findRequiredViewAsType(
            source, R.id.bt_createGroup, "field 'btCreateGroup'", Button.class);
        View view = Utils.findRequiredView(source, R.id.report, "field 'report' and method 'reportOnclick'");
        target.report = Utils.castView(view, R.id.report, "field 'report'", TextView.class);
        // Keeps the report view so unbind can remove its click listener after the activity's field
        // is cleared.
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.reportOnclick();
            }
        });
    }

    @Override
    public void unbind() {
        PrivateChatDetailActivity target = this.target;
        // A second call throws here because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btFriendDetailrevisenote = null;
        target.btCreateGroup = null;
        target.report = null;

        view2.setOnClickListener(null);
        view2 = null;
    }

    private View view2;
}
