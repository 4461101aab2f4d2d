/*
 * Connects QuickquestionActivity's view fields to the views of a layout and forwards clicks on
 * five of them to its onViewClicked. The constructor looks up each view by id and writes it
 * straight into the activity's package-visible fields. It also keeps a reference to each clickable
 * view, and unbind reverses both steps. Each instance binds once: unbind clears target, and a
 * second call throws.
 */
package com.zaldavik.doctorfamily.ui.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class QuickquestionActivity_ViewBinding implements Unbinder {
    private QuickquestionActivity target;

    /**
     * References to the five clickable views, kept only so that unbind can detach their listeners.
     */
    private View view2131296761;
    private View view2131297692;
    private View view2131296657;
    private View view2131296355;
    private View view2131296731;

    @UiThread
    public QuickquestionActivity_ViewBinding(QuickquestionActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuickquestionActivity_ViewBinding(final QuickquestionActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description if the id is not in the layout. A
        // renamed or removed view therefore fails at bind time, not later as a null field.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        view2131296761 = view;
        // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
        // double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title and the text field are only assigned; they get no listener, so onViewClicked
        // never sees them.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right_content, "field 'tvRightContent' and method 'onViewClicked'");
        target.tvRightContent = Utils.castView(view, R.id.tv_right_content, "field 'tvRightContent'", TextView.class);
        view2131297692 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etQuickquestioncontent = Utils.findRequiredViewAsType(source, R.id.et_quickquestioncontent, "field 'etQuickquestioncontent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ib_selectpictures, "field 'ibSelectpictures' and method 'onViewClicked'");
        target.ibSelectpictures = Utils.castView(view, R.id.ib_selectpictures, "field 'ibSelectpictures'", ImageButton.class);
        view2131296657 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'onViewClicked'");
        target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", Button.class);
        view2131296355 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_selectpic, "field 'ivSelectpic' and method 'onViewClicked'");
        target.ivSelectpic = Utils.castView(view, R.id.iv_selectpic, "field 'ivSelectpic'", ImageView.class);
        view2131296731 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        QuickquestionActivity target = this.target;
        // target doubles as the bound flag and is cleared first, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.tvTitle = null;
        target.tvRightContent = null;
        target.etQuickquestioncontent = null;
        target.ibSelectpictures = null;
        target.btBack = null;
        target.ivSelectpic = null;

        // Removing the listeners means these views no longer hold the anonymous classes that refer
        // to the activity.
        view2131296761.setOnClickListener(null);
        view2131296761 = null;
        view2131297692.setOnClickListener(null);
        view2131297692 = null;
        view2131296657.setOnClickListener(null);
        view2131296657 = null;
        view2131296355.setOnClickListener(null);
        view2131296355 = null;
        view2131296731.setOnClickListener(null);
        view2131296731 = null;
    }
}
