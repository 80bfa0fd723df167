package dk.lorbelio.p2p.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import dk.lorbelio.mobilepay.R;

/**
 * Shows the chosen items as bubbles in rows, wrapping like text, followed by an end view (the
 * search field). Tapping a bubble selects it; tapping the selected bubble removes its item.
 */
public class BubblesTextView extends ViewGroup {

    public interface ItemToStringConverter {
        String convert(Object item);
    }

    public interface ItemRemovedListener {
        void onItemRemoved(Object item);
    }

    public interface LayoutChangedListener {
        void onLayoutChanged();
    }

    private final List<Object> items = new ArrayList<>();
    private View endView;
    private int bubbleViewResource;
    private int bubbleSelectedViewResource;
    private int selectedIndex = -1;
    private ItemToStringConverter itemToStringConverter = String::valueOf;
    private ItemRemovedListener itemRemovedListener;
    private LayoutChangedListener layoutChangedListener;

    public BubblesTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Moves the view from wherever it is in the layout to the end of the bubbles.
     */
    public void setEndView(View endView) {
        if (endView.getParent() instanceof ViewGroup) {
            ((ViewGroup) endView.getParent()).removeView(endView);
        }
        this.endView = endView;
        refreshBubbles();
    }

    public void setBubbleViewResource(int layoutResource) {
        this.bubbleViewResource = layoutResource;
    }

    public void setBubbleSelectedViewResource(int layoutResource) {
        this.bubbleSelectedViewResource = layoutResource;
    }

    public void setItemToStringConverter(ItemToStringConverter converter) {
        this.itemToStringConverter = converter;
    }

    public void setItemRemovedListener(ItemRemovedListener listener) {
        this.itemRemovedListener = listener;
    }

    public void setLayoutChangedListener(LayoutChangedListener listener) {
        this.layoutChangedListener = listener;
    }

    public List<Object> getItems() {
        return items;
    }

    public void setItems(List<?> newItems) {
        items.clear();
        items.addAll(newItems);
        selectedIndex = -1;
        refreshBubbles();
    }

    public void addItem(Object item) {
        items.add(item);
        selectedIndex = -1;
        refreshBubbles();
    }

    public void removeItemAt(int index) {
        items.remove(index);
        selectedIndex = -1;
        refreshBubbles();
    }

    /**
     * Builds one bubble per item, the selected one from the selected layout, and puts the end view
     * last.
     */
    public void refreshBubbles() {
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            int layout = i == selectedIndex ? bubbleSelectedViewResource : bubbleViewResource;
            View bubble = inflater.inflate(layout, this, false);
            TextView text = bubble.findViewById(R.id.textview_spannable_text);
            text.setText(itemToStringConverter.convert(items.get(i)));
            bubble.setOnClickListener(v -> onBubbleClick(index));
            addView(bubble);
        }
        if (endView != null) {
            addView(endView);
        }
        if (layoutChangedListener != null) {
            layoutChangedListener.onLayoutChanged();
        }
    }

    private void onBubbleClick(int index) {
        if (index == selectedIndex) {
            Object item = items.remove(index);
            selectedIndex = -1;
            refreshBubbles();
            if (itemRemovedListener != null) {
                itemRemovedListener.onItemRemoved(item);
            }
        } else {
            selectedIndex = index;
            refreshBubbles();
        }
        performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                height += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth();
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int maxRight = right - left - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
