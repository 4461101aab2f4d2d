package com.zaldavik.doctorfamily.eventbus;

/**
 * Sticky event asking the doctor contact list to reload.
 */
public class TongxunluEvent {
}
