package com.welvavan.sdk.framework.base.widget.scrollable;

/**
 * Takes the rest of a fling past HlxScrollableLayout's range, in px and ms.
 */
public interface OnFlingOverListener
{
	void onFlingOver(int y, long duration);
}
