/*
 * Fills and clears the two view fields of a LiveAnthologyFragment from a root view the caller
 * passes in, since a fragment has no window of its own to search.
 */
package com.zaldavik.doctorfamily.ui.summary;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class LiveAnthologyFragment_ViewBinding implements Unbinder {
  private LiveAnthologyFragment target;

  public LiveAnthologyFragment_ViewBinding(LiveAnthologyFragment target, View source) {
    this.target = target;

    target.tvLiveanthologyupdate = Utils.findRequiredViewAsType(source, R.id.tv_liveanthologyupdate, "field 'tvLiveanthologyupdate'", TextView.class);
    target.rcLiveanthology = Utils.findRequiredViewAsType(source, R.id.rc_liveanthology, "field 'rcLiveanthology'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveAnthologyFragment target = this.target;
    // A second unbind fails here, because the target reference is dropped before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLiveanthologyupdate = null;
    target.rcLiveanthology = null;
  }
}
