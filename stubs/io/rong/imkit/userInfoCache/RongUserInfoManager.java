// Stand-in for the RongCloud IMKit SDK (not served here): the kit's user and group info cache,
// filled by RongIM.refreshUserInfoCache / refreshGroupInfoCache and, on a miss, by the app's
// UserInfoProvider / GroupInfoProvider.
package io.rong.imkit.userInfoCache;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class RongUserInfoManager {

    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();

    private final Map<String, UserInfo> users = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();
    private RongIM.UserInfoProvider userInfoProvider;
    private boolean cacheProvidedUsers = true;
    private RongIM.GroupInfoProvider groupInfoProvider;
    private boolean cacheProvidedGroups = true;

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    /** Cached info, else what the provider gives (cached if it allows), else null. */
    public UserInfo getUserInfo(String userId) {
        if (userId == null) {
            return null;
        }
        RongIM.UserInfoProvider provider;
        synchronized (this) {
            UserInfo info = users.get(userId);
            if (info != null) {
                return info;
            }
            provider = userInfoProvider;
        }
        UserInfo provided = provider == null ? null : provider.getUserInfo(userId);
        if (provided != null && cacheProvidedUsers) {
            setUserInfo(provided);
        }
        return provided;
    }

    /** Cached group info, else what the provider gives (cached if it allows), else null. */
    public Group getGroupInfo(String groupId) {
        if (groupId == null) {
            return null;
        }
        RongIM.GroupInfoProvider provider;
        synchronized (this) {
            Group group = groups.get(groupId);
            if (group != null) {
                return group;
            }
            provider = groupInfoProvider;
        }
        Group provided = provider == null ? null : provider.getGroupInfo(groupId);
        if (provided != null && cacheProvidedGroups) {
            setGroupInfo(provided);
        }
        return provided;
    }

    public synchronized void setUserInfo(UserInfo info) {
        if (info != null && info.getUserId() != null) {
            users.put(info.getUserId(), info);
        }
    }

    public synchronized void setGroupInfo(Group group) {
        if (group != null && group.getId() != null) {
            groups.put(group.getId(), group);
        }
    }

    public synchronized void setUserInfoProvider(RongIM.UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        cacheProvidedUsers = isCacheUserInfo;
    }

    public synchronized void setGroupInfoProvider(RongIM.GroupInfoProvider provider, boolean isCacheGroupInfo) {
        groupInfoProvider = provider;
        cacheProvidedGroups = isCacheGroupInfo;
    }

    /** Empties the cache (the providers are kept). */
    public synchronized void clear() {
        users.clear();
        groups.clear();
    }
}
