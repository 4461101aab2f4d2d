package com.zaldavik.doctorfamily.eventbus;

/**
 * Asks the consultation web page to refresh.
 */
public class HdfEvent {
}
