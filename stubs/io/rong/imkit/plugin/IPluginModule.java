// Stand-in for the RongCloud IMKit SDK (not served here): one entry of the conversation input
// bar's "+" board.
package io.rong.imkit.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import io.rong.imkit.RongExtension;

public interface IPluginModule {

    Drawable obtainDrawable(Context context);

    String obtainTitle(Context context);

    /** The entry was tapped in the conversation shown by currentFragment. */
    void onClick(Fragment currentFragment, RongExtension extension);

    /** The result of an activity the plugin started through RongExtension.startActivityForPluginResult. */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
