package com.solreren.workerhome.ui.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import java.util.List;

/**
 * One line that shows its texts in turn, each sliding up into place every few seconds.
 */
public class VerticalScrollTextView extends TextView implements Runnable
{
	private static final int INTERVAL = 3000;
	private List<String> texts;
	private int index;

	public VerticalScrollTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setSingleLine(true);
	}

	public void setTexts(List<String> texts)
	{
		this.texts = texts;
		index = 0;
	}

	public void setContentTextColor(int color)
	{
		setTextColor(color);
	}

	/** Shows the first text now and the next one every INTERVAL ms, until stop. */
	public void start()
	{
		removeCallbacks(this);
		if (texts != null && !texts.isEmpty())
		{
			setText(texts.get(index));
			if (texts.size() > 1)
			{
				postDelayed(this, INTERVAL);
			}
		}
	}

	public void stop()
	{
		removeCallbacks(this);
	}

	@Override
	public void run()
	{
		index = (index + 1) % texts.size();
		setText(texts.get(index));
		Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
		slide.setDuration(500);
		startAnimation(slide);
		postDelayed(this, INTERVAL);
	}
}
