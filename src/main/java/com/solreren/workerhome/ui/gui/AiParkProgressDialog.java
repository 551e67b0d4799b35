/*
 * A title-less loading dialog, built in code from an image above a message, that touching outside
 * does not close. The image resource must be an animation-list, because its drawable is cast to
 * AnimationDrawable. The animation runs only between onStart and onStop.
 */
package com.solreren.workerhome.ui.gui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The loading dialog: a frame animation (an animation-list resource) playing above a message.
 */
public class AiParkProgressDialog extends Dialog
{
	private final AnimationDrawable animation;

	public AiParkProgressDialog(Context context, String message, int animResId)
	{
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Only outside touches are blocked; the back key still cancels, since cancelability is
		// left at its default.
		setCanceledOnTouchOutside(false);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		// These padding values, and the text's top padding, are raw pixels, not dp.
		layout.setPadding(48, 32, 48, 32);
		ImageView image = new ImageView(context);
		image.setImageResource(animResId);
		TextView text = new TextView(context);
		text.setText(message);
		text.setPadding(0, 16, 0, 0);
		layout.addView(image);
		layout.addView(text);
		setContentView(layout);
		// A resource that is not an animation-list throws ClassCastException here, while the
		// dialog is being constructed.
		animation = (AnimationDrawable) image.getDrawable();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		animation.start();
	}

	@Override
	protected void onStop()
	{
		// Stopping the animation on hide keeps its frames from running while the dialog is not
		// shown; onStart restarts it on the next show.
		animation.stop();
		super.onStop();
	}
}
