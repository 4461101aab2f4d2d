/*
 * Both fields start null and are set separately, so a receiver gets null for any value the poster
 * did not set.
 */
package com.zaldavik.doctorfamily.eventbus;

/**
 * Carries the new title of a chat group.
 */
public class RefreshGroupTitleEvent {

    private String groupId;
    private String title;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
