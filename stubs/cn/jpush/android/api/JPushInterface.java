// Stand-in for the JPush Android SDK (cn.jpush.android.api, not served). There is no push
// service here: the calls record the device's alias, tags and stopped state in this process and
// report success to the callback on the main thread. A push arrives as the SDK delivers it: a
// broadcast to the app's receiver (deliverMessage / deliverNotification, called by tests).
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

    /** Broadcast of a custom message (not shown by the SDK). */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    /** Broadcast of a notification the SDK has shown in the status bar. */
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    /** The custom message's content. */
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    /** The notification's text. */
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    /** The push's extra fields, a JSON object. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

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

    /**
     * Stand-in only: the push service delivers a custom message with its extras (JSON) to this
     * app. Nothing arrives while push is stopped.
     */
    public static void deliverMessage(Context context, String message, String extras) {
        deliver(context, ACTION_MESSAGE_RECEIVED, EXTRA_MESSAGE, message, extras);
    }

    /**
     * Stand-in only: the push service delivers a notification with its extras (JSON) to this
     * app. Nothing arrives while push is stopped.
     */
    public static void deliverNotification(Context context, String alert, String extras) {
        deliver(context, ACTION_NOTIFICATION_RECEIVED, EXTRA_ALERT, alert, extras);
    }

    private static void deliver(Context context, String action, String textKey, String text, String extras) {
        if (isPushStopped(context)) {
            return;
        }
        Intent intent = new Intent(action);
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        intent.putExtra(textKey, text);
        intent.putExtra(EXTRA_EXTRA, extras);
        context.sendBroadcast(intent);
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
