/*
 * A ViewPager with only the inflation constructor, so layout XML can declare it; it adds no
 * behaviour.
 */
package com.welvavan.sdk.framework.base.widget.pager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager under a PagerSlidingIndicator.
 */
public class SelectedViewPager extends ViewPager
{
	public SelectedViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
