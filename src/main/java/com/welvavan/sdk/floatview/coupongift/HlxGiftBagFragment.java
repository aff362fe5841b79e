package com.welvavan.sdk.floatview.coupongift;

/**
 * Page of the game gift bags to claim.
 */
public class HlxGiftBagFragment extends HlxBenefitsListFragment
{
	public static HlxGiftBagFragment getInstance()
	{
		return new HlxGiftBagFragment();
	}

	@Override
	protected String getEmptyHint()
	{
		return "暂无可领取的游戏礼包";
	}
}
