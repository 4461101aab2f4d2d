package com.zaldavik.doctorfamily.eventbus;

/**
 * Sticky event telling the message lists that all messages were marked read.
 */
public class MsgReadedEvent {
}
