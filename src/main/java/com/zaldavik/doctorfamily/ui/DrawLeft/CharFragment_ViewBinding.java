/*
 * Finds CharFragment's two LinearLayouts, its date TextView and its RecyclerView under the given
 * root view and writes them into the fragment's fields; unbind sets them back to null.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class CharFragment_ViewBinding implements Unbinder {
  private CharFragment target;

  /**
   * Only a root-view constructor exists, so the caller passes the fragment's inflated view; a
   * missing id or a view of the wrong type throws here.
   */
  public CharFragment_ViewBinding(CharFragment target, View source) {
    this.target = target;

    target.mLlCharleft = Utils.findRequiredViewAsType(source, R.id.ll_charleft, "field 'mLlCharleft'", LinearLayout.class);
    target.mTvChardata = Utils.findRequiredViewAsType(source, R.id.tv_chardata, "field 'mTvChardata'", TextView.class);
    target.mLlCharright = Utils.findRequiredViewAsType(source, R.id.ll_charright, "field 'mLlCharright'", LinearLayout.class);
    target.mRcChar = Utils.findRequiredViewAsType(source, R.id.rc_char, "field 'mRcChar'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CharFragment target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlCharleft = null;
    target.mTvChardata = null;
    target.mLlCharright = null;
    target.mRcChar = null;
  }
}
