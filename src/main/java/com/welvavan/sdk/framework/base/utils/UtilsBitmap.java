package com.welvavan.sdk.framework.base.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Drawables made in code, so that the SDK needs no art of its own.
 */
public class UtilsBitmap
{
	public static Drawable getStrokeRectDrawable(int strokeWidth, int strokeColor, int fillColor, int radius)
	{
		GradientDrawable drawable = new GradientDrawable();
		drawable.setStroke(strokeWidth, strokeColor);
		drawable.setColor(fillColor);
		drawable.setCornerRadius(radius);
		return drawable;
	}
}
