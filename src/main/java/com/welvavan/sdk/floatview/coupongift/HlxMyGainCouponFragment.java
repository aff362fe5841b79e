package com.welvavan.sdk.floatview.coupongift;

/**
 * Page of the user's own coupons.
 */
public class HlxMyGainCouponFragment extends HlxBenefitsListFragment
{
	public static HlxMyGainCouponFragment getInstance()
	{
		return new HlxMyGainCouponFragment();
	}

	@Override
	protected String getEmptyHint()
	{
		return "暂无代金券";
	}
}
