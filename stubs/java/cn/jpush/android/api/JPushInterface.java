/*
 * Stand-in for the push service's SDK (JPush), which can't be had here: the members the app
 * calls, keeping their state in this process.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    static boolean debugMode;
    static Context appContext;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Starts the service for the app: later calls act for this context's application. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
