package dk.lorbelio.p2p.databinding;

import android.view.View;

/**
 * Visibility binding adapters of the generated bindings: a view is shown when the bound value is
 * true and gone otherwise. A null value (a LiveData with no value yet) counts as false.
 */
public class VisibilityAdapter {

    private VisibilityAdapter() {
    }

    public static void setVisible(View view, Boolean visible) {
        view.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
    }

    public static void setVisibility(View view, Boolean visible) {
        setVisible(view, visible);
    }
}
