package com.zaldavik.doctorfamily.eventbus;

/**
 * Asks the open conversation screen to close.
 */
public class CloseConversationEvent {
}
