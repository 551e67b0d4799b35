package com.solreren.workerhome.ui.gui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

/**
 * A network image drawn inside the largest circle that fits the view.
 */
public class CircleImageView extends NetworkImageView
{
	private final Path circle = new Path();

	private boolean hasUrl;

	public CircleImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public void setImageUrl(String url, ImageLoader imageLoader)
	{
		hasUrl = true;
		super.setImageUrl(url, imageLoader);
	}

	/**
	 * Until a URL is set, a picture set directly (setImageBitmap) stays: NetworkImageView would
	 * clear it at layout.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		if (hasUrl)
		{
			super.onLayout(changed, left, top, right, bottom);
		}
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		circle.reset();
		circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		canvas.clipPath(circle);
		super.onDraw(canvas);
	}
}
