/*
 * Recycler handed to the crop view: each bitmap it receives is recycled at once, and a garbage
 * collection is requested.
 */
package com.solreren.workerhome.ui.activity.graffiti;

import android.graphics.Bitmap;

import com.solreren.workerhome.ui.gui.crop.ImageViewTouchBase.Recycler;

class ProMosaicRecycler implements Recycler {
	final ProMosaicActivity activity;

	ProMosaicRecycler(ProMosaicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void recycle(Bitmap b) {
		b.recycle();
		System.gc();
	}
}
