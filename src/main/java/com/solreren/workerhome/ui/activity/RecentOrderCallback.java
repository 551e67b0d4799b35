/*
 * Fills MainActivity's order scroll view from a successful recent-order reply and starts it
 * scrolling.
 */
package com.solreren.workerhome.ui.activity;

import android.graphics.Color;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.RecentOrderEntity;

class RecentOrderCallback implements ObjectResultCallback
{
	final MainActivity activity;

	RecentOrderCallback(MainActivity context)
	{
		activity = context;
	}

	@Override
	public void onResult(Object data)
	{
		// A null reply, a failed reply or an empty order list leaves the scroll view untouched and
		// shows no toast.
		if (data != null)
		{
			RecentOrderEntity entity = (RecentOrderEntity) data;
			if (entity.success && entity.outDTO.orderList != null && entity.outDTO.orderList.size() > 0)
			{
				activity.orderScrollView.setTexts(entity.outDTO.orderList);
				// "#FFff0000" is parsed as ARGB, which gives opaque red.
				activity.orderScrollView.setContentTextColor(Color.parseColor("#FFff0000"));
				activity.orderScrollView.start();
			}
		}
	}
}
