/*
 * Vertical layout that scrolls itself by up to the draggable view's top, so drags hide or reveal
 * the header. A GestureDetector fed from both the intercept and touch paths decides once per
 * gesture whether the layout takes a vertical drag. Flings run on a Scroller stepped by a runnable
 * each frame. Once the header is gone, the rest of the fling goes to OnFlingOverListener. The
 * draggable view and all listeners must be set before layout and touches.
 */
package com.welvavan.sdk.framework.base.widget.scrollable;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * A header, a draggable view and a pager, one above the other. Drags scroll the header away and
 * back; the pager fills the height below the draggable view.
 */
public class HlxScrollableLayout extends LinearLayout
{
	public HlxScrollableLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(VERTICAL);
		mScroller = new Scroller(context);
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
		{
			@Override
			public boolean onDown(MotionEvent event)
			{
				// Each new press stops a running fling and clears the drag decision, and returning
				// true lets the detector see the rest of the gesture.
				mScroller.forceFinished(true);
				mDragging = false;
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent down, MotionEvent event, float distanceX, float distanceY)
			{
				// The decision is taken once, on the first mostly vertical move; positive
				// distanceY is a finger moving up, which hides the header until getMaxY.
				if(!mDragging && Math.abs(distanceY) > Math.abs(distanceX))
				{
					// Down brings the header back only once the page can't scroll up: the page scrolls first.
					mDragging = 0 < distanceY ? getScrollY() < getMaxY()
							: 0 < getScrollY() && !mCanScrollVerticallyDelegate.canScrollVertically(-1);
				}
				if(mDragging)
				{
					// Goes through scrollTo, so the scroll stays within 0..getMaxY().
					scrollBy(0, (int) distanceY);
				}
				return mDragging;
			}

			@Override
			public boolean onFling(MotionEvent down, MotionEvent event, float velocityX, float velocityY)
			{
				if(mDragging)
				{
					// The velocity is negated because a downward finger lowers scrollY, and the
					// upper bound is open so that the fling runnable, not the Scroller, stops at
					// the header's end.
					mScroller.fling(0, getScrollY(), 0, (int) -velocityY, 0, 0, 0, Integer.MAX_VALUE);
					ViewCompat.postOnAnimation(HlxScrollableLayout.this, mFlingRunnable);
				}
				return mDragging;
			}
		});
		// A held finger would otherwise turn into a long press and end the scroll events.
		mGestureDetector.setIsLongpressEnabled(false);
	}

	public void setDraggableView(View draggableView)
	{
		mDraggableView = draggableView;
		requestLayout();
	}

	public void setCanScrollVerticallyDelegate(CanScrollVerticallyDelegate canScrollVerticallyDelegate)
	{
		mCanScrollVerticallyDelegate = canScrollVerticallyDelegate;
	}

	public void setOnFlingOverListener(OnFlingOverListener onFlingOverListener)
	{
		mOnFlingOverListener = onFlingOverListener;
	}

	public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener)
	{
		mOnScrollChangedListener = onScrollChangedListener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The last child, the pager, is remeasured to the full height minus the draggable view: at
		// 1000 px with a 100 px draggable view it gets 900, so these two fill the screen once the
		// header is gone.
		getChildAt(getChildCount() - 1).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(getMeasuredHeight() - mDraggableView.getMeasuredHeight(), MeasureSpec.EXACTLY));
	}

	@Override
	public void scrollTo(int x, int y)
	{
		// Scrolling is clamped to 0..getMaxY(), and x is always 0.
		super.scrollTo(0, Math.max(0, Math.min(y, getMaxY())));
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldX, int oldY)
	{
		super.onScrollChanged(x, y, oldX, oldY);
		mOnScrollChangedListener.onScrollChanged(y, oldY, getMaxY());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		mGestureDetector.onTouchEvent(event);
		// Touches reach the children until this gesture is taken as a drag.
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		mGestureDetector.onTouchEvent(event);
		// Returning true keeps the rest of the gesture coming here.
		return true;
	}

	private int getMaxY()
	{
		// The header is fully hidden when the scroll equals the draggable view's top.
		return mDraggableView.getTop();
	}

	private final Runnable mFlingRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			if(!mScroller.computeScrollOffset())
			{
				return;
			}
			int maxY = getMaxY();
			// Example: maxY 300, currY 320, finalY 900: the layout stops at 300 and hands 600 px
			// and the unspent time to the page.
			if(mScroller.getCurrY() >= maxY && mScroller.getFinalY() > maxY)
			{
				// The header is gone with the fling not spent: the page goes on with the rest.
				scrollTo(0, maxY);
				mScroller.forceFinished(true);
				mOnFlingOverListener.onFlingOver(mScroller.getFinalY() - maxY, mScroller.getDuration() - mScroller.timePassed());
				return;
			}
			scrollTo(0, mScroller.getCurrY());
			// Steps once per animation frame until the Scroller is done.
			ViewCompat.postOnAnimation(HlxScrollableLayout.this, this);
		}
	};
	private final Scroller mScroller;
	private final GestureDetector mGestureDetector;
	private View mDraggableView;
	private CanScrollVerticallyDelegate mCanScrollVerticallyDelegate;
	private OnFlingOverListener mOnFlingOverListener;
	private OnScrollChangedListener mOnScrollChangedListener;
	private boolean mDragging;
}
