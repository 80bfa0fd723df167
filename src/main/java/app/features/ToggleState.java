package app.features;

/**
 * State of a feature toggle.
 *
 * <p>States from the backend are {@link #BackendOn}, {@link #BackendOff}, {@link #Backend}
 * or {@link #BackendUnknown}.
 *
 * <p>States from manual toggles are {@link #ManualOn} and {@link #ManualOff}.
 */
public enum ToggleState {
    /**
     * On state, from backend
     */
    BackendOn,
    /**
     * Off state, from backend
     */
    BackendOff,
    /**
     * Declaration order fixes ordinal() values; inserting or moving constants shifts every later
     * ordinal.
     */
    Backend,
    /**
     * Backend state is not known.
     */
    BackendUnknown,
    /**
     * On state, from manual toggles
     */
    ManualOn,
    /**
     * Off state, from manual toggles
     */
    ManualOff,
}
