/*
 * Stand-in for the push service's SDK (JPush), which can't be had here: the members the app
 * calls, keeping their state in this process.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {

    /** The broadcast that carries a custom message to the app, with the two extras below. */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.api.CUSTOM_MESSAGE";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_EXTRA = "extras";

    static boolean debugMode;
    static Context appContext;
    static String alias;
    static Set<String> tags;
    /** How long the service waits for an answer before it reports 6002 (timeout). */
    static final long TIMEOUT_MS = 5000;
    /** The screen between onResume and onPause, for the service's usage statistics. */
    static String resumedScreen;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Starts the service for the app: later calls act for this context's application. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        setAliasAndTags(context, alias, null, callback);
    }

    /**
     * Binds this device to an alias and tags; null leaves that part as it was. The result comes
     * later on the main thread: 0, or 6002 (timeout) after TIMEOUT_MS when the service is not
     * started or the device is offline, in which case nothing changes.
     */
    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
            final TagAliasCallback callback) {
        final int code = appContext != null && isOnline(context) ? 0 : 6002;
        if (code == 0) {
            if (alias != null) {
                JPushInterface.alias = alias;
            }
            if (tags != null) {
                JPushInterface.tags = tags;
            }
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(code, alias, tags);
                }
            }, code == 0 ? 0 : TIMEOUT_MS);
        }
    }

    public static void onResume(Context context) {
        resumedScreen = context.getClass().getName();
    }

    public static void onPause(Context context) {
        resumedScreen = null;
    }

    private static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
