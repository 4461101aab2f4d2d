// Stand-in for the RongCloud IMLib SDK (not served here): a command message (name + data) sent by
// the app's server, e.g. "add" / "delete" of a contact.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class CommandNotificationMessage extends MessageContent {

    private String name;
    private String data;

    public CommandNotificationMessage() {
    }

    public static CommandNotificationMessage obtain(String name, String data) {
        CommandNotificationMessage message = new CommandNotificationMessage();
        message.name = name;
        message.data = data;
        return message;
    }

    public String getName() {
        return name;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CommandNotificationMessage{name=" + name + ", data=" + data + "}";
    }
}
