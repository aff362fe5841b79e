/*
 * Opens the benefits and my-benefits dialogs through ExampleActivity's buttons under Robolectric.
 * The tests check tab state, recorded click events, the month-card tip, recreation and drag
 * scrolling. HlxStatisticsHandler and HlxHuluMonthCardManager are process-wide, so setUp resets
 * the banner, and tests compare only the clicks added after a mark. Views are found by resource
 * name through HResources, and the main looper is idled after each step that posts work.
 */
package com.welvavan.sdk.floatview.coupongift;

import static com.welvavan.sdk.floatview.statistics.HlxClickConstants.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.welvavan.sdk.SdkEvent;
import com.welvavan.sdk.example.ExampleActivity;
import com.welvavan.sdk.floatview.manager.HlxHuluMonthCardManager;
import com.welvavan.sdk.floatview.monthcard.MonthCardTopicActivity;
import com.welvavan.sdk.floatview.statistics.HlxStatisticsHandler;
import com.welvavan.sdk.framework.base.HResources;
import com.welvavan.sdk.framework.base.notification.EventNotifyCenter;
import com.welvavan.sdk.framework.base.widget.pager.SelectedViewPager;
import com.welvavan.sdk.framework.base.widget.scrollable.CanScrollVerticallyDelegate;
import com.welvavan.sdk.framework.base.widget.scrollable.HlxScrollableLayout;
import com.welvavan.sdk.framework.base.widget.scrollable.ScrollablePageAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * The two dialogs, opened through the example host as a game opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class BenefitsDialogTest
{
	@Before
	public void setUp()
	{
		// The banner lives in a singleton, so a banner set by an earlier test would otherwise
		// leave the tip visible.
		HlxHuluMonthCardManager.getInstance().setMonthBanner(null);
		mController = Robolectric.buildActivity(ExampleActivity.class).setup();
	}

	// The benefits dialog moves its pager after setViewPager, the my-benefits dialog before it.
	@Test
	public void dialogsOpenAtTheirTabAndRecordOnlyTheUsersSwitches()
	{
		String[] texts = {"领代金券与礼包 领代金券 领游戏礼包 暂无可领取的游戏礼包", "我的代金券与礼包 我的代金劵 我的礼包 暂无礼包"};
		// The selected tab should show this color.
		int green = mController.get().getResources().getColor(HResources.color("hlx_green_3"));
		int[][] events = {{EVENT_CLICK_BENEFITS_COUPON, EVENT_CLICK_BENEFITS_GIFT_BAG},
				{EVENT_CLICK_MY_BENEFITS_COUPON, EVENT_CLICK_MY_BENEFITS_GIFT_BAG}};
		// Made with 1, these dialogs should open at the second page.
		DialogFragment[] dialogs = {HlxBenefitsFragment.getInstance(1), HlxMyBenefitsFragment.getInstance(1)};
		for(int i = 0; i < 2; i++)
		{
			// The click list is shared and keeps growing across tests, so only the entries after
			// this mark are compared.
			int before = clicks().size();
			dialogs[i].show(mController.get().getSupportFragmentManager(), null);
			idle();
			View view = dialogs[i].getView();
			assertEquals(View.GONE, find(view, "tv_month_card_tips").getVisibility());
			assertEquals(texts[i], text(find(view, "tv_title")) + " " + text(tab(view, 0)) + " " + text(tab(view, 1))
					+ " " + text(((ViewGroup) page(view, 1)).getChildAt(0)));
			assertEquals(1, pager(view).getCurrentItem());
			assertEquals(green, tab(view, 1).getCurrentTextColor());
			// Opening at page 1 records nothing; the click to tab 0 and the switch back to page 1
			// record one event each, in that order.
			tab(view, 0).performClick();
			pager(view).setCurrentItem(1);
			assertEquals(Arrays.asList(events[i][0], events[i][1]), clicks().subList(before, clicks().size()));
		}
	}

	@Test
	public void monthCardTipOpensMonthCardPageAndBackCloses()
	{
		// An array lets the anonymous listener write the id it receives.
		final int[] received = {0};
		EventNotifyCenter.add(SdkEvent.class, new EventNotifyCenter.EventListener()
		{
			@Override
			public void onEvent(int id)
			{
				received[0] = id;
			}
		});
		// A set banner makes the dialogs show the month-card tip.
		HlxHuluMonthCardManager.getInstance().setMonthBanner(new ColorDrawable(0xFFFFC107));
		int[] events = {EVENT_CLICK_GIFT_COUPON_JUMP_MONTH_CARD_PAGE, EVENT_CLICK_MY_GIFT_COUPON_JUMP_MONTH_CARD_PAGE};
		for(int button = 0; button < 2; button++)
		{
			View view = open(button);
			assertEquals(View.VISIBLE, find(view, "tv_month_card_tips").getVisibility());
			find(view, "tv_month_card_tips").performClick();
			assertEquals(MonthCardTopicActivity.class.getName(),
					shadowOf(mController.get()).getNextStartedActivity().getComponent().getClassName());
			// The tip click records its own event as the latest entry.
			assertEquals(events[button], (int) clicks().get(clicks().size() - 1));
			find(view, "back").performClick();
			// Idling lets the dialog's dismissal finish before the fragment lookup.
			idle();
			assertNull(dialog(button));
		}
		// Listeners run on the main looper, so the id is seen only after the idles above.
		assertEquals(1543, received[0]);
	}

	@Test
	public void recreationKeepsBenefitsTabAndMyBenefitsArgumentTab()
	{
		// Both dialogs are switched to tab 1 before the activity is recreated.
		tab(open(0), 1).performClick();
		tab(open(1), 1).performClick();
		mController.recreate();
		idle();
		// The my-benefits dialog comes back at page 0, the page it was created with, not the one
		// the user picked.
		assertEquals(0, pager(dialog(1).getView()).getCurrentItem());
		View view = dialog(0).getView();
		assertEquals(1, pager(view).getCurrentItem());
		// The restored page hangs in the new pager, so the adapter kept the fragment that the
		// fragment manager restored.
		assertSame(pager(view), page(view, 1).getParent());
	}

	@Test
	public void dragMovesHeaderAndFlingGoesOnInPage()
	{
		View view = open(0);
		HlxScrollableLayout layout = find(view, "scrollable_layout");
		int maxY = find(view, "pager_sliding_indicator").getTop();
		// A finger moving from 400 up to 0 hides the header fully, so the scroll stops at the
		// indicator's top.
		drag(layout, 400, 0, 1000);
		assertEquals(maxY, layout.getScrollY());
		// Pulling down brings the header back, since the empty list can't scroll up.
		drag(layout, 100, 400, 1000);
		assertEquals(0, layout.getScrollY());
		// 10 ms steps make a fling; the header stops at its end and the page's list receives a
		// positive remainder.
		drag(layout, 400, 300, 10);
		assertEquals(maxY, layout.getScrollY());
		assertTrue(0 < shadowOf((ListView) page(view, 0)).getLastSmoothScrollByDistance());
		layout.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate()
		{
			@Override
			public boolean canScrollVertically(int direction)
			{
				return true;
			}
		});
		// A page that reports it can still scroll up keeps the header hidden on a pull down.
		drag(layout, 100, 400, 1000);
		assertEquals(maxY, layout.getScrollY());
	}

	private View open(int button)
	{
		((ViewGroup) ((ViewGroup) mController.get().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(button)
				.performClick();
		idle();
		return dialog(button).getView();
	}

	private DialogFragment dialog(int button)
	{
		return (DialogFragment) mController.get().getSupportFragmentManager().findFragmentByTag(TAGS[button]);
	}

	// Presses at from, moves to to in four steps stepMillis apart, and lets go.
	private static void drag(View view, int from, int to, int stepMillis)
	{
		long time = SystemClock.uptimeMillis();
		// Six events: a down, four moves and an up at the last point.
		for(int i = 0; i <= 5; i++)
		{
			// Example: from 400 to 0 gives 400, 300, 200, 100, 0 and 0.
			int at = from + (to - from) * Math.min(i, 4) / 4;
			int action = 0 == i ? MotionEvent.ACTION_DOWN : 5 == i ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// x stays at 100, so every move is purely vertical.
			view.dispatchTouchEvent(MotionEvent.obtain(time, time + Math.min(i, 4) * stepMillis, action, 100, at, 0));
		}
		idle();
	}

	private static void idle()
	{
		// A second of looper time lets posted runnables, animation frames and flings finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private static List<Integer> clicks()
	{
		return HlxStatisticsHandler.getInstance().getClickInfos();
	}

	private static String text(View view)
	{
		return ((TextView) view).getText().toString();
	}

	private static <T extends View> T find(View view, String id)
	{
		// There is no R class, so ids are resolved by name.
		return view.findViewById(HResources.id(id));
	}

	private static TextView tab(View view, int position)
	{
		return (TextView) ((ViewGroup) find(view, "pager_sliding_indicator")).getChildAt(position);
	}

	private static SelectedViewPager pager(View view)
	{
		return find(view, "vp_pager");
	}

	private static View page(View view, int position)
	{
		// Pages come through the adapter's kept fragments, which also hold restored ones.
		return ((ScrollablePageAdapter) pager(view).getAdapter()).getPosFragment(position).getView();
	}

	private static final String[] TAGS = {"benefits", "my_benefits"};
	private ActivityController<ExampleActivity> mController;
}
