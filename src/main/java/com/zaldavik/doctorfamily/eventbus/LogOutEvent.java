package com.zaldavik.doctorfamily.eventbus;

/**
 * Asks the main screen to sign the user out.
 */
public class LogOutEvent {
}
