package com.zaldavik.doctorfamily.eventbus;

/**
 * Asks the campaign page to reload the bean balance.
 */
public class RefreshMyWodouEvent {
}
