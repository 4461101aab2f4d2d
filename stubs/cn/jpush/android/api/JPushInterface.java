// Stand-in for the JPush Android SDK (cn.jpush.android.api, not served). There is no push
// service here: the calls record the device's alias, tags and stopped state in this process and
// report success to the callback on the main thread.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static boolean sStopped;
    private static String sAlias;
    private static Set<String> sTags = Collections.emptySet();

    private JPushInterface() {
    }

    /** Debug logging of the SDK: there is nothing to log here. */
    public static void setDebugMode(boolean debug) {
    }

    /** Starts the SDK: there is no push service to connect to. */
    public static void init(Context context) {
    }

    /**
     * Sets the alias and the tags. A null alias or null tags leaves that value unchanged; an
     * empty alias or empty set clears it.
     */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags,
                                       final TagAliasCallback callback) {
        final String resultAlias;
        final Set<String> resultTags;
        synchronized (JPushInterface.class) {
            if (alias != null) {
                sAlias = alias;
            }
            if (tags != null) {
                sTags = Collections.unmodifiableSet(new LinkedHashSet<>(tags));
            }
            resultAlias = alias;
            resultTags = tags == null ? null : sTags;
        }
        report(callback, resultAlias, resultTags);
    }

    /**
     * Replaces the tags (an empty set clears them); the alias is unchanged.
     */
    public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
        setAliasAndTags(context, null, tags, callback);
    }

    public static synchronized void stopPush(Context context) {
        sStopped = true;
    }

    public static synchronized void resumePush(Context context) {
        sStopped = false;
    }

    public static synchronized boolean isPushStopped(Context context) {
        return sStopped;
    }

    /** Stand-in only: the alias last set (null if none). */
    public static synchronized String getAlias() {
        return sAlias;
    }

    /** Stand-in only: the tags last set (empty if none). */
    public static synchronized Set<String> getTags() {
        return sTags;
    }

    private static void report(final TagAliasCallback callback, final String alias, final Set<String> tags) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, tags);
            }
        });
    }
}
