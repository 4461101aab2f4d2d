/*
 * Finds the report screen's six CheckBoxes, its text input, character counter, add-image TextView
 * and preview ImageView by id under a root view and stores them in the activity's fields. unbind
 * sets all of those fields back to null. No listeners are attached here; ReportActivity.initView
 * attaches them after binding.
 */
package com.zaldavik.doctorfamily.rong;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class ReportActivity_ViewBinding implements Unbinder {
    private ReportActivity target;

    /**
     * Searches the window's decor view. If any id is missing from that hierarchy,
     * findRequiredViewAsType throws instead of leaving a field null.
     */
    public ReportActivity_ViewBinding(ReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReportActivity_ViewBinding(ReportActivity target, View source) {
        this.target = target;

        target.msg_1 = Utils.findRequiredViewAsType(
            source, R.id.msg_1, "field 'msg_1'", CheckBox.class);
        target.msg_2 = Utils.findRequiredViewAsType(
            source, R.id.msg_2, "field 'msg_2'", CheckBox.class);
        target.msg_3 = Utils.findRequiredViewAsType(
            source, R.id.msg_3, "field 'msg_3'", CheckBox.class);
        target.msg_4 = Utils.findRequiredViewAsType(
            source, R.id.msg_4, "field 'msg_4'", CheckBox.class);
        target.msg_5 = Utils.findRequiredViewAsType(
            source, R.id.msg_5, "field 'msg_5'", CheckBox.class);
        target.msg_6 = Utils.findRequiredViewAsType(
            source, R.id.msg_6, "field 'msg_6'", CheckBox.class);
        // The EditText with id input_msg is stored in the field named input, which
        // afterTextChanged uses to rewrite the text and cursor.
        target.input = Utils.findRequiredViewAsType(
            source, R.id.input_msg, "field 'input'", EditText.class);
        target.num = Utils.findRequiredViewAsType(
            source, R.id.num, "field 'num'", TextView.class);
        target.addimg = Utils.findRequiredViewAsType(
            source, R.id.add_img, "field 'addimg'", TextView.class);
        target.img = Utils.findRequiredViewAsType(
            source, R.id.img, "field 'img'", ImageView.class);
    }

    @Override
    public void unbind() {
        ReportActivity target = this.target;
        // target is cleared before the fields, so a repeated unbind fails here instead of nulling
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.msg_1 = null;
        target.msg_2 = null;
        target.msg_3 = null;
        target.msg_4 = null;
        target.msg_5 = null;
        target.msg_6 = null;
        target.input = null;
        target.num = null;
        target.addimg = null;
        target.img = null;
    }
}
