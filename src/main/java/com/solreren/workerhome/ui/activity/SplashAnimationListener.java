/*
 * Passes the end of the splash fade to StartActivity.goNext, which opens the next screen and
 * finishes the splash; start and repeat events are ignored.
 */
package com.solreren.workerhome.ui.activity;

import android.view.animation.Animation;

class SplashAnimationListener implements Animation.AnimationListener
{
	final StartActivity activity;

	SplashAnimationListener(StartActivity ctx)
	{
		activity = ctx;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		activity.goNext();
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
	}
}
