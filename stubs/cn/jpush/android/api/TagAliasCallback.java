// Stand-in for the JPush Android SDK (cn.jpush.android.api, not served): the result callback of
// JPushInterface.setAliasAndTags / setTags.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    /**
     * @param responseCode 0 on success
     * @param alias        the alias now set (null when the call did not touch it)
     * @param tags         the tags now set (null when the call did not touch them)
     */
    void gotResult(int responseCode, String alias, Set<String> tags);
}
