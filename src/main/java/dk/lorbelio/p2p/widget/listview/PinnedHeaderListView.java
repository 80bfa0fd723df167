/*
 * List view that draws an extra header view over its rows and moves and fades it as sections
 * scroll past. onMeasure sizes the header, onLayout places it at the top and asks
 * updatePinnedHeader for the current state, the adapter's scroll callback calls updatePinnedHeader
 * again, and dispatchDraw paints the header after the rows. The adapter must implement
 * PinnedHeaderSource, which supplies the state and fills the header. A click listener kept here
 * fires on presses on an empty list or below the last visible row.
 */
package dk.lorbelio.p2p.widget.listview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PinnedHeaderListView extends ListView {
	private PinnedHeaderSource adapter;
	private View headerView;
	/**
	 * Set only by updatePinnedHeader and read by dispatchDraw; it stays false until the first
	 * update.
	 */
	private boolean headerVisible;
	/**
	 * Header size from the last onMeasure, used for every header layout.
	 */
	private int headerWidth;
	private int headerHeight;
	private View.OnClickListener clickListener;
	public static final String TAG = PinnedHeaderListView.class.getName();

	public void updatePinnedHeader(int firstVisibleItem) {
		if (this.headerView == null) {
			return;
		}
		if (this.adapter == null) {
			return;
		}
		// 0 hides the header, 1 pins it at the top, 2 pushes it up as the next section's separator
		// arrives.
		int state = this.adapter.getHeaderState(firstVisibleItem);
		switch (state) {
		case 0:
			this.headerVisible = false;
			break;
		case 1:
			this.adapter.configureHeader(this.headerView, firstVisibleItem,
					255);
			// Re-lays out only when the header has moved, for example after being pushed up.
			if (this.headerView.getTop() != 0) {
				this.headerView.layout(0, 0, this.headerWidth,
						this.headerHeight);
			}
			this.headerVisible = true;
			break;
		case 2:
			// The local headerHeight is the header's laid-out height, shadowing the measured
			// field. When the first row's bottom is above it, the header moves up by the gap and
			// fades: height 40 and bottom 30 give top -10 and alpha 255 * 30 / 40 = 191.
			int bottom = getChildAt(0).getBottom();
			int headerHeight = this.headerView.getHeight();
			int top = 0;
			int alpha = 255;
			if (bottom < headerHeight) {
				top = bottom - headerHeight;
				alpha = 255 * (headerHeight + top) / headerHeight;
			}
			this.adapter.configureHeader(this.headerView, firstVisibleItem,
					alpha);
			if (this.headerView.getTop() != top) {
				this.headerView.layout(0, top, this.headerWidth, top
						+ this.headerHeight);
			}
			this.headerVisible = true;
		}
	}

	protected PinnedHeaderListView(Context context) {
		super(context);
	}

	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (this.headerVisible) {
			// Drawn after the rows so it covers them.
			drawChild(canvas, this.headerView, getDrawingTime());
		}
	}

	/**
	 * Sums the header's measured height and every adapter row except footers, each row freshly
	 * created, so the result does not depend on which rows are currently visible.
	 */
	public int getTotalHeight() {
		int totalListHeight = 0;

		totalListHeight += this.headerHeight;

		if (this.adapter != null) {
			ListAdapter listAdapter = getAdapter();
			int len = listAdapter.getCount() - getFooterViewsCount();
			// Mode 0 is UNSPECIFIED, so each row is measured at its natural size.
			int measureParams = View.MeasureSpec.makeMeasureSpec(0, 0);
			for (int i = 0; i < len; i++) {
				View item = listAdapter.getView(i, null, this);
				if (item != null) {
					item.measure(measureParams, measureParams);
					totalListHeight += item.getMeasuredHeight();
				}
			}
		}

		return totalListHeight;
	}

	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (this.headerView != null) {
			// Resets the header to the top on each layout, then lets updatePinnedHeader move or
			// hide it.
			this.headerView.layout(0, 0, this.headerWidth, this.headerHeight);
			updatePinnedHeader(getFirstVisiblePosition());
		}
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (this.headerView != null) {
			measureChild(this.headerView, widthMeasureSpec, heightMeasureSpec);
			this.headerWidth = this.headerView.getMeasuredWidth();
			this.headerHeight = this.headerView.getMeasuredHeight();
		}
	}

	public boolean onTouchEvent(MotionEvent ev) {
		boolean retval = false;
		try {
			// Exceptions from the normal touch handling are swallowed and count as not handled.
			retval = super.onTouchEvent(ev);
		} catch (Exception e) {
		}
		// Action 0 is ACTION_DOWN; with no adapter, no rows, at most one child or a negative first
		// position, any press counts as a click on the list.
		if ((this.clickListener != null) && (ev.getAction() == 0)) {
			if ((getAdapter() == null)
					|| (getAdapter().getCount() <= 0)
					|| (getChildCount() <= 1)
					|| (getFirstVisiblePosition() < 0)) {
				this.clickListener.onClick(this);
				return true;
			}
			// Child index of the last visible row, since children start at the first visible
			// position.
			View lastItem = getChildAt(getLastVisiblePosition() - getFirstVisiblePosition());
			if (lastItem != null) {
				int[] itemPos = new int[2];
				lastItem.getLocationOnScreen(itemPos);
				// Screen y of that row's bottom edge, compared with the raw screen y of the touch.
				int diff = itemPos[1] + lastItem.getHeight();
				// a touch below the last visible item counts as a click on the list
				if (ev.getRawY() > diff) {
					this.clickListener.onClick(this);
					return true;
				}
			}
		}
		return retval;
	}

	public void setOnClickListener(View.OnClickListener l) {
		// Stored here only and not passed to the superclass, so the view's normal click handling
		// never calls it.
		this.clickListener = l;
	}

	public void setPinnedHeaderView(View view) {
		this.headerView = view;
		if (this.headerView != null) {
			// Fading edges are turned off once a header is set.
			setFadingEdgeLength(0);
		}
		requestLayout();
	}

	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// Throws ClassCastException unless the adapter is null or implements PinnedHeaderSource.
		this.adapter = ((PinnedHeaderSource) adapter);
	}

	public static abstract interface PinnedHeaderSource {

		public abstract int getHeaderState(int position);

		public abstract void configureHeader(View header,
				int position, int alpha);
	}
}
