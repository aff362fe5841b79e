package com.welvavan.sdk.framework.base.widget.scrollable;

/**
 * Tells HlxScrollableLayout whether the page can scroll up (-1) or down (1).
 */
public interface CanScrollVerticallyDelegate
{
	boolean canScrollVertically(int direction);
}
