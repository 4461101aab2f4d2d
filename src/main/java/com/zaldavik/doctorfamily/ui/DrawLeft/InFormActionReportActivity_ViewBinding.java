/*
 * Assigns the activity's list, round head image and two header text views by id, and nulls them on
 * unbind. The one-argument constructor searches the window's decor view. A missing view, or one of
 * the wrong class, throws with the quoted field name in the message, and a second unbind throws
 * IllegalStateException.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.utils.CircleImageView;

public class InFormActionReportActivity_ViewBinding implements Unbinder { private InFormActionReportActivity target;
  public InFormActionReportActivity_ViewBinding(InFormActionReportActivity target) { this(target, target.getWindow().getDecorView()); }
  public InFormActionReportActivity_ViewBinding(InFormActionReportActivity target, View source) { this.target = target;
    target.rcInformcation = Utils.findRequiredViewAsType(source, R.id.rc_informcation, "field 'rcInformcation'", RecyclerView.class);
    // circle_head, tv_name and tv_sexandage are the same ids that
    // HealthRecordsActivity_ViewBinding uses for its header, so both activities look up the header
    // the same way.
    target.circleHead = Utils.findRequiredViewAsType(source, R.id.circle_head, "field 'circleHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSexandage = Utils.findRequiredViewAsType(source, R.id.tv_sexandage, "field 'tvSexandage'", TextView.class); }
  @Override public void unbind() { InFormActionReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.rcInformcation = null;
    target.circleHead = null;
    target.tvName = null;
    target.tvSexandage = null; } }
