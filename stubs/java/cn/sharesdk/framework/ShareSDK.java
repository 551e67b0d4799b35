/*
 * Stand-in for the share SDK (ShareSDK), which can't be had here and has no platform to post to:
 * the members the app calls. A platform is had once initSDK has run.
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

public class ShareSDK {

    static Context appContext;

    static final HashMap<String, Platform> platforms = new HashMap<>();

    public static void initSDK(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * The platform of that name ("SinaWeibo", "Wechat", ...), the same object on each call; null
     * before initSDK.
     */
    public static Platform getPlatform(String name) {
        if (appContext == null) {
            return null;
        }
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }

    /**
     * Usage statistics of the share pages: there is no statistics service here, so the event is
     * dropped.
     */
    public static void logDemoEvent(int event, HashMap<String, Object> data) {
    }
}
