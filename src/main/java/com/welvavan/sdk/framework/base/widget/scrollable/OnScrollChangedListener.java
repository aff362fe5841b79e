package com.welvavan.sdk.framework.base.widget.scrollable;

/**
 * Hears every change of HlxScrollableLayout's scroll, with the end of its range.
 */
public interface OnScrollChangedListener
{
	void onScrollChanged(int y, int oldY, int maxY);
}
