package com.zaldavik.doctorfamily.eventbus;

/**
 * Asks the contact list to reload.
 */
public class RefreshContactsListEvent {
}
