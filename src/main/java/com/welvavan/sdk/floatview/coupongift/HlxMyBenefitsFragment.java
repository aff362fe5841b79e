/*
 * Shows the user's own coupons and gift bags as two tabs, reusing the benefits layout with its own
 * title. getInstance puts the starting tab in the arguments under ROUTE_SELECT_PAGE, and onCreate
 * reads it back. onCreateView then binds the views, builds the adapter and attaches the listeners,
 * in that order. The scrollable layout defers scroll checks and flings to the current page's
 * fragment, the tab indicator is shifted once scrolling passes its limit, and tab changes and the
 * month-card link are logged to click statistics. The chosen tab is not saved, so recreation
 * returns to the tab passed in.
 */
package com.welvavan.sdk.floatview.coupongift;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvavan.sdk.UIHelper;
import com.welvavan.sdk.floatview.dialogfragment.HlxMainBaseFragment;
import com.welvavan.sdk.floatview.manager.HlxHuluMonthCardManager;
import com.welvavan.sdk.floatview.monthcard.MonthCardTopicActivity;
import com.welvavan.sdk.floatview.statistics.HlxClickConstants;
import com.welvavan.sdk.floatview.statistics.HlxStatisticsHandler;
import com.welvavan.sdk.framework.base.HResources;
import com.welvavan.sdk.framework.base.utils.UtilsBitmap;
import com.welvavan.sdk.framework.base.utils.UtilsScreen;
import com.welvavan.sdk.framework.base.widget.pager.PagerSlidingIndicator;
import com.welvavan.sdk.framework.base.widget.pager.SelectedViewPager;
import com.welvavan.sdk.framework.base.widget.scrollable.CanScrollVerticallyDelegate;
import com.welvavan.sdk.framework.base.widget.scrollable.HlxScrollableLayout;
import com.welvavan.sdk.framework.base.widget.scrollable.OnFlingOverListener;
import com.welvavan.sdk.framework.base.widget.scrollable.OnScrollChangedListener;
import com.welvavan.sdk.framework.base.widget.scrollable.ScrollableFragment;
import com.welvavan.sdk.framework.base.widget.scrollable.ScrollablePageAdapter;

public class HlxMyBenefitsFragment extends HlxMainBaseFragment
{
	/**
	 * Public key for the starting tab, so callers can also build the same arguments themselves.
	 */
	public static final String ROUTE_SELECT_PAGE = "ROUTE_SELECT_PAGE";

	/**
	 * Starting tab, where 0 is coupons and 1 is gift bags. It is set once from the arguments and
	 * is not updated by swiping.
	 */
	private int mSelectPage;

	public HlxMyBenefitsFragment()
	{
	}

