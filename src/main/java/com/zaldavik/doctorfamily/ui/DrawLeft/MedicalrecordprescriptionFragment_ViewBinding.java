/*
 * Binds the fragment's list, refresh layout, submit button and the button's container, and routes
 * clicks on the button to onViewClicked. The button view is also kept in a field so unbind can
 * remove the listener as well as null the four target fields. Calling unbind twice throws
 * IllegalStateException.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.loadMoreRecyclerView.RecyclerViewWithFooter;

public class MedicalrecordprescriptionFragment_ViewBinding implements Unbinder { private MedicalrecordprescriptionFragment target;
  private View view2131296427;
  public MedicalrecordprescriptionFragment_ViewBinding(final MedicalrecordprescriptionFragment target, View source) { this.target = target;
    target.rcMedicalrecordprescriptionfragment = Utils.findRequiredViewAsType(source, R.id.rc_medicalrecordprescriptionfragment, "field 'rcMedicalrecordprescriptionfragment'", RecyclerViewWithFooter.class);
    target.srMedicalrecordprescriptionfragment = Utils.findRequiredViewAsType(source, R.id.sr_medicalrecordprescriptionfragment, "field 'srMedicalrecordprescriptionfragment'", SwipeRefreshLayout.class);
    View view;
    // Looked up first as a plain View so the same object can be cast to Button for the field and
    // also receive the listener. The description names both the field and the method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.bt_submitmedicalre, "field 'btSubmitmedicalre' and method 'onViewClicked'");
    target.btSubmitmedicalre = Utils.castView(view, R.id.bt_submitmedicalre, "field 'btSubmitmedicalre'", Button.class);
    view2131296427 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, which cuts duplicate onViewClicked calls from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llSubmitmedicalre = Utils.findRequiredViewAsType(source, R.id.ll_submitmedicalre, "field 'llSubmitmedicalre'", LinearLayout.class); }
  @Override public void unbind() { MedicalrecordprescriptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.rcMedicalrecordprescriptionfragment = null;
    target.srMedicalrecordprescriptionfragment = null;
    target.btSubmitmedicalre = null;
    target.llSubmitmedicalre = null;
    // Removing the listener drops the anonymous class's reference to the fragment held by the
    // button.
    view2131296427.setOnClickListener(null);
    view2131296427 = null; } }
