/*
 * WebView that passes each scroll position change to one optional ScrollCallback and records the
 * deltas from the most recent overScrollBy call. The other overrides only defer to WebView.
 */
package dk.lorbelio.p2p.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A {@link WebView} subclass that allows observing scroll events
 */
public class ObservableWebView extends WebView {

    /**
     * Holds a single listener. Setting a new one replaces the old one, and null turns
     * notifications off.
     */
    private ScrollCallback scrollCallback;

    /**
     * Zero until the first overScrollBy call, then the requested deltas of the latest call. These
     * values are never reset.
     */
    private int overScrollDeltaX = 0;
    private int overScrollDeltaY = 0;

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
    }

    @Override
    protected int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    public ScrollCallback getOnScrollChangedCallback() {
        return scrollCallback;
    }

    public int getOverScrollByDeltaX() {
        return overScrollDeltaX;
    }
    public int getOverScrollByDeltaY() {
        return overScrollDeltaY;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {


        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // WebView handles the change first. The callback then receives only the new left and top
        // offsets.
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollCallback != null) {
            scrollCallback.onScrolled(l, t);
        }
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

        // The requested deltas are stored before delegating, so the getters return them as asked,
        // not as clamped by WebView.
        overScrollDeltaX = deltaX;
        overScrollDeltaY = deltaY;

        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    public void setOnScrollChangedCallback(ScrollCallback callback) {
        scrollCallback = callback;
    }

    /**
     * Callback interface for scroll events
     */
    public interface ScrollCallback {

        void onScrolled(int x, int y);

    }

}
