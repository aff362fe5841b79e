/*
 * Shows a two-tab benefits screen, with a coupon page and a gift-bag page, inside a dialog built
 * on the shared main base fragment. getInstance stores the starting tab in the arguments. onCreate
 * reads it back, or reads the saved value after recreation. onCreateView then inflates the layout,
 * binds the views, builds the pager adapter and wires the listeners. The scrollable layout asks
 * the adapter about the current page before scrolling and forwards flings to that page's fragment,
 * while the tab indicator is shifted once scrolling passes its limit. Tab changes and taps on the
 * month-card link are reported to the click statistics handler.
 */
package com.welvavan.sdk.floatview.coupongift;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvavan.sdk.SdkEvent;
import com.welvavan.sdk.UIHelper;
import com.welvavan.sdk.floatview.dialogfragment.HlxMainBaseFragment;
import com.welvavan.sdk.floatview.manager.HlxHuluMonthCardManager;
import com.welvavan.sdk.floatview.monthcard.MonthCardTopicActivity;
import com.welvavan.sdk.floatview.statistics.HlxClickConstants;
import com.welvavan.sdk.floatview.statistics.HlxStatisticsHandler;
import com.welvavan.sdk.framework.base.HResources;
import com.welvavan.sdk.framework.base.notification.EventNotifyCenter;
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

public class HlxBenefitsFragment extends HlxMainBaseFragment
{
	/**
	 * Tab shown on the pager, where 0 is coupons and 1 is gift bags. It follows the user's
	 * selection and is written out in onSaveInstanceState, so it survives recreation.
	 */
	private int mPageSelectedIndex = 0;
	/**
	 * Activity captured in onCreate and used later for the dialog theme and for dip conversions.
	 * It is null until onCreate runs.
	 */
	private Context mContext;

	public HlxBenefitsFragment()
	{
	}

	/**
	 * Passes the starting tab through the arguments, so the value is still there when the system
	 * recreates the fragment with the empty constructor.
	 */
	public static HlxBenefitsFragment getInstance(int pageSelectedIndex)
	{
		HlxBenefitsFragment hlxCouponGiftFragment = new HlxBenefitsFragment();
		Bundle bundle = new Bundle();
		bundle.putInt(PARAM_PAGE_SELECTED_INDEX, pageSelectedIndex);
		hlxCouponGiftFragment.setArguments(bundle);
		return hlxCouponGiftFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		// A saved state takes priority over the arguments, so after recreation the tab last chosen
		// comes back rather than the one the fragment was opened with. getArguments() must be
		// non-null here, which getInstance ensures.
		if(null == savedInstanceState)
		{
			mPageSelectedIndex = getArguments().getInt(PARAM_PAGE_SELECTED_INDEX, 0);
		}
		else
		{
			mPageSelectedIndex = savedInstanceState.getInt(PARAM_PAGE_SELECTED_INDEX, 0);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Writes the latest selected tab, which onPageSelected keeps current.
		outState.putInt(PARAM_PAGE_SELECTED_INDEX, mPageSelectedIndex);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		// Builds the dialog window from the activity captured in onCreate, using the SDK's dialog
		// style.
		return new Dialog(mContext, HResources.style("HLX_Dialog"));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(HResources.layout("hlx_fragment_benefits"), container, false);
		// Views are bound first because initViews and initListener both dereference the fields
		// that findViews fills.
		findViews(view);
		initViews();
		initListener();
		return view;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Posts an SdkEvent notification on the UI thread as the fragment is destroyed.
		EventNotifyCenter.notifyEventUiThread(SdkEvent.class, 1543);
	}

	private void initListener()
	{
		mScrollableLayout.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate()
		{
			@Override
			public boolean canScrollVertically(int direction)
			{
				// The visible page decides whether the layout may scroll. While no adapter exists,
				// the answer is false.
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
					// Passes the fling's y and duration on to the fragment of the current page.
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
				// Below the limit the indicator stays in place. Past the limit it is moved down by
				// the overshoot: for example, y 350 with maxY 300 gives a 50 px shift.
				if(y < maxY)
				{
					tabsTranslationY = 0;
				}
				else
				{
					tabsTranslationY = y - maxY;
				}
				// setTranslationY exists only from Honeycomb on, so older devices skip the shift.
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
				// Storing the position here is what lets onSaveInstanceState restore this tab
				// later.
				mPageSelectedIndex = position;
				// Position 1 logs the gift-bag event. Any other position, which here means 0, logs
				// the coupon event.
				HlxStatisticsHandler.getInstance().addClickInfo(
						1 == position ? HlxClickConstants.EVENT_CLICK_BENEFITS_GIFT_BAG
								: HlxClickConstants.EVENT_CLICK_BENEFITS_COUPON);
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
				MonthCardTopicActivity.startActivity(mContext);
				HlxStatisticsHandler.getInstance().addClickInfo(
						HlxClickConstants.EVENT_CLICK_GIFT_COUPON_JUMP_MONTH_CARD_PAGE);
			}

		});

		mBack.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Allowing state loss lets the back button close the dialog even after state has
				// been saved, where a plain dismiss would throw.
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
	}

