package viewstate;

import android.view.View;

/**
 * Hides or shows a view that may be absent.
 */
public final class ViewStateHelper {

    private ViewStateHelper() {
    }

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
