/*
 * Two-stage image editor. The user first marks areas on a MosaicView loaded from the "fileName"
 * extra. The cut button saves that drawing to a cache file, swaps to a CropImageView showing the
 * saved file, and posts a centred crop frame. The save button crops the chosen region, writes it
 * to the same path and returns that path to the caller under "path" with result code 200. Loading
 * downsamples by a power of two so neither side exceeds the GL texture limit, and the helper
 * classes read and set the package-visible fields.
 */
package com.solreren.workerhome.ui.activity.graffiti;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.opengl.GLES10;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solreren.workerhome.R;
import com.solreren.workerhome.ui.activity.base.BaseActivity;
import com.solreren.workerhome.ui.gui.crop.CropImageView;
import com.solreren.workerhome.ui.gui.crop.CropUtil;
import com.solreren.workerhome.ui.gui.crop.HighlightView;
import com.solreren.workerhome.ui.gui.crop.RotateBitmap;
import com.solreren.workerhome.ui.gui.promosaic.MosaicView;
import com.solreren.workerhome.ui.gui.promosaic.MosaicView.Effect;
import com.solreren.workerhome.ui.gui.promosaic.MosaicView.Mode;
import com.solreren.workerhome.util.CacheDir;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ProMosaicActivity extends BaseActivity {

	// SRC_PATH 路径
	private String fileName;
	private MosaicView mosaicView;
	private Button clearButton;
	private Button saveButton;
	private Button cutButton;

	private Button rotateButton;

	private String photoName;

	/**
	 * Set by the first crop; cropBitmap returns null on every later call.
	 */
	private boolean cropped;
	HighlightView cropHighlight;
	/**
	 * True below API 10, where BitmapRegionDecoder is unavailable; cropBitmap then draws from the
	 * in-memory bitmap instead of decoding from the file.
	 */
	private static final boolean legacyDevice = Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD_MR1;
	RotateBitmap rotatedBitmap;
	CropImageView cropImageView;
	/**
	 * Power-of-two factor used when loading; cropBitmap passes it to getScaledCropRect with the
	 * frame.
	 */
	private int sampleSize;
	private Uri sourceUri;
	/**
	 * Zero, as loadImage sets, leaves the cropped output at the frame's own size.
	 */
	private int maxWidth;
	private int maxHeight;
	private int rotation;
	int aspectX;
	int aspectY;
	/**
	 * Cache file shared by both stages: the mosaic save writes it, loadImage reads it back, and
	 * the final crop is written to it again.
	 */
	private String outPath = "";

	@Override
	public void onCreateMyView() {
		setContentView(R.layout.pro_mosaic);
	}

	@Override
	protected void initViews() {
		initTopBarForLeft(getString(R.string.msg_guide), R.drawable.btn_back);
		//组件
		mosaicView = (MosaicView) findViewById(R.id.iv_content);
		clearButton = (Button) findViewById(R.id.bt_clear);
		saveButton = (Button) findViewById(R.id.bt_save);
		cutButton = (Button) findViewById(R.id.bt_cut);
		rotateButton = (Button) findViewById(R.id.bt_rotate);

		cropImageView = (CropImageView) findViewById(R.id.crop_image);
		cropImageView.context = this;
		// Any bitmap the crop view passes to its recycler is recycled immediately by
		// ProMosaicRecycler.
		cropImageView.setRecycler(new ProMosaicRecycler(this));
	}

	@Override
	protected void initData() {
		//传参数
		fileName = getIntent().getStringExtra("fileName");
		// fileName is the source for the mosaic stage; photoName only names the cache file.
		photoName = getIntent().getStringExtra("photo");
		
		mosaicView.setSrcPath(fileName);
		mosaicView.setMode(Mode.PATH);
		mosaicView.setMosaicColor(0xFF6A10DA);
		mosaicView.setEffect(Effect.COLOR);
	}

	@Override
	protected void initOnClick() {
		clearButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		cutButton.setOnClickListener(this);
		rotateButton.setOnClickListener(this);
	}

	@Override
	public void onMyClick(View v) {
		if (v.equals(clearButton)) {
			// 清除
			mosaicView.clear();
		} else if (v.equals(rotateButton)) {
			// Rotating discards the marks drawn so far, since clear runs before rotate.
			mosaicView.first = true;
			mosaicView.clear();
			mosaicView.rotate(0);
		} else if (v.equals(cutButton)) {
			try {
				// The cache name embeds photoName, so each photo gets its own file; a missing
				// extra makes the name "mosaicnull.png".
				outPath = CacheDir.getCacheFile(
						"mosaic" + photoName + ".png").getAbsolutePath()
						.toString();
				//设置存储路径
				mosaicView.setOutPath(outPath);
				// Negative save results leave the mosaic stage active through the early returns;
				// only 0 switches to cropping.
				switch (mosaicView.save()) {
				case -1:
					showShortToast("未选图片!");
					return;
				case -2:
					// 请点击屏幕
					showShortToast("请用先手指圈点需维修处!");
					return;
				case -3:
					showShortToast("程序异常!");
					return;
				case 0:
					mosaicView.setVisibility(View.INVISIBLE);
					cropImageView.setVisibility(View.VISIBLE);
					// Order matters: loadImage fills rotatedBitmap before the view shows it, and
					// the frame is posted afterwards so it is built from the new image.
					loadImage(outPath);
					cropImageView.setImageRotateBitmapResetBase(rotatedBitmap,true);
					new HighlightHelper(this).postHighlight();
					break;
				}
				// Switches the screen to the crop stage, where only the save button stays usable.
				clearButton.setEnabled(false);
				clearButton.setVisibility(View.INVISIBLE);
				cutButton.setEnabled(false);
				cutButton.setVisibility(View.INVISIBLE);
				rotateButton.setEnabled(false);
				rotateButton.setVisibility(View.INVISIBLE);
				saveButton.setEnabled(true);
				saveButton.setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.tv_main_title))
						.setText("滑动调整裁剪区域");
			} catch (Exception e) {
				e.printStackTrace();
				showShortToast("程序异常!");
			}
		} else if (v.equals(saveButton)) {
			// cropBitmap gives null if no frame exists, a crop was already taken, or decoding
			// failed; the path and code 200 are returned in every case.
			Bitmap b = cropBitmap();
			if (null == b) {
				showShortToast("程序异常!");
			} else {
				saveBitmap(outPath, b);
			}
			Intent intent = new Intent();
			intent.putExtra("path", outPath);
			setResult(200, intent);
			finish();
		}
	}

	/**
	 * 计算采样大小
	 * 
	 * @param uri
	 * @return
	 * @throws java.io.FileNotFoundException
	 */
	private int calculateSampleSize(Uri uri) throws FileNotFoundException {
		InputStream in = null;
		BitmapFactory.Options o = new BitmapFactory.Options();
		// A bounds-only decode fills outWidth and outHeight without allocating pixels.
		o.inJustDecodeBounds = true;
		try {
			in = getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, o);
		} finally {
			CropUtil.closeSilently(in);
		}

		// Doubles the scale until both sides fit. A 5000x3000 image with a 4096 limit gives 2,
		// since 5000/2=2500 and 3000/2=1500.
		int scale = 1;
		int maxSize = getMaxTextureSize();
		while ((o.outHeight / scale > maxSize)
				|| (o.outWidth / scale > maxSize)) {
			scale *= 2;
		}
		return scale;
	}

	/**
	 * 获取最大纹理大小
	 * 
	 * @return
	 */
	private int getMaxTextureSize() {
		// Safe minimum default size
		final int IMAGE_MAX_BITMAP_DIMENSION = 2048;

		// A result of 0 falls back to 2048; otherwise the limit is capped at 4096, so a reported
		// 8192 yields 4096.
		int maxSize = queryMaxTextureSize();
		return maxSize == 0 ? IMAGE_MAX_BITMAP_DIMENSION
				: Math.min(maxSize, IMAGE_MAX_BITMAP_DIMENSION * 2);
	}

	private int queryMaxTextureSize() {
		int[] maxSize = new int[1];
		GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
		return maxSize[0];
	}

	/**
	 * 采样截取区域
	 * 
	 * @param rect
	 * @param width
	 * @param height
	 * @return
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
	private Bitmap decodeCropRegion(Rect rect, int width, int height) {
		Bitmap b = null;

		InputStream in = null;
		try {
			in = getContentResolver().openInputStream(sourceUri);
			BitmapRegionDecoder decoder = BitmapRegionDecoder
					.newInstance(in, false);
			int w = decoder.getWidth();
			int h = decoder.getHeight();
			// Maps the rect through the inverse rotation. If a mapped edge lands below zero, the
			// decoder's width or height is added so the rect falls back inside the file's
			// coordinates.
			if (rotation != 0) {
				// Unrotate the unconverted image dimensions
				Matrix matrix = new Matrix();
				matrix.setRotate(-rotation);
				RectF sizeRect = new RectF(rect);
				matrix.mapRect(sizeRect);
				float left = (sizeRect.left < 0) ? w : 0;
				float top = (sizeRect.top < 0) ? h : 0;
				sizeRect.offset(left, top);
				rect = new Rect((int) sizeRect.left, (int) sizeRect.top,
						(int) sizeRect.right, (int) sizeRect.bottom);
			}
			BitmapFactory.Options options = new BitmapFactory.Options();

			try {
				// Only the frame's pixels are decoded from the file, and the decoder is released
				// right after.
				b = decoder.decodeRegion(rect, options);
				decoder.recycle();
				// Scales down only when the region exceeds the target. A 1000x500 region with a
				// 500x250 target is scaled by 0.5 on both axes.
				if (rect.width() > width || rect.height() > height) {
					Matrix matrix = new Matrix();
					matrix.postScale(width / (float) rect.width(), height
							/ (float) rect.height());
					b = Bitmap.createBitmap(b, 0, 0, b.getWidth(),
							b.getHeight(), matrix, true);
				}
			} catch (IllegalArgumentException e) {
				// Rethrow with some extra information
				throw new IllegalArgumentException("Rectangle "
						+ rect + " is outside of the image ("
						+ w + "," + h + "," + rotation + ")", e);
			}
		} catch (IOException e) {
			// An unreadable file closes the screen, and null is returned.
			finish();

		} catch (OutOfMemoryError e) {
			// 内存不足时返回已解码的图片
		} finally {
			CropUtil.closeSilently(in);
		}

		return b;
	}

	/**
	 * 按采样大小加载图片
	 * 
	 * @param srcUri
	 */
	private void loadImage(String srcUri) {
		InputStream in = null;
		this.sourceUri = Uri.fromFile(new File(srcUri));

		// Resets the crop settings to no output cap and a fixed 1:1 frame, which HighlightHelper
		// reads.
		this.maxWidth = 0;
		this.maxHeight = 0;
		this.aspectX = 1;
		this.aspectY = 1;
		// 方向
		boolean rotateImage = true;
		if (sourceUri != null) {
			// rotateImage is always true, so rotation is 360, a full turn.
			this.rotation = rotateImage ? 360 : 0;
			try {
				// On an IO failure or out of memory, rotatedBitmap keeps its earlier value,
				// possibly null, in which case addHighlight adds no frame.
				sampleSize = calculateSampleSize(sourceUri);
				in = getContentResolver().openInputStream(sourceUri);
				BitmapFactory.Options option = new BitmapFactory.Options();
				option.inSampleSize = sampleSize;
				Bitmap b = BitmapFactory.decodeStream(in, null, option);
				rotatedBitmap = new RotateBitmap(b, this.rotation);
				return;
			} catch (IOException e) {
				return;
			} catch (OutOfMemoryError e) {
				return;
			} finally {
				CropUtil.closeSilently(in);
			}
		}
	}

	/**
	 * 截图
	 * 
	 * @return
	 */
	private Bitmap cropBitmap() {
		Bitmap b = null;
		if (cropHighlight == null || cropped) {
			return b;
		} else {
			cropped = true;
		}

		Rect r = cropHighlight.getScaledCropRect(sampleSize);
		int width = r.width();
		int height = r.height();

		int outWidth = width;
		int outHeight = height;
		// Fits the frame inside maxWidth x maxHeight while keeping its ratio. For 1000x500 into
		// 400x400 the ratio is 2; 400/400=1 is not above 2, so the output is 400x200.
		if (maxWidth > 0 && maxHeight > 0
				&& (width > maxWidth || height > maxHeight)) {
			float ratio = (float) width / (float) height;
			if ((float) maxWidth / (float) maxHeight > ratio) {
				outHeight = maxHeight;
				outWidth = (int) ((float) maxHeight * ratio + .5f);
			} else {
				outWidth = maxWidth;
				outHeight = (int) ((float) maxWidth / ratio + .5f);
			}
		}

		// Legacy devices draw from the already decoded bitmap; others decode the region from the
		// file, and an out-of-range rect leaves b null.
		if (legacyDevice && rotatedBitmap != null) {
			b = drawCroppedBitmap(rotatedBitmap, r, outWidth, outHeight);
		} else {
			// Decode region
			try {
				b = decodeCropRegion(r, outWidth, outHeight);
			} catch (IllegalArgumentException ignored) {
			}
		}
		return b;
	}

	/**
	 * 在画布上绘制截取的图片
	 * 
	 * @param rotatedBitmap
	 * @param cropRect
	 * @param outWidth
	 * @param outHeight
	 * @return
	 */
	private Bitmap drawCroppedBitmap(RotateBitmap rotatedBitmap,
			Rect cropRect, int outWidth, int outHeight) {
		Bitmap croppedImage = null;
		System.gc();
		try {
			// 创建一个图象
			croppedImage = Bitmap.createBitmap(outWidth, outHeight,
					Bitmap.Config.RGB_565);

			// 在画布上绘制一副图片
			Canvas canvas = new Canvas(croppedImage);
			RectF dstRect = new RectF(0, 0, cropRect.width(),
					cropRect.height());
			Matrix m = new Matrix();
			// With preConcat, the bitmap's rotation is applied first, then the crop rect is mapped
			// onto the canvas origin.
			m.setRectToRect(new RectF(cropRect), dstRect,
					Matrix.ScaleToFit.FILL);
			m.preConcat(rotatedBitmap.getRotateMatrix());
			canvas.drawBitmap(rotatedBitmap.getBitmap(), m, null);
		} catch (OutOfMemoryError e) {
			// If the system doesn't have enough memory for the bitmap, it
			// will throw an OOM.
			// Immediately perform the garbage collection so that the next
			// attempt will possibly succeed.
			System.gc();
		}
		// Null when allocation ran out of memory.
		return croppedImage;
	}

	/**
	 * 保存图片
	 * 
	 * @param filePath
	 * @param bitmap
	 * @return
	 */
	private boolean saveBitmap(String filePath, Bitmap bitmap) {
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(filePath);
			// Writes JPEG at quality 100; only a path that cannot be opened reports false.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		} finally {
			CropUtil.closeSilently(fos);
		}
		return true;
	}

	@Override
	public boolean onSearchRequested() {
		// Returning false keeps the search UI from opening on this screen.
		return false;
	}

	/**
	 * 释放内存
	 */
	private void releaseResources() {
		// Clears the crop frames and the view, then recycles rotatedBitmap if one was loaded.
		cropImageView.highlightViews.clear();
		cropImageView.clear();
		if (rotatedBitmap != null) {
			rotatedBitmap.recycle();
		}
		System.gc();
	}

	@Override
	public void onDestroy() {
		// Release memory that held by ImageView and RotateBitmap
		releaseResources();
		if (rotatedBitmap != null)
			rotatedBitmap.recycle();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back reports RESULT_OK with no path extra, unlike the save button's code 200.
		setResult(RESULT_OK);
		super.onBackPressed();
	}

}
