/*
 * Binds the seven views that FilesActivity exposes to its presenter, including the
 * RecyclerViewWithFooter and the SwipeRefreshLayout. Clicks on the search button are routed
 * through a debouncing listener to target.onViewClicked. Each lookup is required, so a layout
 * lacking one of these ids, or holding a different view type there, fails when binding runs.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.loadMoreRecyclerView.RecyclerViewWithFooter;

public class FilesActivity_ViewBinding implements Unbinder {
  private FilesActivity target;

  /**
   * Kept only so that unbind can clear the click listener.
   */
  private View searchButtonView;

  @UiThread
  public FilesActivity_ViewBinding(FilesActivity target) {
    // The decor view is used as the root, so ids are found anywhere in the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilesActivity_ViewBinding(final FilesActivity target, View source) {
    this.target = target;

    target.tvFliesQuerytitle = Utils.findRequiredViewAsType(source, R.id.tv_flies_querytitle, "field 'tvFliesQuerytitle'", TextView.class);
    target.tvFilesStarttime = Utils.findRequiredViewAsType(source, R.id.tv_files_starttime, "field 'tvFilesStarttime'", TextView.class);
    target.tvFilesEndtime = Utils.findRequiredViewAsType(source, R.id.tv_files_endtime, "field 'tvFilesEndtime'", TextView.class);
    // Fetched first as a plain View, so the same instance can both be cast into btFilesSearch and
    // receive the listener.
    View view = Utils.findRequiredView(source, R.id.bt_files_search, "field 'btFilesSearch' and method 'onViewClicked'");
    target.btFilesSearch = Utils.castView(view, R.id.bt_files_search, "field 'btFilesSearch'", Button.class);
    searchButtonView = view;
    // Debouncing suppresses rapid repeat taps, so a double tap normally starts one search rather
    // than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvFliesTitle = Utils.findRequiredViewAsType(source, R.id.tv_flies_title, "field 'tvFliesTitle'", TextView.class);
    target.rcFiles = Utils.findRequiredViewAsType(source, R.id.rc_files, "field 'rcFiles'", RecyclerViewWithFooter.class);
    target.srFiles = Utils.findRequiredViewAsType(source, R.id.sr_files, "field 'srFiles'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FilesActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFliesQuerytitle = null;
    target.tvFilesStarttime = null;
    target.tvFilesEndtime = null;
    target.btFilesSearch = null;
    target.tvFliesTitle = null;
    target.rcFiles = null;
    target.srFiles = null;

    // Detaching the listener releases the activity reference captured by the anonymous listener.
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
  }
}
