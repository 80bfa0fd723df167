package bindings;

import android.view.View;

/**
 * Data-binding visibility adapter: true shows the view; false and null give GONE, so the view also
 * gives up its layout space.
 */
public final class VisibilityBindingAdapters {

    private VisibilityBindingAdapters() {
    }

    public static void setVisible(View view, Boolean visible) {
        view.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
    }

    public static void toggleVisibility(View view, Boolean visible) {
        setVisible(view, visible);
    }

    public static void toggleLoadingVisibility(View view, Boolean visible) {
        setVisible(view, visible);
    }
}
