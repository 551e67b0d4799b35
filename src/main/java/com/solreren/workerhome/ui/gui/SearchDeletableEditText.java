/*
 * Shows a clear icon at the right end of the field while it holds text, and empties the field when
 * a touch is lifted over that icon. The view listens to its own text changes to show or hide the
 * icon, so clearing the text also hides the icon.
 */
package com.solreren.workerhome.ui.gui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.solreren.workerhome.R;

/**
 * 带删除按钮的输入框：有内容时右侧显示删除图标，点击图标清空内容
 */
public class SearchDeletableEditText extends EditText implements TextWatcher {

	private final Drawable deleteIcon;

	public SearchDeletableEditText(Context context) {
		this(context, null);
	}

	public SearchDeletableEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public SearchDeletableEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// setCompoundDrawables draws a drawable within its bounds, so the icon needs its intrinsic
		// size set here to be seen.
		deleteIcon = getResources().getDrawable(R.mipmap.ic_delete);
		deleteIcon.setBounds(0, 0, deleteIcon.getIntrinsicWidth(), deleteIcon.getIntrinsicHeight());
		addTextChangedListener(this);
		showDeleteIcon(false);
	}

	private void showDeleteIcon(boolean visible) {
		Drawable[] drawables = getCompoundDrawables();
		// Index 2 is the right-hand slot; the other three drawables are passed back unchanged.
		setCompoundDrawables(drawables[0], drawables[1], visible ? deleteIcon : null, drawables[3]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The hit zone spans the icon and its drawable padding: with width 300, total right
		// padding 60 and right padding 10, x must lie from 240 to 290.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() >= getWidth() - getTotalPaddingRight()
				&& event.getX() <= getWidth() - getPaddingRight()) {
			// Emptying the text runs afterTextChanged, which hides the icon.
			setText("");
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		showDeleteIcon(s.length() > 0);
	}
}
