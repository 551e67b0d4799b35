/*
 * Stand-in for the push service's server side (JPush), which can't be had here: it sends a custom
 * message to the app the way the service does, as a broadcast to the app's package with the
 * message text and its extras.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public class JPushServer {

    /**
     * Sends a custom message to the device bound to alias (to this device whatever its alias when
     * alias is null). Nothing is sent to a device whose service is not started or whose alias
     * differs.
     */
    public static void sendCustomMessage(String alias, String message, String extras) {
        Context context = JPushInterface.appContext;
        if (context == null || (alias != null && !alias.equals(JPushInterface.alias))) {
            return;
        }
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        intent.setPackage(context.getPackageName());
        intent.putExtra(JPushInterface.EXTRA_MESSAGE, message);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extras);
        context.sendBroadcast(intent);
    }
}
