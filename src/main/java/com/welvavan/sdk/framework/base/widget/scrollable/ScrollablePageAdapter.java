package com.welvavan.sdk.framework.base.widget.scrollable;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * Pages of ScrollableFragments, each of which answers for its own position.
 */
public abstract class ScrollablePageAdapter extends FragmentPagerAdapter
{
	public ScrollablePageAdapter(FragmentManager fm)
	{
		super(fm);
	}

	@Override
	public abstract ScrollableFragment getItem(int position);

	// Keeps each page, also one that the fragment manager restored, which getItem never made.
	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		ScrollableFragment fragment = (ScrollableFragment) super.instantiateItem(container, position);
		mFragments.put(position, fragment);
		return fragment;
	}

	public ScrollableFragment getPosFragment(int position)
	{
		return mFragments.get(position);
	}

	public boolean canScrollVertically(int position, int direction)
	{
		return null != getPosFragment(position) && getPosFragment(position).canScrollVertically(direction);
	}

	private final SparseArray<ScrollableFragment> mFragments = new SparseArray<>();
}
