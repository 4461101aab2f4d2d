/*
 * Holds one group as values that only the constructor sets. Unlike the Uri used in Friend and
 * GroupMember, the portrait stays a String. Role is text, so callers compare it as a String.
 */
package com.zaldavik.doctorfamily.db;

/**
 * A cached group chat: id, name, portrait URL and the user's role ("0" member).
 */
public class Groups {
    private String groupsId;
    private String name;
    private String portraitUri;
    private String role;

    public Groups(String groupsId, String name, String portraitUri, String role) {
        this.groupsId = groupsId;
        this.name = name;
        this.portraitUri = portraitUri;
        this.role = role;
    }

    public String getGroupsId() {
        return groupsId;
    }

    public String getName() {
        return name;
    }

    public String getPortraitUri() {
        return portraitUri;
    }

    public String getRole() {
        return role;
    }
}
