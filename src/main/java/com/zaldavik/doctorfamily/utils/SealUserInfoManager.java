package com.zaldavik.doctorfamily.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.zaldavik.doctorfamily.MyApp;
import com.zaldavik.doctorfamily.db.Friend;
import com.zaldavik.doctorfamily.db.GroupMember;
import com.zaldavik.doctorfamily.db.Groups;

import java.util.ArrayList;
import java.util.List;

/**
 * Local cache of the IM friends, groups and group members, kept in one SQLite database per
 * logged-in user (the "userId" preference). Every call opens the database when needed, so
 * openDB()/closeDB() only bound its lifetime.
 */
public class SealUserInfoManager {

    public interface ResultCallback<T> {
        void onSuccess(T t);

        void onError(String errString);
    }

    private static final int DB_VERSION = 1;
    private static final String TABLE_FRIEND = "friend";
    private static final String TABLE_GROUPS = "group_info";
    private static final String TABLE_GROUP_MEMBER = "group_member";

    private static volatile SealUserInfoManager sInstance;

    private DbHelper mHelper;
    private String mDbName;

    private SealUserInfoManager() {
    }

    public static SealUserInfoManager getInstance() {
        if (sInstance == null) {
            synchronized (SealUserInfoManager.class) {
                if (sInstance == null) {
                    sInstance = new SealUserInfoManager();
                }
            }
        }
        return sInstance;
    }

    public synchronized void openDB() {
        db();
    }

