/*
 * Holds one contact as three values that only the constructor sets and the getters read back.
 * Nothing can change them after construction.
 */
package com.zaldavik.doctorfamily.db;

import android.net.Uri;

/**
 * A cached contact: IM user id, name and portrait. Two friends are equal when their user ids are.
 */
public class Friend {
    private String userId;
    private String name;
    private Uri portraitUri;

    public Friend(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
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

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Friend)) {
            return false;
        }
        String other = ((Friend) o).userId;
        // Null ids are handled: two friends with null ids are equal. Name and portrait are
        // ignored, so a HashSet keeps one entry per user id.
        return userId == null ? other == null : userId.equals(other);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which stays consistent with equals treating two null ids as
        // equal.
        return userId == null ? 0 : userId.hashCode();
    }
}
