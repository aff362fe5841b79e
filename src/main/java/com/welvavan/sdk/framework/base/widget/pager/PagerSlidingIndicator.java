/*
 * Tab strip for a ViewPager that builds one TextView per page title and listens to the pager's
 * page changes. Swipe positions feed onDraw, which draws an underline, dividers and an indicator
 * that can follow the swipe. Selection changes and style setters go through updateTabs, which
 * restyles every tab from the pager's current item. setViewPager must come before the setters that
 * call updateTabs, since those read mPager.
 */
package com.welvavan.sdk.framework.base.widget.pager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip of a ViewPager's page titles, with an indicator under the pager's page. It hands every
 * page event on to the listener set at the time.
 */
public class PagerSlidingIndicator extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener
{
	public PagerSlidingIndicator(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// LinearLayout skips onDraw by default, and the underline, dividers and indicator are all
		// drawn there.
		setWillNotDraw(false);
	}

	public void setViewPager(ViewPager pager)
	{
		mPager = pager;
		pager.addOnPageChangeListener(this);
		removeAllViews();
		// The adapter must already be set on the pager, because the page count and titles come
		// from it.
		for(int i = 0; i < pager.getAdapter().getCount(); i++)
		{
			TextView tab = new TextView(getContext());
			tab.setText(pager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setOnClickListener(this);
			addView(tab);
		}
		// The pager may have been moved already: the strip starts at its page, not at the first.
		mPosition = pager.getCurrentItem();
		updateTabs();
	}

	@Override
	public void onClick(View tab)
	{
		// Selecting the page makes the pager call onPageSelected here, which is what restyles the
		// tabs.
		mPager.setCurrentItem(indexOfChild(tab));
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		// These feed onDraw, which moves the indicator toward the next tab by the offset.
		mPosition = position;
		mPositionOffset = positionOffset;
		invalidate();
		mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	@Override
	public void onPageSelected(int position)
	{
		// updateTabs reads the pager's current item rather than the position argument.
		updateTabs();
		mOnPageChangeListener.onPageSelected(position);
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
		mOnPageChangeListener.onPageScrollStateChanged(state);
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener)
	{
		mOnPageChangeListener = onPageChangeListener;
	}

	public void setTextSize(int textSize)
	{
		mTextSize = textSize;
		updateTabs();
	}

	public void setTextColor(int textColor)
	{
		mTextColor = textColor;
		updateTabs();
	}

	public void setDividerColor(int dividerColor)
	{
		mDividerColor = dividerColor;
		invalidate();
	}

	public void setIndicatorOffset(boolean indicatorOffset)
	{
		mIndicatorOffset = indicatorOffset;
		invalidate();
	}

	public void setHalfOfTextLength(boolean halfOfTextLength)
	{
		mHalfOfTextLength = halfOfTextLength;
		invalidate();
	}

	public void setIndicatedIsFakeBoldText(boolean indicatedIsFakeBoldText)
	{
		mIndicatedIsFakeBoldText = indicatedIsFakeBoldText;
		updateTabs();
	}

	public void setUnderlineHeight(int underlineHeight)
	{
		mUnderlineHeight = underlineHeight;
		invalidate();
	}

	public void setIndicatorTextColor(boolean indicatorTextColor)
	{
		mIndicatorTextColor = indicatorTextColor;
		updateTabs();
	}

	public void setIndicatorColorResource(int resId)
	{
		mIndicatorColor = getResources().getColor(resId);
		updateTabs();
	}

	public void setShouldExpand(boolean shouldExpand)
	{
		mShouldExpand = shouldExpand;
		updateTabs();
	}

	public void setIndicatorHeight(int indicatorHeight)
	{
		mIndicatorHeight = indicatorHeight;
		invalidate();
	}

	public void setIndicatorRadius(int indicatorRadius)
	{
		mIndicatorRadius = indicatorRadius;
		invalidate();
	}

	public void setTabPaddingLeftRight(int tabPaddingLeftRight)
	{
		mTabPaddingLeftRight = tabPaddingLeftRight;
		updateTabs();
	}

	/**
	 * Reapplies size, color, bold, padding and width to every tab, so any setter's change reaches
	 * all tabs at once.
	 */
	private void updateTabs()
	{
		for(int i = 0; i < getChildCount(); i++)
		{
			TextView tab = (TextView) getChildAt(i);
			boolean selected = i == mPager.getCurrentItem();
			tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
			tab.setTextColor(selected && mIndicatorTextColor ? mIndicatorColor : mTextColor);
			// The bold flag is cleared first, so a tab that loses the selection also loses its
			// bold.
			int flags = tab.getPaintFlags() & ~Paint.FAKE_BOLD_TEXT_FLAG;
			tab.setPaintFlags(selected && mIndicatedIsFakeBoldText ? flags | Paint.FAKE_BOLD_TEXT_FLAG : flags);
			tab.setPadding(mTabPaddingLeftRight, 0, mTabPaddingLeftRight, 0);
			// With expand on, width 0 and weight 1 share the strip equally among the tabs;
			// otherwise each tab is as wide as its text plus padding.
			tab.setLayoutParams(mShouldExpand ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
					: new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		int height = getHeight();
		// The underline spans the full width along the bottom edge, mUnderlineHeight px tall.
		mPaint.setColor(mTextColor);
		canvas.drawRect(0, height - mUnderlineHeight, getWidth(), height, mPaint);
		mPaint.setColor(mDividerColor);
		// Dividers start at the second tab, at its left edge, covering the middle half of the
		// height.
		for(int i = 1; i < getChildCount(); i++)
		{
			canvas.drawLine(getChildAt(i).getLeft(), height / 4, getChildAt(i).getLeft(), height * 3 / 4, mPaint);
		}
		// Without the offset the indicator jumps to the selected page instead of following the swipe.
		int position = mIndicatorOffset ? mPosition : mPager.getCurrentItem();
		TextView tab = (TextView) getChildAt(position);
		float left = tab.getLeft();
		float right = tab.getRight();
		if(mIndicatorOffset && position + 1 < getChildCount())
		{
			// Example: tab 0 spans 0–100, tab 1 spans 100–250, and the offset is 0.5, so the
			// indicator spans 50–175.
			left += (getChildAt(position + 1).getLeft() - left) * mPositionOffset;
			right += (getChildAt(position + 1).getRight() - right) * mPositionOffset;
		}
		if(mHalfOfTextLength)
		{
			// Narrows the indicator to half the text width, centered on the tab: a 0–100 tab with
			// 80 px of text gives 30–70.
			float half = tab.getPaint().measureText(tab.getText().toString()) / 2;
			left = (left + right - half) / 2;
			right = left + half;
		}
		mPaint.setColor(mIndicatorColor);
		mRect.set(left, height - mIndicatorHeight, right, height);
		canvas.drawRoundRect(mRect, mIndicatorRadius, mIndicatorRadius, mPaint);
	}

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mRect = new RectF();
	private ViewPager mPager;
	/**
	 * A no-op default, so forwarding page events needs no null check.
	 */
	private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.SimpleOnPageChangeListener();
	private int mPosition;
	private float mPositionOffset;
	/**
	 * Text size is in px, as updateTabs applies it with COMPLEX_UNIT_PX.
	 */
	private int mTextSize = 28;
	private int mTextColor = 0xFF666666;
	private int mDividerColor;
	private int mUnderlineHeight;
	private int mIndicatorColor = 0xFF666666;
	private int mIndicatorHeight;
	private int mIndicatorRadius;
	private int mTabPaddingLeftRight;
	private boolean mIndicatorOffset;
	private boolean mHalfOfTextLength;
	private boolean mIndicatedIsFakeBoldText;
	private boolean mIndicatorTextColor;
	private boolean mShouldExpand;
}
