package dk.lorbelio.p2p.helper;

import android.content.Context;
import android.view.View;

/**
 * Tells a listener which way the user scrolls a view: down when the content moves up (the scroll
 * position grows), up when it moves back. One watcher follows one view at a time.
 */
public class ScrollWatcher {

    /**
     * The receipt screens name the two callbacks in three ways; each name of a direction reaches
     * the same event, so a listener overrides the pair it uses.
     */
    public interface ScrollListener {
        default void onScrollDown() {
            onScrolledDown();
            showReconcile();
        }

        default void onScrollUp() {
            onScrolledUp();
            hideReconcile();
        }

        default void onScrolledDown() {
        }

        default void onScrolledUp() {
        }

        default void showReconcile() {
        }

        default void hideReconcile() {
        }
    }

    private View watchedView;

    private ScrollWatcher() {
    }

    /**
     * The context only ties the watcher to its screen; nothing is read from it.
     */
    public static ScrollWatcher create(Context context) {
        return new ScrollWatcher();
    }

    public static ScrollWatcher from(Context context) {
        return create(context);
    }

    public static ScrollWatcher with(Context context) {
        return create(context);
    }

    public static ScrollWatcher getInstance(Context context) {
        return create(context);
    }

    /**
     * Replaces the watch on any earlier view. A null view is not watched.
     */
    public void attach(View view, ScrollListener listener) {
        detach();
        if (view == null) {
            return;
        }
        watchedView = view;
        view.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY > oldScrollY) {
                listener.onScrollDown();
            } else if (scrollY < oldScrollY) {
                listener.onScrollUp();
            }
        });
    }

    public void watch(View view, ScrollListener listener) {
        attach(view, listener);
    }

    public void addScrollListener(View view, ScrollListener listener) {
        attach(view, listener);
    }

    public void addListener(View view, ScrollListener listener) {
        attach(view, listener);
    }

    public void detach() {
        if (watchedView != null) {
            watchedView.setOnScrollChangeListener(null);
            watchedView = null;
        }
    }

    public void reset() {
        detach();
    }
}
