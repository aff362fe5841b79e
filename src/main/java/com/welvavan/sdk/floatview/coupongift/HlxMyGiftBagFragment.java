package com.welvavan.sdk.floatview.coupongift;

/**
 * Page of the user's own gift bags.
 */
public class HlxMyGiftBagFragment extends HlxBenefitsListFragment
{
	public static HlxMyGiftBagFragment getInstance()
	{
		return new HlxMyGiftBagFragment();
	}

	@Override
	protected String getEmptyHint()
	{
		return "暂无礼包";
	}
}
