package com.welvavan.sdk.floatview.statistics;

/**
 * Ids of the click events that the dialogs record through HlxStatisticsHandler.
 */
public class HlxClickConstants
{
	public static final int EVENT_CLICK_BENEFITS_COUPON = 1;
	public static final int EVENT_CLICK_BENEFITS_GIFT_BAG = 2;
	public static final int EVENT_CLICK_GIFT_COUPON_JUMP_MONTH_CARD_PAGE = 3;
	public static final int EVENT_CLICK_MY_BENEFITS_COUPON = 4;
	public static final int EVENT_CLICK_MY_BENEFITS_GIFT_BAG = 5;
	public static final int EVENT_CLICK_MY_GIFT_COUPON_JUMP_MONTH_CARD_PAGE = 6;
}
