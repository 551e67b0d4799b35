/*
 * Turns image files, byte arrays and barcode content into bitmaps, and writes bitmaps to disk as
 * JPEGs capped near 100 KB. decodeScaledFile first reads only the bounds, picks a subsample
 * factor, decodes, then reads the EXIF orientation through readRotationDegrees and rotates through
 * rotateBitmap. saveBitmap recycles the bitmap it is given, so callers must not use it afterwards.
 */
package com.solreren.workerhome.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

public class BitmapUtil2 {
	/**
	 * 图片旋转
	 */
	public static Bitmap rotateBitmap(int rotateDegree, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(rotateDegree);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
	
	/**
	 * 文件转码为图片
	 */
	public static Bitmap decodeFile(String fileName) {
		Bitmap image = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// RGB_565 stores two bytes per pixel instead of four and drops alpha; any decode error
			// leaves the result null.
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inPurgeable = true;
			options.inInputShareable = true;
			image = BitmapFactory.decodeFile(fileName, options);
		} catch (Exception e) {
		}
		return image;
	}
	
	/**
	 * 生产二维码
	 * 
	 * @throws WriterException
	 */
	public static Bitmap createQrCode(String content, BarcodeFormat barcodeFormat) throws WriterException {
		
		MultiFormatWriter writer = new MultiFormatWriter();
		Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		// ZXing is asked for 400x400, but the matrix may come back a different size, so the real
		// width and height are read back from it.
		BitMatrix matrix = writer.encode(content, barcodeFormat, 400, 400, hints);
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Set modules become opaque black; unset ones keep the array default 0, which in
				// ARGB_8888 is fully transparent, not white.
				if (matrix.get(x, y))
					pixels[y * width + x] = 0xff000000;
			}
		}
		
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
	
	public static Bitmap decodeByteArray(byte[] bytes) {
		Bitmap image = null;
		if(bytes != null){
			image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		}
		return image;
	}
	
	
	public static void saveBitmap(Bitmap bitmap,String fileName){
		File file = new File(fileName);
		//质量压缩
		ByteArrayOutputStream baos = new ByteArrayOutputStream();   
        int quality = 80;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		// Size is counted in whole KB by integer division, so up to 102399 bytes already passes;
		// quality steps 70, 60 ... 0, at most eight retries, and at 0 the data is written even if
		// still larger.
		while (baos.toByteArray().length / 1024 > 100 && quality > 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩(最低到0)
			baos.reset();// 重置baos即清空baos
			quality -= 10;// 每次都减少10

			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);// 这里压缩quality%，把压缩后的数据存放到baos中

		}
		try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(baos.toByteArray());  
            fos.flush();  
            fos.close();  
        } catch (Exception e) {  
            e.printStackTrace();  
        }finally{
        	// Recycling runs whether or not the write succeeded.
        	if(bitmap != null){
				bitmap.recycle();
			}
        }
		
	}

	public static Bitmap decodeScaledFile(String fileName) {
		Bitmap image = null;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(fileName, opts);
		opts.inJustDecodeBounds = false;
		int sampleSize = 1;
		int actualWidth = opts.outWidth;
		int actualHeight = opts.outHeight;
		// The factor is the truncated ratio to a 480 px width for landscape or an 800 px height
		// for portrait: 2000x1500 gives 2000/480 = 4.16, so 4; square images match neither branch
		// and decode at full size.
		if (actualWidth > actualHeight && actualWidth > 480) {
			sampleSize = (int)(opts.outWidth / (float)480);
		} else if (actualWidth < actualHeight && actualHeight > 800) {
			sampleSize = (int)(opts.outHeight / (float)800);
		}
		opts.inSampleSize = (sampleSize <= 0) ? 1 : sampleSize;
		opts.inPurgeable = true;
		opts.inInputShareable = true;
		image = BitmapFactory.decodeFile(fileName, opts);
		int rotateDegree = readRotationDegrees(fileName);
		if (image != null) {
			image = rotateBitmap(rotateDegree, image);
		}
		return image;
	}

	public static int readRotationDegrees(String path) {
		int degrees = 0;
		try {
			ExifInterface exif = new ExifInterface(path);
			int result = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			// Only the three pure rotation values map to degrees; flipped or transposed
			// orientations, a missing tag and an unreadable file all give 0.
			switch (result) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					degrees = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					degrees = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					degrees = 270;
					break;
			}
		} catch (IOException ex) {
		}
		return degrees;
	}
}
