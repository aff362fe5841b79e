package com.welvavan.sdk.floatview.coupongift;

/**
 * Page of the coupons to claim.
 */
public class HlxGainCouponFragment extends HlxBenefitsListFragment
{
	public static HlxGainCouponFragment getInstance()
	{
		return new HlxGainCouponFragment();
	}

	@Override
	protected String getEmptyHint()
	{
		return "暂无可领取的代金券";
	}
}
