// Stand-in for the RongCloud IMKit SDK (not served here): the registry of extension modules whose
// plugins the conversation input bar shows and which hear delivered messages.
package io.rong.imkit;

import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongExtensionManager {

    private static final RongExtensionManager INSTANCE = new RongExtensionManager();

    private final List<IExtensionModule> modules = new CopyOnWriteArrayList<>();

    public static RongExtensionManager getInstance() {
        return INSTANCE;
    }

    /** A snapshot of the registered modules, in registration order. */
    public List<IExtensionModule> getExtensionModules() {
        return new ArrayList<>(modules);
    }

    public void registerExtensionModule(IExtensionModule module) {
        if (module != null && !modules.contains(module)) {
            modules.add(module);
        }
    }

    /** Ignores null and modules not registered. */
    public void unregisterExtensionModule(IExtensionModule module) {
        if (module != null) {
            modules.remove(module);
        }
    }

    void onReceivedMessage(Message message) {
        for (IExtensionModule module : modules) {
            module.onReceivedMessage(message);
        }
    }

    void clear() {
        modules.clear();
    }
}
