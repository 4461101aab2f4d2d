/*
 * Connects DoctorInfoActivity's view fields to the views in its layout and routes the two back
 * controls' clicks to its onViewClicked. The constructor looks up each view by id under a root
 * view, casts it to the field's type and stores it on the activity. unbind reverses this by
 * nulling those fields and detaching both click listeners. Construction must happen after the
 * layout is set, and unbind may run only once.
 */
package com.zaldavik.doctorfamily.ui.question;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.utils.CircleImageView;

public class DoctorInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private DoctorInfoActivity target;

  /**
   * Kept so that unbind can remove the click listeners attached here.
   */
  private View btBackView;
  private View llBackView;

  public DoctorInfoActivity_ViewBinding(DoctorInfoActivity target) {
    // For an activity, lookups start at the window's decor view, which contains the content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public DoctorInfoActivity_ViewBinding(final DoctorInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description text when the id is absent, so a layout without
    // bt_back breaks at binding time rather than at the first click.
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'onViewClicked'");
    target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", Button.class);
    btBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType combines lookup and cast; a view of the wrong type fails here, with
    // the field name in the message.
    target.ciDoctorpic = Utils.findRequiredViewAsType(source, R.id.ci_doctorpic, "field 'ciDoctorpic'", CircleImageView.class);
    target.tvDocName = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'tvDocName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightContent = Utils.findRequiredViewAsType(source, R.id.tv_right_content, "field 'tvRightContent'", TextView.class);
    target.backToolbar = Utils.findRequiredViewAsType(source, R.id.back_toolbar, "field 'backToolbar'", LinearLayout.class);
    target.rcDoctorInfo = Utils.findRequiredViewAsType(source, R.id.rc_doctor_info, "field 'rcDoctorInfo'", RecyclerView.class);
    target.tvDocTitle = Utils.findRequiredViewAsType(source, R.id.tv_doc_title, "field 'tvDocTitle'", TextView.class);
    target.tvReplyNum = Utils.findRequiredViewAsType(source, R.id.tv_reply_num, "field 'tvReplyNum'", TextView.class);
    target.tvGoodRate = Utils.findRequiredViewAsType(source, R.id.tv_good_rate, "field 'tvGoodRate'", TextView.class);
    target.tvSolutionScore = Utils.findRequiredViewAsType(source, R.id.tv_solution_score, "field 'tvSolutionScore'", TextView.class);
    target.sfDoctorTag = Utils.findRequiredViewAsType(source, R.id.sf_doctor_tag, "field 'sfDoctorTag'", SQLFlowLayout.class);
    target.tvDoctorGoodAt = Utils.findRequiredViewAsType(source, R.id.tv_doctor_good_at, "field 'tvDoctorGoodAt'", TextView.class);
  }

  @Override
  public void unbind() {
    DoctorInfoActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btBack = null;
    target.llBack = null;
    target.ciDoctorpic = null;
    target.tvDocName = null;
    target.tvTitle = null;
    target.tvRightContent = null;
    target.backToolbar = null;
    target.rcDoctorInfo = null;
    target.tvDocTitle = null;
    target.tvReplyNum = null;
    target.tvGoodRate = null;
    target.tvSolutionScore = null;
    target.sfDoctorTag = null;
    target.tvDoctorGoodAt = null;

    // Clearing the listeners removes the views' references to the activity held through the
    // anonymous listener classes.
    btBackView.setOnClickListener(null);
    btBackView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
