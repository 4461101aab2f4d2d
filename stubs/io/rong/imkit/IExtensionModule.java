// Stand-in for the RongCloud IMKit SDK (not served here): a module registered with
// RongExtensionManager; it supplies the plugins of the conversation input bar's "+" board and
// hears every message delivered to the signed-in user.
package io.rong.imkit;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

public interface IExtensionModule {

    void onReceivedMessage(Message message);

    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);
}
