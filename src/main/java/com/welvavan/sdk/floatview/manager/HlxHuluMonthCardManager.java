/*
 * Process-wide holder for one month-card banner drawable. Any caller sets it through the shared
 * instance, and MonthCardTopicActivity reads it back.
 */
package com.welvavan.sdk.floatview.manager;

import android.graphics.drawable.Drawable;

/**
 * Holds the month-card banner it is handed, if any.
 */
public class HlxHuluMonthCardManager
{
	public static HlxHuluMonthCardManager getInstance()
	{
		return INSTANCE;
	}

	public void setMonthBanner(Drawable monthBanner)
	{
		mMonthBanner = monthBanner;
	}

	public Drawable getMonthBanner()
	{
		return mMonthBanner;
	}

	/**
	 * A cleared or never-set banner reads as absent.
	 */
	public boolean hasMonthBanner()
	{
		return null != mMonthBanner;
	}

	private static final HlxHuluMonthCardManager INSTANCE = new HlxHuluMonthCardManager();
	private Drawable mMonthBanner;
}
