/*
 * Looks up by id each view EvaluateDoctorActivity uses, checks its type and stores it in the
 * activity's field. The ten clickable views share one debounced listener and are also kept in
 * clickViews, the list unbind later walks. Binding must happen once the activity's layout is set.
 * unbind clears all nineteen fields, then the ten listeners, and throws if called a second time.
 */
package com.zaldavik.doctorfamily.ui.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.utils.CircleImageView;

/**
 * Binds EvaluateDoctorActivity's views to its fields and routes clicks on the back views, the four
 * tag buttons, the three level buttons and submit to onViewClicked. unbind undoes both.
 */
public class EvaluateDoctorActivity_ViewBinding implements Unbinder {
    private EvaluateDoctorActivity target;

    /**
     * The clickable views, kept only so unbind can remove their listeners again.
     */
    private View[] clickViews;

    @UiThread
    public EvaluateDoctorActivity_ViewBinding(EvaluateDoctorActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout has to be set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EvaluateDoctorActivity_ViewBinding(final EvaluateDoctorActivity target, View source) {
        this.target = target;

        // A single listener instance serves all ten views. It can be shared because it only passes
        // the tapped view on. Debouncing therefore spans all of them, so a tap on one button right
        // after a tap on another is dropped.
        DebouncingOnClickListener onClick = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        };
        // Each clickable view goes through findRequiredView and then castView, so a missing id and
        // a wrong type each fail with a message naming the field.
        target.btBack = Utils.castView(Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'onViewClicked'"), R.id.bt_back, "field 'btBack'", Button.class);
        target.llBack = Utils.castView(Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'"), R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.btEvaluated1 = Utils.castView(Utils.findRequiredView(source, R.id.bt_evaluated_1, "field 'btEvaluated1' and method 'onViewClicked'"), R.id.bt_evaluated_1, "field 'btEvaluated1'", Button.class);
        target.btEvaluated2 = Utils.castView(Utils.findRequiredView(source, R.id.bt_evaluated_2, "field 'btEvaluated2' and method 'onViewClicked'"), R.id.bt_evaluated_2, "field 'btEvaluated2'", Button.class);
        target.btEvaluated3 = Utils.castView(Utils.findRequiredView(source, R.id.bt_evaluated_3, "field 'btEvaluated3' and method 'onViewClicked'"), R.id.bt_evaluated_3, "field 'btEvaluated3'", Button.class);
        target.btEvaluated4 = Utils.castView(Utils.findRequiredView(source, R.id.bt_evaluated_4, "field 'btEvaluated4' and method 'onViewClicked'"), R.id.bt_evaluated_4, "field 'btEvaluated4'", Button.class);
        target.btSatisfaction = Utils.castView(Utils.findRequiredView(source, R.id.bt_satisfaction, "field 'btSatisfaction' and method 'onViewClicked'"), R.id.bt_satisfaction, "field 'btSatisfaction'", Button.class);
        target.btNotsatisfaction = Utils.castView(Utils.findRequiredView(source, R.id.bt_notsatisfaction, "field 'btNotsatisfaction' and method 'onViewClicked'"), R.id.bt_notsatisfaction, "field 'btNotsatisfaction'", Button.class);
        target.btGeneral = Utils.castView(Utils.findRequiredView(source, R.id.bt_general, "field 'btGeneral' and method 'onViewClicked'"), R.id.bt_general, "field 'btGeneral'", Button.class);
        target.btSubmit = Utils.castView(Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'"), R.id.bt_submit, "field 'btSubmit'", Button.class);
        // Display-only views use findRequiredViewAsType, which does the lookup and type check in
        // one call, and they get no listener.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ciDoctorpic = Utils.findRequiredViewAsType(source, R.id.ci_doctorpic, "field 'ciDoctorpic'", CircleImageView.class);
        target.tvDocName = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'tvDocName'", TextView.class);
        target.tvDoctorTitleAndClinic = Utils.findRequiredViewAsType(source, R.id.tv_doctor_title_and_clinic, "field 'tvDoctorTitleAndClinic'", TextView.class);
        target.tvDoctorGoodAt = Utils.findRequiredViewAsType(source, R.id.tv_doctor_good_at, "field 'tvDoctorGoodAt'", TextView.class);
        target.tvSatisfaction = Utils.findRequiredViewAsType(source, R.id.tv_satisfaction, "field 'tvSatisfaction'", TextView.class);
        target.tvNotsatisfaction = Utils.findRequiredViewAsType(source, R.id.tv_notsatisfaction, "field 'tvNotsatisfaction'", TextView.class);
        target.tvGeneral = Utils.findRequiredViewAsType(source, R.id.tv_general, "field 'tvGeneral'", TextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        // The array is built from the fields just set, so it holds exactly the views that get the
        // listener below. A new clickable view has to be added here as well, or it gets no
        // listener and unbind never clears one.
        clickViews = new View[]{target.btBack, target.llBack, target.btEvaluated1, target.btEvaluated2, target.btEvaluated3, target.btEvaluated4, target.btSatisfaction, target.btNotsatisfaction, target.btGeneral, target.btSubmit};
        for (View view : clickViews) {
            view.setOnClickListener(onClick);
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluateDoctorActivity target = this.target;
        // A null target marks a binding that was already undone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views. The views still reach
        // this binding through their listener until the loop below runs.
        target.btBack = null;
        target.llBack = null;
        target.btEvaluated1 = null;
        target.btEvaluated2 = null;
        target.btEvaluated3 = null;
        target.btEvaluated4 = null;
        target.btSatisfaction = null;
        target.btNotsatisfaction = null;
        target.btGeneral = null;
        target.btSubmit = null;
        target.tvTitle = null;
        target.ciDoctorpic = null;
        target.tvDocName = null;
        target.tvDoctorTitleAndClinic = null;
        target.tvDoctorGoodAt = null;
        target.tvSatisfaction = null;
        target.tvNotsatisfaction = null;
        target.tvGeneral = null;
        target.etContent = null;

        // clickViews holds the views directly, so the listeners can still be removed even though
        // the activity's fields were just nulled.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;
    }
}
