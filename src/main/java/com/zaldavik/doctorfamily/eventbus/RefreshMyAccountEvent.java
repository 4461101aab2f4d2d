package com.zaldavik.doctorfamily.eventbus;

/**
 * Asks the screens showing the bean balance to reload it.
 */
public class RefreshMyAccountEvent {
}
