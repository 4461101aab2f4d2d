/*
 * Connects EcgActivity's chart container, scroll view and no-data text view to their layout IDs,
 * searching the decor view when only the activity is given. unbind sets the three fields back to
 * null and can run only once.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class EcgActivity_ViewBinding implements Unbinder {
    private EcgActivity target;

    public EcgActivity_ViewBinding(EcgActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EcgActivity_ViewBinding(EcgActivity target, View source) {
        this.target = target;

        // chartContainer must exist as a LinearLayout or binding throws. EcgActivity adds one row
        // per lead to it.
        target.chartContainer = Utils.findRequiredViewAsType(source, R.id.chart_container, "field 'chartContainer'", LinearLayout.class);
        target.scEcg = Utils.findRequiredViewAsType(source, R.id.sc_ecg, "field 'scEcg'", ScrollView.class);
        target.tvEcgNodata = Utils.findRequiredViewAsType(source, R.id.tv_ecg_nodata, "field 'tvEcgNodata'", TextView.class);
    }

    @Override
    public void unbind() {
        EcgActivity target = this.target;
        // Rejects a second unbind because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chartContainer = null;
        target.scEcg = null;
        target.tvEcgNodata = null;
    }
}