    public synchronized void closeDB() {
        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
            mDbName = null;
        }
    }

    // ---- friends ----

    /**
     * Adds the friend or replaces the stored one with the same user id.
     */
    public synchronized void addFriend(Friend friend) {
        if (friend == null || friend.getUserId() == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("user_id", friend.getUserId());
        values.put("name", friend.getName());
        values.put("portrait_uri", uriToString(friend.getPortraitUri()));
        db().insertWithOnConflict(TABLE_FRIEND, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized List<Friend> getFriends() {
        List<Friend> friends = new ArrayList<>();
        Cursor cursor = db().query(TABLE_FRIEND, new String[]{"user_id", "name", "portrait_uri"},
                null, null, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                friends.add(new Friend(cursor.getString(0), cursor.getString(1), stringToUri(cursor.getString(2))));
            }
        } finally {
            cursor.close();
        }
        return friends;
    }

    /**
     * The stored friend with this user id, or null.
     */
    public synchronized Friend getFriendByID(String userId) {
        if (userId == null) {
            return null;
        }
        Cursor cursor = db().query(TABLE_FRIEND, new String[]{"user_id", "name", "portrait_uri"},
                "user_id = ?", new String[]{userId}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                return new Friend(cursor.getString(0), cursor.getString(1), stringToUri(cursor.getString(2)));
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    public synchronized void deleteFriends() {
        db().delete(TABLE_FRIEND, null, null);
    }

    public synchronized void deleteFriendById(String userId) {
        if (userId == null) {
            return;
        }
        db().delete(TABLE_FRIEND, "user_id = ?", new String[]{userId});
    }

    // ---- groups ----

    /**
     * Adds the group or replaces the stored one with the same id.
     */
    public synchronized void addGroup(Groups groups) {
        if (groups == null || groups.getGroupsId() == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("groups_id", groups.getGroupsId());
        values.put("name", groups.getName());
        values.put("portrait_uri", groups.getPortraitUri());
        values.put("role", groups.getRole());
        db().insertWithOnConflict(TABLE_GROUPS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized List<Groups> getGroups() {
        List<Groups> groups = new ArrayList<>();
        Cursor cursor = db().query(TABLE_GROUPS, new String[]{"groups_id", "name", "portrait_uri", "role"},
                null, null, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                groups.add(new Groups(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
            }
        } finally {
            cursor.close();
        }
        return groups;
    }

    // ---- group members ----

    /**
     * Adds the member or replaces the stored one with the same group and user id.
     */
    public synchronized void addGroupMember(GroupMember member) {
        if (member == null || member.getGroupId() == null || member.getUserId() == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("group_id", member.getGroupId());
        values.put("user_id", member.getUserId());
        values.put("name", member.getName());
        values.put("portrait_uri", uriToString(member.getPortraitUri()));
        values.put("display_name", member.getDisplayName());
        db().insertWithOnConflict(TABLE_GROUP_MEMBER, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The stored members of the group, in the order they were added; empty when none.
     */
    public synchronized List<GroupMember> getGroupMembers(String groupId) {
        List<GroupMember> members = new ArrayList<>();
        if (groupId == null) {
            return members;
        }
        Cursor cursor = db().query(TABLE_GROUP_MEMBER,
                new String[]{"group_id", "user_id", "name", "portrait_uri", "display_name"},
                "group_id = ?", new String[]{groupId}, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                members.add(new GroupMember(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        stringToUri(cursor.getString(3)), cursor.getString(4)));
            }
        } finally {
            cursor.close();
        }
        return members;
    }

    /**
     * Delivers the stored members of the group to the callback.
     */
    public void getGroupMembers(String groupId, ResultCallback<List<GroupMember>> callback) {
        if (callback == null) {
            return;
        }
        List<GroupMember> members;
        try {
            members = getGroupMembers(groupId);
        } catch (RuntimeException e) {
            callback.onError(e.toString());
            return;
        }
        callback.onSuccess(members);
    }

    public synchronized void deleteGroupMembers(String groupId) {
        if (groupId == null) {
            return;
        }
        db().delete(TABLE_GROUP_MEMBER, "group_id = ?", new String[]{groupId});
    }

    /**
     * Removes the given users from the group.
     */
    public synchronized void deleteGroupMembers(String groupId, List<String> userIds) {
        if (groupId == null || userIds == null || userIds.isEmpty()) {
            return;
        }
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (String userId : userIds) {
                if (userId != null) {
                    db.delete(TABLE_GROUP_MEMBER, "group_id = ? AND user_id = ?", new String[]{groupId, userId});
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // ---- database ----

    /**
     * The open database of the current user, reopened when the user has changed.
     */
    private SQLiteDatabase db() {
        Context context = MyApp.sMyApp;
        String name = dbName(context);
        if (mHelper == null || !name.equals(mDbName)) {
            if (mHelper != null) {
                mHelper.close();
            }
            mHelper = new DbHelper(context, name);
            mDbName = name;
        }
        return mHelper.getWritableDatabase();
    }

    private static String dbName(Context context) {
        String userId = SharePrefUtil.getString(context, "userId", "");
        if (userId == null || userId.isEmpty()) {
            userId = "default";
        }
        return "user_info_" + userId.replaceAll("[^A-Za-z0-9_-]", "_") + ".db";
    }

    private static String uriToString(Uri uri) {
        return uri == null ? null : uri.toString();
    }

    private static Uri stringToUri(String value) {
        return value == null ? null : Uri.parse(value);
    }

    private static class DbHelper extends SQLiteOpenHelper {

        DbHelper(Context context, String name) {
            super(context, name, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_FRIEND + " (user_id TEXT PRIMARY KEY, name TEXT, portrait_uri TEXT)");
            db.execSQL("CREATE TABLE " + TABLE_GROUPS + " (groups_id TEXT PRIMARY KEY, name TEXT, portrait_uri TEXT, role TEXT)");
            db.execSQL("CREATE TABLE " + TABLE_GROUP_MEMBER + " (group_id TEXT NOT NULL, user_id TEXT NOT NULL, name TEXT,"
                    + " portrait_uri TEXT, display_name TEXT, PRIMARY KEY (group_id, user_id))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_FRIEND);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_GROUPS);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_GROUP_MEMBER);
            onCreate(db);
        }
    }
}