	private void initViews()
	{
		mTvMonthCardTips.setBackgroundDrawable(UtilsBitmap.getStrokeRectDrawable(0, 0,
				Color.WHITE, UIHelper.dipToPx(mContext, 12)));
		// The month-card tip is shown only when the manager reports a month banner. Otherwise it
		// is set to GONE and takes no layout space.
		if(HlxHuluMonthCardManager.getInstance().hasMonthBanner())
		{
			mTvMonthCardTips.setVisibility(View.VISIBLE);
		}
		else
		{
			mTvMonthCardTips.setVisibility(View.GONE);
		}

		mSlidingIndicator.setTextSize(UtilsScreen.dipToPx(mContext, 14));
		mSlidingIndicator.setTextColor(Color.parseColor("#FF969696"));
		mSlidingIndicator.setDividerColor(0);
		mSlidingIndicator.setIndicatorOffset(true);
		mSlidingIndicator.setHalfOfTextLength(true);
		mSlidingIndicator.setIndicatedIsFakeBoldText(true);
		mSlidingIndicator.setUnderlineHeight(0);
		mSlidingIndicator.setIndicatorTextColor(true);
		mSlidingIndicator.setIndicatorColorResource(HResources.color("hlx_green_3"));
		mSlidingIndicator.setShouldExpand(true);
		mSlidingIndicator.setIndicatorHeight(UtilsScreen.dipToPx(mContext, 3));
		mSlidingIndicator.setIndicatorRadius(UtilsScreen.dipToPx(mContext, 3));
		mSlidingIndicator.setTabPaddingLeftRight(UtilsScreen.dipToPx(mContext, 35));

		// Makes the indicator strip the draggable view of the scrollable layout.
		mScrollableLayout.setDraggableView(mSlidingIndicator);

		// Position 1 gives the gift-bag page and every other position gives the coupon page, with
		// matching titles. getCount fixes the pager at two pages.
		mAdapter = new ScrollablePageAdapter(getChildFragmentManager())
		{
			@Override
			public ScrollableFragment getItem(int position)
			{
				if(1 == position)
				{
					return HlxGiftBagFragment.getInstance();
				}
				return HlxGainCouponFragment.getInstance();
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
					return "领游戏礼包";
				}
				return "领代金券";
			}
		};
		mVpPager.setAdapter(mAdapter);
		mSlidingIndicator.setViewPager(mVpPager);
		// Jumps to the starting tab without animation, once the adapter and the indicator are both
		// attached.
		mVpPager.setCurrentItem(mPageSelectedIndex, false);
	}

	private static final String PARAM_PAGE_SELECTED_INDEX = "PARAM_PAGE_SELECTED_INDEX";
	private HlxScrollableLayout mScrollableLayout;
	private ScrollablePageAdapter mAdapter;
	private SelectedViewPager mVpPager;
	private PagerSlidingIndicator mSlidingIndicator;
	private View mBack;
	private TextView mTvMonthCardTips;
}
