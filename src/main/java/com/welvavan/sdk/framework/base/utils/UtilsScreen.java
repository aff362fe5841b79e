/*
 * Converts dip to px, rounding to the nearest: 3 dip at density 1.5 gives 5.
 */
package com.welvavan.sdk.framework.base.utils;

import android.content.Context;

/**
 * Screen measures.
 */
public class UtilsScreen
{
	public static int dipToPx(Context context, int dip)
	{
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
