/*
 * Runs from the queue after postHighlight: it adds the crop frame and redraws the view. When
 * exactly one frame exists, it stores that frame as the activity's cropHighlight and focuses it so
 * it can be resized.
 */
package com.solreren.workerhome.ui.activity.graffiti;

class HighlightRunnable implements Runnable {
	final HighlightHelper helper;

	HighlightRunnable(HighlightHelper helper) {
		this.helper = helper;
	}

	@Override
	public void run() {
			helper.addHighlight();
			helper.activity.cropImageView.invalidate();
			if (helper.activity.cropImageView.highlightViews.size() == 1) {
				helper.activity.cropHighlight = helper.activity.cropImageView.highlightViews.get(0);
				//for resize
				helper.activity.cropHighlight.setFocus(true);
			}
	}
}
