/*
 * Holds one member of one group as values that only the constructor sets. The groupId ties each
 * record to its group, and displayName is kept apart from name.
 */
package com.zaldavik.doctorfamily.db;

import android.net.Uri;

/**
 * A cached member of a group chat.
 */
public class GroupMember {
    private String groupId;
    private String userId;
    private String name;
    private Uri portraitUri;
    private String displayName;

    /**
     * Arguments are stored as given and none is checked for null. Since equals is not overridden,
     * two members with the same ids compare by identity.
     */
    public GroupMember(String groupId, String userId, String name, Uri portraitUri, String displayName) {
        this.groupId = groupId;
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
        this.displayName = displayName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public Uri getPortraitUri() {
        return portraitUri;
    }

    public String getDisplayName() {
        return displayName;
    }
}
