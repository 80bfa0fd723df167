package app.base;

/**
 * Callback interface which notifies the implementer when the view is shown and hidden.
 */
public interface Callback {

    /**
     * Called when the view becomes visible; paired with onHidden.
     */
    void onShown();

    void onHidden();
}
