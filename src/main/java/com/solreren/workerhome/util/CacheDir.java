/*
 * Resolves paths inside the app's internal cache directory, but only after getCachePath sees at
 * least 1 MiB (1048576 bytes) free on external storage; otherwise callers get null.
 * MainApplication must already provide its context.
 */
package com.solreren.workerhome.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.solreren.workerhome.MainApplication;

import java.io.File;

public class CacheDir {
	public static File getCacheFile(String folder) {
		String path = getCachePath();
		if (path == null)
			return null;
		File dir = new File(path);
		if (!dir.exists() && !ensureDirectory(dir))
			return null;
		// Only the cache directory itself is created here; the returned child is not.
		return new File(path + File.separator + folder);
	}

	public static String getCachePath() {
		long availableBytes = getExternalAvailableBytes();
		boolean hasEnoughSpace = 1048576L <= availableBytes;
		if (!hasEnoughSpace)
			return null;
		return getCacheDirectory().getAbsolutePath();
	}

	public static boolean ensureDirectory(File file) {
		File parentFile = file.getParentFile();
		if (!parentFile.exists())
			ensureDirectory(parentFile);
		return file.mkdir();
	}

	public static File getCacheDirectory() {
		Context context = MainApplication.getAppContext();
		String path = context.getCacheDir().getPath();
		return new File(path);
	}
	
	public static long getExternalAvailableBytes() {
		String path = Environment.getExternalStorageDirectory().getPath();
		if (path == null)
			return 0;

		StatFs s = new StatFs(path);
		long blockSize = s.getBlockSize();
		long blockCount = s.getBlockCount();
		long availableBlocks = s.getAvailableBlocks();
		// Free space is available blocks times block size, e.g. 1000 blocks of 4096 bytes give
		// 4096000 bytes.
		long availableBytes = availableBlocks * blockSize;

		return availableBytes;
	}
}
