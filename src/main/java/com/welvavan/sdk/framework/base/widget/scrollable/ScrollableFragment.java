package com.welvavan.sdk.framework.base.widget.scrollable;

import android.support.v4.app.Fragment;
import android.widget.AbsListView;

/**
 * A page under HlxScrollableLayout, whose view is the page's scrolling list.
 */
public class ScrollableFragment extends Fragment
{
	public boolean canScrollVertically(int direction)
	{
		return getView().canScrollVertically(direction);
	}

	public void onFlingOver(int y, long duration)
	{
		if(getView() instanceof AbsListView)
		{
			((AbsListView) getView()).smoothScrollBy(y, (int) duration);
		}
	}
}
