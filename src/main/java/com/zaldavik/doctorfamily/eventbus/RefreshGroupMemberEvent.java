package com.zaldavik.doctorfamily.eventbus;

/**
 * Asks the group screens to reload the member list.
 */
public class RefreshGroupMemberEvent {
}
