/*
 * Fills the view fields of a LiveActivity from its layout and later clears them, as a Butter Knife
 * Unbinder. Both constructors end in the same lookups, and the one-argument form simply searches
 * the window's decor view. unbind works only once, because it drops the shared target reference.
 */
package com.zaldavik.doctorfamily.ui.summary;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class LiveActivity_ViewBinding implements Unbinder {
  private LiveActivity target;

  public LiveActivity_ViewBinding(LiveActivity target) {
    // Uses the whole window as the search root, so the content view must already be set or every
    // lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public LiveActivity_ViewBinding(LiveActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, and the
    // quoted text names the field in that error.
    target.webviewProgressBar = Utils.findRequiredViewAsType(source, R.id.webview_progressBar, "field 'webviewProgressBar'", ProgressBar.class);
    target.webViewLive = Utils.findRequiredViewAsType(source, R.id.webView_Live, "field 'webViewLive'", WebView.class);
    target.tablayoutLive = Utils.findRequiredViewAsType(source, R.id.tablayout_live, "field 'tablayoutLive'", TabLayout.class);
    target.viewpagerLive = Utils.findRequiredViewAsType(source, R.id.viewpager_live, "field 'viewpagerLive'", ViewPager.class);
    target.etLive = Utils.findRequiredViewAsType(source, R.id.et_live, "field 'etLive'", EditText.class);
    target.btsendLive = Utils.findRequiredViewAsType(source, R.id.btsend_live, "field 'btsendLive'", Button.class);
    target.mTvLivecontent = Utils.findRequiredViewAsType(source, R.id.tv_livecontent, "field 'mTvLivecontent'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewProgressBar = null;
    target.webViewLive = null;
    target.tablayoutLive = null;
    target.viewpagerLive = null;
    target.etLive = null;
    target.btsendLive = null;
    target.mTvLivecontent = null;
  }
}
