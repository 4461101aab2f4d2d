package com.zaldavik.doctorfamily.eventbus;

/**
 * Asks the group detail screen to reload the members of this group.
 */
public class RefreshGroupDetailMemberEvent {

    private String groupId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
