/*
 * Writes debug logs only while the public debug flag is true.
 */
package com.solreren.workerhome.util;

import android.util.Log;

public class LogUtil {
	public static boolean debug = true;

	public static void logDebug(String tag, String msg) {
		if (debug) {
			Log.d(tag, msg);
		}
	}
}
