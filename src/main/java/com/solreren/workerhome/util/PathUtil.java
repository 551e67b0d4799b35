/*
 * Path helpers: cache file lookup through CacheDir, and the name after the last separator, e.g.
 * "a/b/c.jpg" gives "c.jpg".
 */
package com.solreren.workerhome.util;

import android.text.TextUtils;

import java.io.File;

public class PathUtil {
	public static File getCacheFile(String folder) {
		return CacheDir.getCacheFile(folder);
	}

	public static String getFileName(String file) {
		String name = file;
		if (!TextUtils.isEmpty(file)) {
			int separator = file.lastIndexOf(File.separator);
			if (separator != -1) {
				name = file.substring(separator + 1);
			}
		}
		return name;
	}
}
