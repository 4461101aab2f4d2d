package com.zaldavik.doctorfamily.eventbus;

/**
 * Sticky event asking the contacts page to reload the number of friend requests.
 */
public class RefreshAddFriendNumEvent {
}
