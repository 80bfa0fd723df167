/*
 * Base list adapter that keeps ordinary rows and SeparatorItem section headers in one list and
 * tells PinnedHeaderListView how to draw its pinned header. addSeparator records each separator's
 * list index, getHeaderState uses those indexes to decide whether the header is hidden, pinned or
 * being pushed up, and configureHeader fills the header with the current section's text, icon and
 * alpha. As a scroll listener it forwards the first visible position to the list, which calls back
 * into these two methods. Subclasses supply the row views.
 */
package dk.lorbelio.p2p.widget.listview;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import dk.lorbelio.mobilepay.R;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public abstract class PinnedHeaderAdapter extends BaseAdapter implements
		AbsListView.OnScrollListener, PinnedHeaderListView.PinnedHeaderSource {
	/**
	 * Rows and separators share this list, so every position counts separators too.
	 */
	protected ArrayList items;
	/**
	 * Keys are indexes into items; they stay in step with items only when separators are added
	 * through addSeparator.
	 */
	protected Map<Integer, SeparatorItem> separators;
	protected final LayoutInflater inflater;

	public PinnedHeaderAdapter(LayoutInflater inflater) {
		items = new ArrayList();
		separators = new TreeMap();
		this.inflater = inflater;
	}

	public void configureHeader(View header, int position, int alpha) {
		SeparatorViewHolder viewHolder = (SeparatorViewHolder) header
				.getTag();
		// The holder is built once per header view and cached in its tag, capturing the original
		// text colours and background so full opacity can restore them.
		if (viewHolder == null) {
			viewHolder = new SeparatorViewHolder();
			viewHolder.text = ((TextView) header
					.findViewById(R.id.separator_text));
			viewHolder.icon = ((ImageView) header
					.findViewById(R.id.separator_icon));
			viewHolder.textColors = viewHolder.text.getTextColors();
			viewHolder.background = header.getBackground();
			header.setTag(viewHolder);
		}
		// Keeps the last separator index at or before position; with separators at 0 and 5,
		// position 7 gives 5. With none found it falls back to 0, and the method returns early if
		// 0 holds no separator.
		int sectionPosition = 0;
		for (int i = 0; i <= position; i++) {
			if (separators.containsKey(Integer.valueOf(i))) {
				sectionPosition = i;
			}
		}
		SeparatorItem separator = separators
				.get(Integer.valueOf(sectionPosition));
		if (separator == null) {
			return;
		}
		viewHolder.text.setText(separator.getText());
		// -1 means no icon, the value SeparatorItem's one-argument constructor sets.
		if (separator.getIconRes() != -1 && viewHolder.icon != null) {
			viewHolder.icon.setImageResource(separator.getIconRes());
		}

		if (alpha == 255) {
			header.setBackgroundDrawable(viewHolder.background);
			viewHolder.text.setTextColor(viewHolder.textColors);
			if (viewHolder.icon != null) {
				viewHolder.icon.setAlpha(255);
			}
		} else {
			// Below full opacity only the alpha of the default text colour changes, e.g. alpha 128
			// on opaque white gives argb(128, 255, 255, 255); the background is not touched in
			// this branch.
			int defCol = viewHolder.textColors.getDefaultColor();
			int transparentCol = Color.argb(alpha, Color.red(defCol),
					Color.green(defCol), Color.blue(defCol));
			viewHolder.text.setTextColor(transparentCol);
			if (viewHolder.icon != null) {
				viewHolder.icon.setAlpha(alpha);
			}
		}
	}

	public int getHeaderState(int position) {
		// State 0 hides the header, here for an empty list or a negative position.
		if (getCount() == 0) {
			return 0;
		}
		if (position < 0) {
			return 0;
		}
		int startHeaderNumber = 0;
		// Walks back to the nearest separator at or before position; index 0 is never tested, so
		// it stays the default start.
		for (int i = position; i > 0; i--) {
			if (this.separators.containsKey(Integer.valueOf(i))) {
				startHeaderNumber = i;
				break;
			}
		}
		int nextHeaderNumber = -1;
		for (int i = startHeaderNumber + 1; i < getCount(); i++) {
			if (this.separators.containsKey(Integer.valueOf(i))) {
				nextHeaderNumber = i;
				break;
			}
		}
		// State 2 marks the row just above the next separator: with separators at 0 and 5,
		// position 4 gives 2 and position 3 gives 1. Every other case, including a list with no
		// separators, gives 1.
		if ((nextHeaderNumber != -1) && (position == nextHeaderNumber - 1)) {
			return 2;
		}
		return 1;
	}

	public void addItem(Object item) {
		this.items.add(item);
	}

	public void addSeparator(SeparatorItem item) {
		this.items.add(item);
		// The separator's key is its own index, the slot just appended.
		this.separators.put(Integer.valueOf(this.items.size() - 1), item);
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return this.items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Only a PinnedHeaderListView is updated; any other list ignores the scroll.
		if ((view instanceof PinnedHeaderListView)) {
			((PinnedHeaderListView) view).updatePinnedHeader(firstVisibleItem);
		}
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	private static final class SeparatorViewHolder {
		public TextView text;
		public ImageView icon;
		public ColorStateList textColors;
		public Drawable background;

		private SeparatorViewHolder() {
		}
	}
}
