package com.zaldavik.doctorfamily.eventbus;

/**
 * Tells the conversation screen that its conversation was closed.
 */
public class ConversationColseEvent {
}
