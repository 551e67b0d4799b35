/*
 * Builds the crop frame for the mosaic screen. addHighlight reads the activity's rotatedBitmap and
 * aspect fields, centres a crop rectangle on the image and adds it to cropImageView. postHighlight
 * defers that work to a HighlightRunnable on the current thread's message queue instead of running
 * it at once.
 */
package com.solreren.workerhome.ui.activity.graffiti;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;

import com.solreren.workerhome.ui.gui.crop.HighlightView;

class HighlightHelper {
	final ProMosaicActivity activity;

	HighlightHelper(ProMosaicActivity activity) {
		this.activity = activity;
	}

	//添加裁剪框
	final void addHighlight() {
		if (activity.rotatedBitmap != null) {
			HighlightView hv = new HighlightView(activity.cropImageView);
			final int width = activity.rotatedBitmap.getWidth();
			final int height = activity.rotatedBitmap.getHeight();

			Rect imageRect = new Rect(0, 0, width, height);

			// Starts from the largest centred square: with aspect 1:1, as loadImage sets, an
			// 800x600 image gives a 600x600 frame at x=100, y=0.
			int cropWidth = Math.min(width, height);
			int cropHeight = cropWidth;

			if (activity.aspectX != 0 && activity.aspectY != 0) {
				if (activity.aspectX > activity.aspectY) {
					cropHeight = cropWidth * activity.aspectY  / activity.aspectX;
				} else {
					cropWidth = cropHeight * activity.aspectX / activity.aspectY;
				}
			}

			int x = (width - cropWidth) / 2;
			int y = (height - cropHeight) / 2;

			RectF cropRect = new RectF(x, y, x + cropWidth, y + cropHeight);
			// The last argument fixes the frame's shape only when both aspect values are nonzero.
			hv.setup(activity.cropImageView.getUnrotatedMatrix(), imageRect, cropRect, activity.aspectX != 0 && activity.aspectY != 0);
			activity.cropImageView.add(hv);
		}
		
	}

	/**
	 * 在主线程消息队列中添加裁剪框
	 */
	public void postHighlight() {
		new Handler().post(new HighlightRunnable(this));
	}

}
