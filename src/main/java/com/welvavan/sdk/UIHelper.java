package com.welvavan.sdk;

import android.content.Context;

import com.welvavan.sdk.framework.base.utils.UtilsScreen;

/**
 * UI helpers of the SDK's own screens.
 */
public class UIHelper
{
	public static int dipToPx(Context context, int dip)
	{
		return UtilsScreen.dipToPx(context, dip);
	}
}
