/*
 * Loads bitmaps from content URIs and shrinks bitmaps toward a target encoded size by scaling
 * their dimensions.
 */
package com.solreren.workerhome.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片加载的帮助类
 */
public class ImageUtil {

	public static Bitmap loadBitmapFromUri(Context context, Uri uri) {
		InputStream stream = null;
		Bitmap bitmap = null;
		try {
			stream = context.getContentResolver().openInputStream(uri);
			// I/O and out-of-memory errors are swallowed, so a null result covers unreadable
			// streams, undecodable data and memory failure alike.
			bitmap = BitmapFactory.decodeStream(stream);
		} catch (IOException exception) {
			// ignore;
		} catch (OutOfMemoryError error) {
			// ignore;
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (Throwable e) {
					// ignore;
				}
				System.gc();
			}
		}
		return bitmap;
	}

	// 压缩图片
	public static Bitmap compressToSize(Bitmap bm, double kb) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] data = baos.toByteArray();
		try {
			baos.close();
		} catch (IOException e) {
			e.printStackTrace();
			System.gc();
		}
		// The quality-100 JPEG size is truncated to whole KB; above kb, each side is divided by
		// the square root of the ratio so pixel count shrinks by that ratio: 400 KB against 100
		// gives ratio 4, so 1000x800 becomes 500x400. The result is not re-measured.
		double dataLength = data.length / 1024;
		if (dataLength > kb) {
			double single = dataLength / kb;
			double toWidth = bm.getWidth() / Math.sqrt(single);
			double toHeight = bm.getHeight() / Math.sqrt(single);
			bm = scaleBitmap(bm, toWidth, toHeight);
		}
		return bm;
	}

	// 缩放图片
	private static Bitmap scaleBitmap(Bitmap bm, double toWidth, double toHeight) {
		int width = bm.getWidth();
		int height = bm.getHeight();
		float scaleWidth = ((float) toWidth) / width;
		float scaleHeight = ((float) toHeight) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		bm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
		return bm;
	}

}
