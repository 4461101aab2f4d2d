// Stand-in for the app's backend (not available): the calls the replacement server makes to the
// IM service, as the real backend calls RongCloud's server API - group membership, and a
// consultation doctor's reply sent to the asker. It uses the RongCloud stand-in of stubs/io/rong.
package backend;

import io.rong.imlib.RongStubServer;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.util.Collection;

final class RongLink {

    private RongLink() {
    }

    static void joinGroup(String groupId, Collection<String> rongIds) {
        try {
            RongStubServer.joinGroup(groupId, rongIds);
        } catch (Throwable ignored) {
            // no IM service in this class loader: membership stays with the backend only
        }
    }

    static void quitGroup(String groupId, Collection<String> rongIds) {
        try {
            RongStubServer.quitGroup(groupId, rongIds);
        } catch (Throwable ignored) {
            // as above
        }
    }

    static void dismissGroup(String groupId) {
        try {
            RongStubServer.dismissGroup(groupId);
        } catch (Throwable ignored) {
            // as above
        }
    }

    /** Sends a text from fromId to the private target toRongId with a message extra (JSON). */
    static boolean send(String fromId, String toRongId, String text, String extra) {
        try {
            TextMessage m = TextMessage.obtain(text);
            m.setExtra(extra);
            RongStubServer.sendAs(fromId, Conversation.ConversationType.PRIVATE, toRongId, m);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