	public static HlxMyBenefitsFragment getInstance(int selectPage)
	{
		HlxMyBenefitsFragment hlxMyBenefitsFragment = new HlxMyBenefitsFragment();
		Bundle bundle = new Bundle();
		bundle.putInt(ROUTE_SELECT_PAGE, selectPage);
		hlxMyBenefitsFragment.setArguments(bundle);
		return hlxMyBenefitsFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Reads only the arguments, so a fragment built without getInstance has null arguments and
		// fails here. A missing key falls back to tab 0.
		mSelectPage = getArguments().getInt(ROUTE_SELECT_PAGE, 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(HResources.layout("hlx_fragment_benefits"), container, false);
		// findViews must run first because initViews and initListener use the fields it sets.
		findViews(view);
		initViews();
		initListener();
		return view;
	}

	private void initListener()
	{
		mScrollableLayout.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate()
		{
			@Override
			public boolean canScrollVertically(int direction)
			{
				// The visible page decides whether the layout may scroll. The answer is false
				// while the adapter is null.
				return null != mAdapter && mAdapter.canScrollVertically(mVpPager.getCurrentItem(), direction);
			}
		});
		mScrollableLayout.setOnFlingOverListener(new OnFlingOverListener()
		{
			@Override
			public void onFlingOver(int y, long duration)
			{
				if(null != mAdapter)
				{
					// Passes the fling's y and duration on to the current page's fragment.
					mAdapter.getPosFragment(mVpPager.getCurrentItem()).onFlingOver(y, duration);
				}
			}
		});
		mScrollableLayout.setOnScrollChangedListener(new OnScrollChangedListener()
		{
			@Override
			public void onScrollChanged(int y, int oldY, int maxY)
			{
				float tabsTranslationY;
				// The shift is zero until y reaches maxY and then equals the overshoot: for
				// example, y 420 with maxY 400 moves the indicator 20 px down.
				if(y < maxY)
				{
					tabsTranslationY = 0;
				}
				else
				{
					tabsTranslationY = y - maxY;
				}
				// setTranslationY needs Honeycomb or later, so on older devices the indicator
				// stays in place.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				{
					mSlidingIndicator.setTranslationY(tabsTranslationY);
				}
			}
		});
		mSlidingIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageSelected(int position)
			{
				// Position 1 logs the my-gift-bag event and every other position logs the
				// my-coupon event. The selected position itself is not stored.
				HlxStatisticsHandler.getInstance().addClickInfo(
						1 == position ? HlxClickConstants.EVENT_CLICK_MY_BENEFITS_GIFT_BAG
								: HlxClickConstants.EVENT_CLICK_MY_BENEFITS_COUPON);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{
			}

			@Override
			public void onPageScrollStateChanged(int state)
			{
			}
		});
		mTvMonthCardTips.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Calls getActivity() at click time, because this class keeps no context field.
				MonthCardTopicActivity.startActivity(getActivity());
				HlxStatisticsHandler.getInstance().addClickInfo(
						HlxClickConstants.EVENT_CLICK_MY_GIFT_COUPON_JUMP_MONTH_CARD_PAGE);
			}
		});

		mBack.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Dismissing with state loss allowed closes the dialog even after state has been
				// saved, without throwing.
				dismissAllowingStateLoss();
			}
		});
	}

	private void findViews(View view)
	{
		mScrollableLayout = (HlxScrollableLayout) view
				.findViewById(HResources.id("scrollable_layout"));
		mTvMonthCardTips = (TextView) view.findViewById(HResources.id("tv_month_card_tips"));
		mSlidingIndicator = (PagerSlidingIndicator) view
				.findViewById(HResources.id("pager_sliding_indicator"));
		mVpPager = (SelectedViewPager) view.findViewById(HResources.id("vp_pager"));
		mBack = view.findViewById(HResources.id("back"));
		mTvTitle = (TextView) view.findViewById(HResources.id("tv_title"));
	}

	private void initViews()
	{
		mTvMonthCardTips.setBackgroundDrawable(UtilsBitmap.getStrokeRectDrawable(0, 0,
				Color.WHITE, UIHelper.dipToPx(getActivity(), 12)));
		// The month-card tip appears only when a month banner exists. Otherwise it is set to GONE
		// and removed from the layout.
		if(HlxHuluMonthCardManager.getInstance().hasMonthBanner())
		{
			mTvMonthCardTips.setVisibility(View.VISIBLE);
		}
		else
		{
			mTvMonthCardTips.setVisibility(View.GONE);
		}

		// Replaces the title of the shared layout for this screen.
		mTvTitle.setText("我的代金券与礼包");

		mSlidingIndicator.setTextSize(UtilsScreen.dipToPx(getActivity(), 14));
		mSlidingIndicator.setTextColor(Color.parseColor("#FF969696"));
		mSlidingIndicator.setDividerColor(0);
		mSlidingIndicator.setIndicatorOffset(true);
		mSlidingIndicator.setHalfOfTextLength(true);
		mSlidingIndicator.setIndicatedIsFakeBoldText(true);
		mSlidingIndicator.setUnderlineHeight(0);
		mSlidingIndicator.setIndicatorTextColor(true);
		mSlidingIndicator.setIndicatorColorResource(HResources.color("hlx_green_3"));
		mSlidingIndicator.setShouldExpand(true);
		mSlidingIndicator.setIndicatorHeight(UtilsScreen.dipToPx(getActivity(), 3));
		mSlidingIndicator.setIndicatorRadius(UtilsScreen.dipToPx(getActivity(), 3));
		mSlidingIndicator.setTabPaddingLeftRight(UtilsScreen.dipToPx(getActivity(), 35));

		// The indicator strip serves as the draggable view of the scrollable layout.
		mScrollableLayout.setDraggableView(mSlidingIndicator);

		// Position 1 gives the user's gift-bag page and every other position gives the user's
		// coupon page. getCount fixes the pager at two tabs.
		mAdapter = new ScrollablePageAdapter(getChildFragmentManager())
		{
			@Override
			public ScrollableFragment getItem(int position)
			{
				if(1 == position)
				{
					return HlxMyGiftBagFragment.getInstance();
				}
				return HlxMyGainCouponFragment.getInstance();
			}

			@Override
			public int getCount()
			{
				return 2;
			}

			@Override
			public CharSequence getPageTitle(int position)
			{
				if(1 == position)
				{
					return "我的礼包";
				}
				return "我的代金劵";
			}
		};
		mVpPager.setAdapter(mAdapter);
		// The starting tab is set on the pager before the indicator is attached to it.
		mVpPager.setCurrentItem(mSelectPage);
		mSlidingIndicator.setViewPager(mVpPager);
	}

	private HlxScrollableLayout mScrollableLayout;
	private TextView mTvMonthCardTips;
	private TextView mTvTitle;
	private PagerSlidingIndicator mSlidingIndicator;
	private SelectedViewPager mVpPager;
	private View mBack;
	private ScrollablePageAdapter mAdapter;
}
