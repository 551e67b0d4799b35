package com.solreren.workerhome.util;

import android.content.Context;

public class DensityUtils {

	/**
	 * dp 转 px: rounded to the nearest pixel for the screen's density.
	 */
	public static int dip2px(Context context, int dp) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}
}
