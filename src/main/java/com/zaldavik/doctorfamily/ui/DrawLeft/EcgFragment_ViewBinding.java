/*
 * Assigns EcgFragment's six views, two LinearLayouts, two TextViews and two RecyclerViews, from a
 * given root view. unbind sets all of them back to null and throws if it is called a second time.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class EcgFragment_ViewBinding implements Unbinder {
    private EcgFragment target;

    /**
     * Only a (target, source) constructor exists because a fragment has no window; source is the
     * view tree to search.
     */
    public EcgFragment_ViewBinding(EcgFragment target, View source) {
        this.target = target;

        // Each lookup throws if its ID is missing from source or the view has another type.
        target.llEcgleft = Utils.findRequiredViewAsType(source, R.id.ll_ecgleft, "field 'llEcgleft'", LinearLayout.class);
        target.tvEcgdata = Utils.findRequiredViewAsType(source, R.id.tv_ecgdata, "field 'tvEcgdata'", TextView.class);
        target.llEcgright = Utils.findRequiredViewAsType(source, R.id.ll_ecgright, "field 'llEcgright'", LinearLayout.class);
        target.rcEcg = Utils.findRequiredViewAsType(source, R.id.rc_ecg, "field 'rcEcg'", RecyclerView.class);
        target.tvEcgDepict = Utils.findRequiredViewAsType(source, R.id.tv_ecg_depict, "field 'tvEcgDepict'", TextView.class);
        target.rcEcgList = Utils.findRequiredViewAsType(source, R.id.rc_ecg_list, "field 'rcEcgList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        EcgFragment target = this.target;
        // target doubles as the bound flag: null means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llEcgleft = null;
        target.tvEcgdata = null;
        target.llEcgright = null;
        target.rcEcg = null;
        target.tvEcgDepict = null;
        target.rcEcgList = null;
    }
}
