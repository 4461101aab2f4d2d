// Stand-in for the RongCloud IMKit SDK (not served here): what the conversation input bar
// (RongExtension) reports to its conversation fragment.
package io.rong.imkit;

import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.plugin.IPluginModule;

public interface IExtensionClickListener {

    /** The send button was tapped with this input text (the bar clears its input afterwards). */
    void onSendToggleClick(View v, String text);

    /** A plugin of the "+" board was tapped (before the plugin's own onClick runs). */
    void onPluginClicked(IPluginModule pluginModule, int position);

    /** The "+" button was tapped; the bar has already shown or hidden its board. */
    void onPluginToggleClick(View v, ViewGroup extensionBoard);
}
