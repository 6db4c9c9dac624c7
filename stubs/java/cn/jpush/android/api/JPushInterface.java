// Stand-in for the JPush client (cn.jpush.android): the app's side of the push service. No push
// service is reachable here; the alias is kept for it to address this device by, and notifications
// reach the app's JPushMessageReceiver as broadcasts with the ACTION_* actions and EXTRA_* extras
// below.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/** Setup and alias of this device for the push service. */
public final class JPushInterface {

    /** A notification has been shown. */
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    /** The user has tapped a notification. */
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /** The extras of a notification, as a JSON string. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    private static final String TAG = "JPushInterface";
    private static boolean debugMode;
    private static String alias;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        if (debugMode) {
            Log.d(TAG, "init for " + context.getPackageName());
        }
    }

    /** Names this device alias for the push service; sequence tells requests apart. */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
        if (debugMode) {
            Log.d(TAG, "setAlias #" + sequence + ": " + alias);
        }
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
        if (debugMode) {
            Log.d(TAG, "deleteAlias #" + sequence);
        }
    }

    /** The alias the push service addresses this device by, or null. */
    public static String getAlias() {
        return alias;
    }
}
